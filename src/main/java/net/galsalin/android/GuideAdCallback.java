/*
 * Decides where to go once the guide pages are done by reading the ad-image reply. A usable
 * picture URL opens ProjuctShowActivity with that URL, and any other outcome opens MainActivity on
 * tab 0. In both cases the guide activity is finished, so it leaves the back stack.
 */
package net.galsalin.android;

import android.content.Intent;
import android.util.Log;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GuideAdCallback implements ResponseCallback {
	
	final GuideViewActivity activity;
	
	GuideAdCallback(GuideViewActivity gva){
		this.activity = gva;
	}

	@Override
	public void onResponse(ResponseData data) {
		// A non-200 code skips parsing and goes straight to openMain.
		if(data.getCode() == 200){
			try {
				String json = data.getJson();
				JSONArray itemArray = new JSONArray(json);
				JSONObject object = null;
				// After the loop, object holds element 0 when the array has items, and stays null
				// for an empty array, which leads to openMain.
				for(int i=0; i< itemArray.length(); i++){
						object = (JSONObject) itemArray.get(0);
				}
				Log.e("json", String.valueOf(object));
				// A link_pic_url holding the literal text "[]" counts as no ad. A missing key
				// throws JSONException, which also ends in openMain.
				if(object != null && !object.getString("link_pic_url").equals("[]") ){
					Intent intent = new Intent(activity, ProjuctShowActivity.class);
					String url = object.getString("link_pic_url");
					Log.e("imageviewurl", url);
					intent.putExtra("imageurl", url);
					activity.startActivity(intent);
					activity.finish();
				}else{
					openMain();
				}
				
				
			} catch (JSONException e) {
				e.printStackTrace();
				openMain();
			}
		}else{
			openMain();
		}
	}

	private void openMain() {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("tab_id", 0);
		activity.startActivity(intent);
		activity.finish();
	}
}
