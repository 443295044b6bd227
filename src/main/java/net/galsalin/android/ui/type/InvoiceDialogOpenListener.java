/*
 * Opens a dialog for choosing the invoice title type. A new ListView bound to the activity's
 * shared invoiceAdapter is shown in an AlertDialog, and then the adapter is filled with two fixed
 * entries. Picks are handled by InvoiceTypeSelectListener, which reads the same list view.
 */
package net.galsalin.android.ui.type;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import net.galsalin.android.model.InvoiceContextList;

class InvoiceDialogOpenListener implements View.OnClickListener {

    final BuyStep1Activity activity;

    InvoiceDialogOpenListener(BuyStep1Activity buystep1activity) {
        super();
        activity = buystep1activity;
    }

    @Override
    public void onClick(View view) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        ListView listview = new ListView(activity);
        listview.setScrollbarFadingEnabled(false);
        listview.setFastScrollEnabled(false);
        listview.setAdapter(activity.invoiceAdapter);
        builder.setView(listview);
        builder.create();
        // builder.show returns the dialog it displays, and the item listener needs that instance
        // to dismiss it.
        android.app.AlertDialog alertdialog = builder.show();
        listview.setOnItemClickListener(new InvoiceTypeSelectListener(this, alertdialog, listview));
        ArrayList<InvoiceContextList> arraylist = new ArrayList<InvoiceContextList>();
        arraylist.add(new InvoiceContextList("\u4E2A\u4EBA"));
        arraylist.add(new InvoiceContextList("\u5355\u4F4D"));
        // The items are replaced after the dialog is visible, and notifyDataSetChanged redraws the
        // open list. Each click resets the list to these two entries.
        activity.invoiceAdapter.setItems(arraylist);
        activity.invoiceAdapter.notifyDataSetChanged();
    }
}
