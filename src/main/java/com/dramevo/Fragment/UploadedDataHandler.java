/*
 * Shows the company name and contact phone stored by UploadedDataCallback, reading them back
 * through getOrderSn and getBuyerName; the phone text gets eight leading spaces.
 */
package com.dramevo.Fragment;

import android.os.Handler;
import android.os.Message;

class UploadedDataHandler extends Handler {
    final UploadedDataAvtivity activity;

    UploadedDataHandler(UploadedDataAvtivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.companyNameView.setText(activity.buyInfo.getOrderSn());
        activity.contactsPhoneView.setText("        " + activity.buyInfo.getBuyerName());
    }
}
