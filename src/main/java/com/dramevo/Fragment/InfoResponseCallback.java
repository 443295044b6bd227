/*
 * Handles the index info reply. A datas object with an "error" key shows that message; any other
 * reply is parsed into the index fragment and then cached as a preference under "fresh_info".
 */
package com.dramevo.Fragment;

import com.dramevo.net.request.callback.JsonCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoResponseCallback extends JsonCallback {
	final IndexFragment fragment;
	public InfoResponseCallback(IndexFragment fragment){
		super();
		this.fragment = fragment;
	}
	@Override
	public void onResponse(Object response) {
		String string = (String) response;
		parseResponse(string);
	}
	
	public void parseResponse(String response) {
		try {
			JSONObject result = new JSONObject(response);
			// Only an "error" key in datas counts as failure.
			if(result.optJSONObject("datas") != null && result.optJSONObject("datas").has("error")){
				try {
					fragment.showToast(result.getJSONObject("datas").optString("error"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				// Caching comes after parsing, so a reply that fails to parse is not stored. Such
				// failures, and JSON that cannot be read, show a server-connection toast instead.
				fragment.parseIndexData(result);
				fragment.app.putPreference(result.toString(),"fresh_info");
			}
		} catch (Exception e) {
			e.printStackTrace();
			fragment.showToast("服务器连接异常！");
		}
	}

	@Override
	public void onError(Call call, Exception e) {
	}
}
