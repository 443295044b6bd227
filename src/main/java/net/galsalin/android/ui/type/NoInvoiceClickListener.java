/*
 * Chooses no invoice: shows that none is needed, clears invoiceId to the empty string and hides
 * the invoice panel.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class NoInvoiceClickListener implements View.OnClickListener {
    final  BuyStep1Activity activity;

    NoInvoiceClickListener(BuyStep1Activity buyStep1Activity) {activity=buyStep1Activity;}

    @Override
    public void onClick(View v) {
        activity.invoiceText.setText("不需要发票");
        activity.invoiceId = "";
        activity.invoicePanel.setVisibility(View.GONE);
    }
}
