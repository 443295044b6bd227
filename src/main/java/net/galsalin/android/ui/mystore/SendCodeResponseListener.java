/*
 * Handles the reply to the forgot-password code request. It parses the reply as JSON. When code is
 * 200 and datas holds no error, it starts the activity's countdown timer and shows the succ
 * message. A server error is shown and saved through LogManager, and other replies get a fixed
 * toast.
 */
package net.galsalin.android.ui.mystore;

import android.util.Log;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

import net.galsalin.android.ui.more.LogManager;

class SendCodeResponseListener implements Listener<String>{
	 final Mobile_phone_Forget_password_Activity activity;
     SendCodeResponseListener(Mobile_phone_Forget_password_Activity activity){
    	this.activity = activity;
    }
	@Override
	public void onResponse(String response) {
			
			try {
				JSONObject rootJson = new JSONObject(response);
				//判断根源数据中是否包含code参数
				if(rootJson.has("code")){
					String code = rootJson.optString("code");
					// A 200 reply without a datas key falls through both inner branches and shows
					// nothing.
					if(code.equals("200")){
						//判断datas数据中是否存在
						if(rootJson.has("datas")){
							JSONObject datas = new JSONObject(rootJson.optString("datas"));
							//判断datas中是否包含error，并把error打印成toast并且写入到日志文件中
							if(datas.has("error")){
								String error = datas.optString("error");
								Mobile_phone_Forget_password_Activity.showToast(error);
								LogManager lm = new LogManager(activity);
								lm.saveLog(error);
							}else{
								//发送成功后将按钮变灰
								activity.countdownTimer.start();
								Mobile_phone_Forget_password_Activity.showToast(datas.optString("succ"));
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
			// The raw reply is logged on every path, including after a parse error.
			Log.d("", "response -> " + response);		
	}

}
