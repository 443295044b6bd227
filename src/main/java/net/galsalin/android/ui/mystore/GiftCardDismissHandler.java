/*
 * On message 1, dismisses GiftCardActivity's static progress dialog when one is set; every other
 * message is ignored.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

/**
 * 处理网络连接进度对话框
 *
 */
final class GiftCardDismissHandler extends Handler{
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 1:
                if (GiftCardActivity.progressDialog != null) GiftCardActivity.progressDialog.dismiss();
                break;
        }
    }
}
