/*
 * Handles a tap on one voucher row. When the dialog is usable, it clears the selection map, marks
 * only this row's voucher_t_id as "true" so the list stays single-choice, and redraws. Otherwise
 * it shows a long toast and changes nothing.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.Toast;

class VoucherItemClickListener implements View.OnClickListener {
    final VoucherAdapter adapter;
    final String voucherId;

    VoucherItemClickListener(VoucherAdapter adapter, String voucherId) {
        this.adapter = adapter;
        this.voucherId = voucherId;
    }

    @Override
    public void onClick(View v) {
        if(adapter.dialog.usable) {
            adapter.dialog.selectedVouchers.clear();
            adapter.dialog.selectedVouchers.put(voucherId, "true");
            adapter.notifyDataSetChanged();
        }else{
            Toast.makeText(adapter.dialog.context, "您当前选择的抵用券已经够使用，无需多用其他~", Toast.LENGTH_LONG).show();
        }

    }
}
