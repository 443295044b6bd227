/*
 * Confirms the voucher dialog's choice. It walks selectedVouchers until it finds the first entry
 * marked "true", looks up that voucher_t_id in the voucher list, reports it through the dialog
 * listener and stops. The dialog closes only when such an entry was found; otherwise a toast asks
 * the user to choose one. Item clicks leave at most one entry in the map, so the first "true"
 * entry is the selection.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.Toast;

import java.util.Iterator;
import java.util.Map;

/**
 * 立即购买，选择/取消使用代金券，确认选择事件
 *
 */
class VoucherConfirmListener implements View.OnClickListener {

    final VoucherDialog dialog;

    VoucherConfirmListener(VoucherDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        Iterator<Map.Entry<String, String>> iterator = dialog.selectedVouchers.entrySet().iterator();
        String voucherId;
        String voucherTId;
        String voucherPrice;
        boolean selectFlag = false;

        String userId = "";
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
            userId = entry.getKey();
            String status = entry.getValue();

            voucherId = "";
            voucherTId = "";
            voucherPrice = "0.00";
            if ("true".equals(status)) {// 选中的代金券
                selectFlag = true;
                for (int i = 0; i < dialog.vouchers.size(); i++) {
                    // The lookup runs over the whole list, so if ids repeat, the last match wins.
                    // For example, t_id 7, store 3 and price 10 yield "7|3|10". If nothing
                    // matches, empty ids and "0.00" are reported.
                    if ((dialog.vouchers.get(i).get("voucher_t_id")).equals(userId)) {
                        voucherId = dialog.vouchers.get(i).get("voucher_t_id") + "|" + dialog.vouchers.get(i).get("voucher_store_id") + "|" + dialog.vouchers.get(i).get("voucher_price");
                        voucherTId = dialog.vouchers.get(i).get("voucher_t_id");
                        voucherPrice = dialog.vouchers.get(i).get("voucher_price");
                    }
                }
                dialog.listener.onClick(true, voucherId, voucherTId, voucherPrice);
                break;
            }
        }
        if(selectFlag){
            dialog.dismiss();
        } else {
            Toast.makeText(dialog.context, "您还没有选择任何乐券哦~", Toast.LENGTH_SHORT).show();
        }
    }
}
