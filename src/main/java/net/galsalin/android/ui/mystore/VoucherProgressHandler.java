/*
 * Dismisses VoucherActivity's static loading dialog on message 1 when the dialog exists; every
 * other message code is ignored.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

final class VoucherProgressHandler extends Handler{
	
	public void handleMessage(Message msg) {
        switch (msg.what) {
        //取消Dialog  
        case 1:
        	if (VoucherActivity.loadingDialog != null) VoucherActivity.loadingDialog.dismiss();
            break;
        }
    }
}
