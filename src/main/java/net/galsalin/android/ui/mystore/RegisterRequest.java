/*
 * Builds the form body of the registration request. Besides the phone number, password,
 * verification code and referral code typed on the registration screen, it sends device details
 * read at send time. These are the model, SDK level, SIM operator name, Android id, device id,
 * device software version and screen size in pixels.
 */
package net.galsalin.android.ui.mystore;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class RegisterRequest extends StringRequest{
	final Mobile_phone_registeredActivity activity;
	RegisterRequest(Mobile_phone_registeredActivity activity,
			int method, String url, Listener<String> listener,
			ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
	
	@Override
    protected Map<String, String> getParams() { 
		String phoneModel =android.os.Build.MODEL; // 手机型号
        String phoneSDK =android.os.Build.VERSION.SDK;// 系统版本码 
        String phoneRELEASE =android.os.Build.VERSION.RELEASE;// 系统版本号
        // The operator name, device id and software version all come from the telephony service;
        // getDeviceId needs the phone state permission.
        TelephonyManager tmPhone = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE); 
        String networkoperatorname = tmPhone.getSimOperatorName(); //运营商名称
        String android_id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);// 获取唯一的id
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Width and height come from the default display, so they follow the current orientation;
        // they are sent as decimal text, e.g. 1080 becomes "1080".
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        
        Map<String, String> map = new HashMap<String, String>(); 
        map.put("username", activity.phoneInput.getText().toString());
        map.put("password", activity.passwordInput.getText().toString());
        map.put("cap", activity.codeInput.getText().toString());
        map.put("client", "android");
        map.put("android_id", android_id);// 唯一的id
        map.put("fuwu_name", networkoperatorname);// 运营商
        map.put("IMEI", tmPhone.getDeviceId());// 手机IMEI
        map.put("MODEL", phoneModel);// 手机型号
        map.put("SDK", phoneSDK);// SDK版本
        map.put("RELEASE", tmPhone.getDeviceSoftwareVersion());// 软件版本
        map.put("screenWidth", screenWidth+"");// 屏幕宽度
        map.put("screenHeight", screenHeight+"");// 屏幕高度
        map.put("tuijianma", activity.referralInput.getText().toString());
        // member_from is a fixed value, the same on every registration sent from this screen.
        map.put("member_from", "csgg");
        return map; 
    } 
}
