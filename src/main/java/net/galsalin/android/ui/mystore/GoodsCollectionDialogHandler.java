/*
 * Messages drive GoodsCollection's static progress dialog: 1 dismisses it, 2 shows it, and others
 * are ignored. The dialog must exist before either message arrives.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

/**
 * 处理网络连接进度对话框
 *
 */
final class GoodsCollectionDialogHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 1:
                GoodsCollection.progressDialog.dismiss();
                break;
            case 2:
                GoodsCollection.progressDialog.show();
                break;
        }
    }
}
