/*
 * Handles the ad-list response on the splash screen. The JSON is parsed into a DataList, and the
 * first item's picture URL goes to the activity for delayed display and is saved in preferences
 * under mb_ad_img. An empty list or a failed request sends the user to the main screen through
 * AdCountdownNavigator instead.
 */
package net.galsalin.android;

import android.os.Handler;

import com.google.gson.Gson;
import com.dramevo.net.request.callback.JsonCallback;
import com.dramevo.model.DataList;
import com.dramevo.model.LinkPicture;

import net.selrozo.image.ToastUtils;
import net.galsalin.android.util.PrefsHelper;

import okhttp3.Call;

class AdLoadCallback extends JsonCallback {

    final StartActivity activity;

    AdLoadCallback(StartActivity activity) {
        this.activity = activity;
    }

    public void onAdJson(String adJson) {

        DataList dataList = new Gson().fromJson(adJson, DataList.class);
        // With no ad, navigation is posted to the message loop and nothing is shown.
        if (dataList.getItems().isEmpty()) {
            new Handler().post(new AdCountdownNavigator(this));
            return;
        }
        // Only the first item is used, and the cast expects it to be a LinkPicture.
        LinkPicture linkPicture = (LinkPicture) dataList.getItems().get(0);

        String imageUrl = linkPicture.getLinkPicUrl();
        activity.startAdDelayed(imageUrl);
        PrefsHelper.putString(activity, "mb_ad_img", imageUrl);
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtils.showToast(activity, "加载失败");
        // 3秒后跳转至菜单页面
        new Handler().postDelayed(new AdCountdownNavigator(this), 3000);
    }

    @Override
    public void onResponse(Object response) {
        onAdJson((String) response);
    }

}
