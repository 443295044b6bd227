/*
 * Handler that toggles the static AccountBalance.loadingDialog by message code: 1 dismisses it and
 * 2 shows it. Other codes do nothing, and so does any message that arrives while the dialog is
 * still null.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

final class AccountBalanceHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        if (AccountBalance.loadingDialog == null) return;
        switch (msg.what) {
            case 1:
                AccountBalance.loadingDialog.dismiss();
                break;
            case 2:
                AccountBalance.loadingDialog.show();
                break;
        }
    }
}
