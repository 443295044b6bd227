/*
 * Switches the invoice panel between saved-invoice and new-invoice modes as the checkbox changes.
 * Ticked sets selectedPosition to -1 and shows the new-invoice form; unticked returns the
 * selection to row 0 and hides the form. The confirm listener reads -1 as use the typed form.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.CompoundButton;

class InvoiceTypeCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final BuyStep1Activity activity;

    InvoiceTypeCheckListener(BuyStep1Activity buyStep1Activity) {activity = buyStep1Activity;}

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked == false) {
            activity.invoiceListAdapter.selectedPosition = 0;
            activity.invoiceListAdapter.notifyDataSetChanged();
            activity.newInvoiceLayout.setVisibility(View.GONE);

        } else {
            activity.invoiceListAdapter.selectedPosition = -1;
            activity.invoiceListAdapter.notifyDataSetChanged();
            activity.newInvoiceLayout.setVisibility(View.VISIBLE);
        }
    }
}
