/*
 * Opens the invoice panel in saved-invoice mode: preselects the first list row, unticks the
 * new-invoice box and starts a reload of the saved invoices.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class InvoiceSelectClickListener implements View.OnClickListener {
    final BuyStep1Activity activity;

    InvoiceSelectClickListener(BuyStep1Activity buyStep1Activity) {activity = buyStep1Activity;}

    @Override
    public void onClick(View v) {
        activity.invoicePanel.setVisibility(View.VISIBLE);
        activity.invoiceListAdapter.selectedPosition = 0;
        activity.newInvoiceCheckBox.setChecked(false);
        activity.invoiceListAdapter.notifyDataSetChanged();
        activity.loadInvoiceList();
    }
}
