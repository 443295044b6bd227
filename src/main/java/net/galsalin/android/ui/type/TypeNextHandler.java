/*
 * Message 1, which TypeNextResponseCallback sends after each reply, dismisses the loading dialog;
 * other codes are ignored.
 */
package net.galsalin.android.ui.type;

import android.os.Handler;
import android.os.Message;

class TypeNextHandler extends Handler {

    final TypeNextActivity activity;

    TypeNextHandler(TypeNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 1:
                activity.loadingDialog.dismiss();
                break;
        }
    }
}
