/*
 * Copies seven of the values stored by UploadeZengCallback into the activity's text views when the
 * callback's message arrives.
 */
package com.dramevo.Fragment;

import android.os.Handler;
import android.os.Message;

class UploadeZengHandler extends Handler {
    final UploadeZengActivity activity;

    UploadeZengHandler(UploadeZengActivity activity) {
        this.activity = activity;
    }

    /**
     * Each getter returns the reply field stored under it: getGoodsSpec holds taxpayer_number,
     * getGoodsImage reg_phone, getGoodsStock company_name, getGoodsPrice bank_name, getGoodsSales
     * bank_number, getShopLogo company_address and getShopId company_address_detail.
     */
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.taxpayerNumberView.setText(activity.enterpriseInfo.getGoodsSpec());
        activity.regPhoneView.setText(activity.enterpriseInfo.getGoodsImage());
        activity.companyNameView.setText(activity.enterpriseInfo.getGoodsStock());
        activity.bankNameView.setText(activity.enterpriseInfo.getGoodsPrice());
        activity.bankNumberView.setText(activity.enterpriseInfo.getGoodsSales());
        activity.companyAddressView.setText(activity.enterpriseInfo.getShopLogo());
        activity.companyAddressDetailView.setText(activity.enterpriseInfo.getShopId());
    }
}
