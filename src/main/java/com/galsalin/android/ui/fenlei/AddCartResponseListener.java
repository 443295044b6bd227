/*
 * Handles the server reply to an add-to-cart request made from GoodsDetailFragment. A 200 reply
 * whose body is "1" shows a success toast. A JSON body with an "error" field is logged and shown;
 * the "请登陆" error also opens LoginActivity. Any other code shows a generic load-failure toast.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import net.selrozo.image.ToastUtils;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.more.LogManager;
import net.galsalin.android.ui.mystore.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

class AddCartResponseListener implements ResponseCallback {
    final GoodsDetailFragment fragment;

    AddCartResponseListener(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onResponse(ResponseData responseData) {
        if (responseData.getCode() == 200) {
            String json = responseData.getJson();
            // The body "1" is not a JSON object, so the parse below throws JSONException, and the
            // catch ends the method after the success toast.
            if (json.equals("1")) {
                Toast.makeText(fragment.getActivity(), "成功添加到购物车", Toast.LENGTH_SHORT).show();
            }
            try {
                JSONObject jo = new JSONObject(json);
                // getString throws when "error" is absent, so such a body only reaches the catch
                // and its stack trace.
                String errorMsg = jo.getString("error");
                new LogManager(fragment.getActivity()).saveLog(errorMsg);
                Log.e("goods", errorMsg);

                if (errorMsg != null) {
                    // Only this exact text sends the user to log in; any other error is just
                    // shown.
                    if (errorMsg.equals("请登陆")) {
                        Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent();
                        intent.setClass(fragment.getActivity(), LoginActivity.class);
                        fragment.startActivity(intent);

                    } else {
                        ToastUtils.showToast(fragment.getActivity(), errorMsg);
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else {
            ToastUtils.showToast(fragment.getActivity(), "数据加载失败，请稍后重试");
        }
    }

}
