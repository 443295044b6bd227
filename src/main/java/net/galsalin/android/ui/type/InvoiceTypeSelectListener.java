/*
 * Handles a pick in the invoice type dialog. It closes the dialog, copies the chosen entry's text
 * into invoiceTitleView, and shows or hides companyLayout.
 */
package net.galsalin.android.ui.type;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.galsalin.android.model.InvoiceContextList;

class InvoiceTypeSelectListener implements AdapterView.OnItemClickListener {

    final InvoiceDialogOpenListener owner;
    final AlertDialog dialog;
    final ListView listView;

    InvoiceTypeSelectListener(InvoiceDialogOpenListener invoicedialogopenlistener, AlertDialog alertdialog, ListView listview) {
        super();
        owner = invoicedialogopenlistener;
        dialog = alertdialog;
        listView = listview;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
        dialog.dismiss();
        InvoiceContextList list = (InvoiceContextList) listView.getItemAtPosition(position);
        owner.activity.invoiceTitleView.setText(list.getInvoice_content_list());
        // Only the second entry added by InvoiceDialogOpenListener matches this literal, so
        // picking it shows the company fields and any other pick hides them.
        if (list.getInvoice_content_list().equals("\u5355\u4F4D")) owner.activity.companyLayout.setVisibility(View.VISIBLE);
        else owner.activity.companyLayout.setVisibility(View.GONE);
    }
}
