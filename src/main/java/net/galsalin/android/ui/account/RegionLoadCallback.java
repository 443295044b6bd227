/*
 * Loads region data for CreditIdenty1_1Activity. fillRegionData fills the three picker lists,
 * those lists are bound to areaPicker, and RegionPickListener is installed. A failure is only
 * logged, so the picker stays without data.
 */
package net.galsalin.android.ui.account;

import android.util.Log;

import com.dramevo.net.request.callback.JsonCallback;

import okhttp3.Call;

class RegionLoadCallback extends JsonCallback {

    final CreditIdenty1_1Activity activity;

    RegionLoadCallback(CreditIdenty1_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // 下载地区数据失败
        Log.i("CreditIdenty1_1Activity", String.valueOf(e.getMessage()));
    }

    @Override
    public void onResponse(Object response) {
        loadRegionData((String) response);
    }

    /**
     * setPicker must run after fillRegionData, because it reads provinces, cities and districts as
     * that call leaves them.
     */
    public void loadRegionData(String response) {
        Log.i("CreditIdenty1_1Activity", response);
        // 地区数据放在数据源
        activity.fillRegionData(response);
        // 数据绑定选择器
        activity.areaPicker.setPicker(activity.provinces, activity.cities, activity.districts, true);
        activity.areaPicker.setCyclic(false, false, false);
        // 设置选择器回调
        activity.areaPicker.setOnoptionsSelectListener(new RegionPickListener(this));
    }

}
