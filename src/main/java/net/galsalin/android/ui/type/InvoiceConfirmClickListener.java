/*
 * Applies the invoice panel's choice to the order, either the typed new invoice or the selected
 * saved one, then shows its summary text and hides the panel.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class InvoiceConfirmClickListener implements View.OnClickListener {
    final BuyStep1Activity activity;

    InvoiceConfirmClickListener(BuyStep1Activity buyStep1Activity) {activity = buyStep1Activity;}

    @Override
    public void onClick(View v) {
        String invoice = "";
        // A selectedPosition of -1 is the new-invoice mode set when the new-invoice box is ticked,
        // so the typed fields are sent through addInvoice.
        if (activity.invoiceListAdapter.selectedPosition == -1) {
            String inv_type = activity.invoiceTypeText.getText().toString();
            String inv_name = activity.invoiceNameText.getText().toString();
            String inv_content = activity.invoiceContentText.getText().toString();
            // The type label is turned into the person or company code for addInvoice; any other
            // label is passed on unchanged.
            String inv_type_n = inv_type;
            if (inv_type.equals("个人")) {
                inv_type_n = "person";
                invoice += inv_type;
            } else if (inv_type.equals("单位")) {
                inv_type_n = "company";
                invoice += inv_name;
            }
            activity.addInvoice(inv_type_n, inv_name, inv_content);
            invoice += inv_content;
        } else {
            // A saved invoice supplies both the summary text and invoiceId directly, with no
            // request.
            invoice = activity.invoiceListAdapter.selectedInvoice.getInv_title() + activity.invoiceListAdapter.selectedInvoice.getInv_content();
            activity.invoiceId = activity.invoiceListAdapter.selectedInvoice.getInv_id();
        }
        activity.invoiceText.setText(invoice);
        activity.invoicePanel.setVisibility(View.GONE);
    }
}
