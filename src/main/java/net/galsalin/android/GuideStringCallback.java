/*
 * Parses the start-up reply for GuideViewActivity and reports the outcome to its handler as a
 * message code. URLs from datas.pic_info are stored in activity.imageUrls before 200 is sent, so
 * initPages can read them. An empty list sends 300, and a missing or non-"200" code sends 500.
 */
package net.galsalin.android;

import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GuideStringCallback implements com.android.volley.Response.Listener<String> {
	
	final GuideViewActivity activity;
	
	GuideStringCallback(GuideViewActivity gva){
		this.activity = gva;
	}

	@Override
	public void onResponse(String response) {
		
		if(activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
		}
		Log.d("TAG", response);
		try {
			
			// Invalid JSON here, or in datas or pic_info below, ends in the catch. The catch only
			// shows a toast and sends no message.
			JSONObject jsonObject = new JSONObject(response);
			
			if(jsonObject.has("code")){
				if(jsonObject.optString("code").equals("200")){
					// With code "200" but no datas key, no message is sent and the current layout
					// stays.
					if(jsonObject.has("datas")){
						String data = jsonObject.optString("datas");
						JSONObject dataObject = new JSONObject(data);
						String picinfo = dataObject.optString("pic_info");
						JSONArray picArray = new JSONArray(picinfo);
						// The list is replaced on each reply, so a retry does not append to URLs
						// from an earlier reply.
						activity.imageUrls = new ArrayList<String>();
						if(picArray.length() > 0){
							for(int i =0; i < picArray.length();i++){
								String picUrl = (String) picArray.get(i);
								activity.imageUrls.add(picUrl);
								System.out.println("");
							}
							activity.handler.sendEmptyMessage(200);
						}else{
							activity.handler.sendEmptyMessage(300);
						}
						
					}
				}else{
					activity.handler.sendEmptyMessage(500);
				}
			}else{
				activity.handler.sendEmptyMessage(500);
			}
		

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(activity, "数据格式异常！", Toast.LENGTH_SHORT).show();
		}
	}
}
