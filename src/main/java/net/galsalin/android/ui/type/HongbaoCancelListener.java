/*
 * Cancel button: closes the dialog and reports false with null ids and total "0.00". It then gives
 * the dialog a new empty states map and zeroes its total.
 */
package net.galsalin.android.ui.type;

import android.view.View;

import java.util.HashMap;

class HongbaoCancelListener implements View.OnClickListener {

    final HongbaoDialog dialog;

    HongbaoCancelListener(HongbaoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        //以接口方式通知不使用红包
        dialog.selectListener.onClick(false, dialog.checkedStates, null, "0.00");
        dialog.checkedStates = new HashMap<String, Boolean>();
        dialog.totalAmount = 0D;
    }
}
