/*
 * Handles a parsed JSON reply for SharedMoreChance. A server error message is shown as a toast;
 * otherwise the reply is bound to the screen. Every path, including a JSON parse failure, sends
 * message 1 to end the loading state.
 */
package net.galsalin.android.ui.mystore;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ChanceResponseListener implements Response.Listener<JSONObject> {

	final SharedMoreChance chance;
	
	ChanceResponseListener(SharedMoreChance chance) {
		this.chance = chance;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		try {
			// A datas object that carries an error key takes this branch.
			if(response.optJSONObject("datas") != null && response.optJSONObject("datas").has("error")) {
				JSONObject jsonObject = response.getJSONObject("datas");
				String error = jsonObject.optString("error");
				chance.showToast(error);
				chance.handler.sendEmptyMessage(1);
			} else { //成功
				// bindOfferInfo reports its own status code, and any value other than 200 only
				// adds a toast on top of the normal path.
				int returncode = chance.bindOfferInfo(response);
				if (returncode != 200){  //如果后台数据有问题
					chance.showToast("服务器连接异常！");
				}
				chance.handler.sendEmptyMessage(1);
			}
		} catch (JSONException e) {
			chance.handler.sendEmptyMessage(1);
			e.printStackTrace();
			chance.showToast("数据异常！");
		}
	}

}
