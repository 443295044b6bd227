package net.galsalin.android.http;

import com.dramevo.net.request.callback.JsonCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/** Hands the whole JSON reply to onSuccess, or a message to onFailure. */
public abstract class JsonResponseHandler extends JsonCallback {

	public abstract void onSuccess(JSONObject data);

	public abstract void onFailure(String error);

	@Override
	public void onResponse(String response) {
		try {
			onSuccess(new JSONObject(response));
		} catch (JSONException e) {
			onFailure("数据格式异常");
		}
	}

	@Override
	public void onError(Call call, Exception e) {
		onFailure("网络连接失败");
	}
}
