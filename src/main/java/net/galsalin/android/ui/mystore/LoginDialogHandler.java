/*
 * On message 1, dismisses LoginActivity's static dialog, which must be set by then; other messages
 * are ignored.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

final class LoginDialogHandler extends Handler{
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 1:
                LoginActivity.dialog.dismiss();
                break;
        }
    }
}
