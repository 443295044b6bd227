/*
 * Handles the reply to the verify request of the forgot-password screen. It hands the raw reply to
 * logMessage, then parses it as JSON. On code 200 with no error in datas, it opens
 * Mobile_phone_Set_new_password_Activity carrying the username and auth_key from datas, shows a
 * toast and finishes. A server error is shown and saved through LogManager, and other replies get
 * fixed toasts.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

import net.galsalin.android.ui.more.LogManager;

class VerifyCodeResponseListener implements Listener<String>{
	final Mobile_phone_Forget_password_Activity activity;
    VerifyCodeResponseListener(Mobile_phone_Forget_password_Activity activity ){
    	this.activity = activity;
    }
	@Override
	public void onResponse(String response) {
			activity.logMessage(response);	        		
			try {
				JSONObject rootJson = new JSONObject(response);
				//判断根源数据中是否包含code参数
				if(rootJson.has("code")){
					String code = rootJson.optString("code");
					if(code.equals("200")){
						//判断datas数据中是否存在
						if(rootJson.has("datas")){
							// datas is read as text and parsed again, so it must hold a JSON
							// object; anything else lands in the catch.
							JSONObject datas = new JSONObject(rootJson.optString("datas"));
							//判断datas中是否包含error，并把error打印成toast并且写入到日志文件中
							if(datas.has("error")){
								String error = datas.optString("error");
								Mobile_phone_Forget_password_Activity.showToast(error);
								LogManager lm = new LogManager(activity);
								lm.saveLog(error);
							}else{														
								//验证码和手机号验证通过进入设置新密码
								Intent intent = new Intent();
								intent.setClass(activity, Mobile_phone_Set_new_password_Activity.class);
								//验证成功携带用户名和auth_key用于设置新的密码
								intent.putExtra("username", datas.optString("username"));
								intent.putExtra("auth_key", datas.optString("auth_key"));
								activity.startActivity(intent);
								Mobile_phone_Forget_password_Activity.showToast("验证成功请设置新密码！");
								// Finishing after startActivity drops this screen from the back
								// stack, so back from the new-password screen skips it.
								activity.finish();
							}
						}
					}else{
						Mobile_phone_Forget_password_Activity.showToast("暂无数据");
					}
				}else{
					Mobile_phone_Forget_password_Activity.showToast("请求失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Mobile_phone_Forget_password_Activity.showToast("数据格式或解析异常");
			}
			// The raw reply is logged here on every path, even after a parse error.
			Log.d("", "response -> " + response);
	}

}
