/*
 * Message 1, sent once the type list reply is handled, dismisses the loading dialog; other codes
 * are ignored.
 */
package net.galsalin.android.ui.type;

import android.os.Handler;
import android.os.Message;

class TypeHandler extends Handler {

    final TypeAcitivity activity;

    TypeHandler(TypeAcitivity acitivity) {
        this.activity = acitivity;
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
