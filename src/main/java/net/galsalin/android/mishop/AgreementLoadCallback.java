/*
 * Loads the agreement text from a server response and shows it on the registration manager screen.
 * On a 200 response it parses the JSON, stores the "argement" field on the manager and renders it
 * in its web view. Message 1 is sent to the manager's handler whether parsing succeeds or fails.
 * Any other response code does nothing, so no message is sent.
 */
package net.galsalin.android.mishop;

import android.util.Log;
import android.widget.Toast;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取协议内容
 */
class AgreementLoadCallback implements ResponseCallback {
	final Mishop_ManagerRegist manager;
	
	AgreementLoadCallback(Mishop_ManagerRegist manager){
		this.manager= manager;
	}
	
	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {
			String responseAgree=data.getJson();		
			JSONObject obj = null;
			try {
				obj = new JSONObject(responseAgree);
	
				manager.agreementText=obj.getString("argement");		
				// The text is wrapped in html tags and given a MIME type that names UTF-8, so the
				// null encoding argument does not decide the charset.
				manager.agreementView.loadData("<html>"+manager.agreementText+"</html>", "text/html;charset=UTF-8", null);
				Log.e("html", manager.agreementText);					
				manager.handler.sendEmptyMessage(1);
			} catch (JSONException e) {			
				e.printStackTrace();
				// The handler message is sent before the toast, so the failure path ends the same
				// way as the success path.
				manager.handler.sendEmptyMessage(1);
				Toast.makeText(manager, "获取协议失败，请稍后重试！", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
}
