/*
 * Drives StoreCollection's static loading dialog by message code: 1 dismisses it, 2 shows it,
 * other codes are ignored, and nothing happens while the dialog is null.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler{
	
	public void handleMessage(Message msg) {
		if (StoreCollection.loadingDialog == null) return;
        switch (msg.what) {
        //取消Dialog  
        case 1:
        	StoreCollection.loadingDialog.dismiss();
            break;
            //显示Dialog  
        case 2:
        	StoreCollection.loadingDialog.show();
            break;
        }
    }

	
}
