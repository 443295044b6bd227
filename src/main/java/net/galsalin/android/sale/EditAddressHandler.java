/*
 * Maps message codes from the address editing screen's background work onto the UI. Codes 1 and 2
 * hide and show the static loading dialog, 3 asks the activity to show its toast, 4 asks it to
 * fill the form, and other codes are ignored. SaveAddressTask sends 2 before its request, 3 on
 * failures and 1 when it finishes.
 */
package net.galsalin.android.sale;

import android.os.Handler;
import android.os.Message;

class EditAddressHandler extends Handler {

    final Sale_EditAddress_Activity activity;

    EditAddressHandler(Sale_EditAddress_Activity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        switch(msg.what){
            case 1:
                if (Sale_EditAddress_Activity.loadingDialog != null) Sale_EditAddress_Activity.loadingDialog.dismiss();
                break;
            case 2:
                if (Sale_EditAddress_Activity.loadingDialog != null) Sale_EditAddress_Activity.loadingDialog.show();
                break;
            case 3:
                activity.showToast();
                break;
            case 4:
                activity.fillForm();
                break;
        }
    }
}
