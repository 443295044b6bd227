/*
 * On message 1, dismisses HongBao_List_Activity's static progress dialog; while no dialog is set,
 * every message is dropped.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

final class HongBaoListDialogHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        if (HongBao_List_Activity.progressDialog == null) return;
        switch(msg.what){
            case 1:
                HongBao_List_Activity.progressDialog.dismiss();
                break;
        }
    }
}
