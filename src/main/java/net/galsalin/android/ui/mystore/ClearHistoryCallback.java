/*
 * Handles the server reply to a clear-history request from the settings screen and reports the
 * outcome with toasts. The network library passes the raw body to onResponse, which casts it to a
 * String for parseResponse; failures reach onError and are only logged.
 */
package net.galsalin.android.ui.mystore;

import android.text.TextUtils;
import android.util.Log;

import com.dramevo.net.request.callback.JsonCallback;

import net.selrozo.image.ToastUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ClearHistoryCallback extends JsonCallback {

    final SettingActivity activity;

    ClearHistoryCallback(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * 解析Json
     */
    public void parseResponse(String json) {
        if (!TextUtils.isEmpty(json)) {
            // 获取code
            try {
                JSONObject jsonObject = new JSONObject(json);
                // 判断是否存在code 该code为后台的code
                if (jsonObject.has("code")){
                    if (jsonObject.optString("code").equals("200")){
                        // Success needs code to be the string "200" and datas the string "1". Any
                        // other datas is parsed as a nested JSON object whose error text is shown,
                        // so a datas of "0" throws and lands in the catch.
                        if ("1".equals(jsonObject.optString("datas"))){
                            ToastUtils.showToast(activity,"清除历史成功");
                        } else if(jsonObject.has("datas")){
                            JSONObject datasJson = new JSONObject(jsonObject.optString("datas"));
                            if(datasJson.has("error")){
                                String error = datasJson.optString("error");
                                ToastUtils.showToast(activity,error);
                            }
                        }
                    }else {
                        ToastUtils.showToast(activity,"请求失败");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d("","response -> "+json);
        }
    }


    @Override
    public void onError(Call call, Exception e) {
        Log.e("SettingActivity",String.valueOf(e.getMessage()));
    }

    @Override
    public void onResponse(Object response) {
        parseResponse((String) response);
    }
}
