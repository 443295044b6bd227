/*
 * Reads from a server response whether cash on delivery is allowed and stores the answer in
 * allowOffpay. "0" gives false and any other value gives true. It then sends message 1 to the
 * activity handler.
 */
package net.galsalin.android.ui.type;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.model.UpdateAddress;
import net.galsalin.android.network.ResponseCallback;

/**
 * 购买第一步页面，货到付款回调
 */
class OffpayCallback implements ResponseCallback {
    final BuyStep1Activity activity;

    OffpayCallback(BuyStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResponseData responseData) {
        UpdateAddress offpay_new = UpdateAddress.newInstanceList(responseData.getJson());
        if(offpay_new.getAllow_offpay().equals("0")) {
            activity.allowOffpay = false;
        } else {
            activity.allowOffpay = true;
        }
        activity.handler.sendEmptyMessage(1);
    }
}
