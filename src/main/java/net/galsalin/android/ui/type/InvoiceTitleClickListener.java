/*
 * Shows a dialog holding a list bound to the shared invoice content adapter, then requests the
 * content list so the adapter fills in while the dialog is already open.
 */
package net.galsalin.android.ui.type;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

class InvoiceTitleClickListener implements View.OnClickListener {
    final BuyStep1Activity activity;

    InvoiceTitleClickListener(BuyStep1Activity buyStep1Activity) {activity = buyStep1Activity;}

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder_sp = new AlertDialog.Builder(activity);
        ListView listView = new ListView(activity);
        listView.setScrollbarFadingEnabled(false);
        listView.setFastScrollEnabled(false);
        listView.setAdapter(activity.invoiceContentAdapter);
        builder_sp.setView(listView);
        builder_sp.create();
        final AlertDialog happy_bean_sp = builder_sp.show();
        // The item listener is attached after show() because it needs the dialog that show()
        // returns, together with the list view.
        listView.setOnItemClickListener(new InvoiceContentSelectListener(this, happy_bean_sp, listView));
        activity.loadInvoiceContentList();
    }
}
