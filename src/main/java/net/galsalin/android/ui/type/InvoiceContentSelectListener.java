/*
 * Handles a pick in an invoice content list dialog. It closes the dialog, reads the clicked
 * InvoiceContextList from the list view and writes its text into the activity's
 * invoiceContentView.
 */
package net.galsalin.android.ui.type;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.galsalin.android.model.InvoiceContextList;

class InvoiceContentSelectListener implements AdapterView.OnItemClickListener {

    final InvoiceTitleClickListener owner;
    final AlertDialog dialog;
    final ListView listView;

    InvoiceContentSelectListener(InvoiceTitleClickListener invoicetitleclicklistener, AlertDialog alertdialog, ListView listview) {
        super();
        owner = invoicetitleclicklistener;
        dialog = alertdialog;
        listView = listview;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
        // Each pick closes the dialog, so one tap chooses exactly one item.
        dialog.dismiss();
        InvoiceContextList list = (InvoiceContextList) listView.getItemAtPosition(position);
        owner.activity.invoiceContentView.setText(list.getInvoice_content_list());
    }
}
