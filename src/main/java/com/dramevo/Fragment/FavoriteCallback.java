/*
 * Reads the server reply to an add-to-favorites request and, on code 200, shows a toast and marks
 * the item as favorited in the index fragment.
 */
package com.dramevo.Fragment;

import com.dramevo.net.request.callback.JsonCallback;

import okhttp3.Call;

import org.json.JSONObject;

class FavoriteCallback extends JsonCallback {
	final IndexFragment fragment;
	FavoriteCallback(IndexFragment fragment){
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(Object response) {
		String s = (String) response;
		parseResponse(s);
	}
	
	public void parseResponse(String s) {
		try{
			JSONObject jobj = new JSONObject(s);
			if(jobj.getInt("code")==200){//成功
				// A datas string of "1" and a datas object whose text contains "error" both lead
				// to the same toast and mark; any other shape, or JSON that cannot be parsed, ends
				// in the catch.
				if(jobj.opt("datas").equals("1")){//成功收藏
					fragment.showToast("收藏成功");
					fragment.markFavorite(true);
				}else if(jobj.getJSONObject("datas").toString().contains("error")){
					fragment.showToast("收藏成功");
					fragment.markFavorite(true);
				}
			}
		}catch(Exception e){e.getStackTrace();}
	}

	@Override
	public void onError(Call call, Exception e) {}
}
