/*
 * Builds the form body of the registration code request. It sends the phone number as username,
 * the client name, and a sign made by md5 over the phone number joined with the client name.
 */
package net.galsalin.android.ui.mystore;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class RegisterCodeRequest extends StringRequest{
	final Mobile_phone_registeredActivity activity;

	RegisterCodeRequest(Mobile_phone_registeredActivity activity,
			int method, String url, Listener<String> listener,
			ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
	
	@Override
	protected Map<String, String> getParams() { 
		System.out.println("ertg");
		Mobile_phone_registeredActivity.md5(activity.phoneInput.getText().toString() + "android");
        Map<String, String> map = new HashMap<String, String>(); 
        map.put("username", activity.phoneInput.getText().toString());
        map.put("client", "android");
        // Example: phone 13800000000 gives the signed text 13800000000android, and its md5 goes
        // out as sign.
        String sign = Mobile_phone_registeredActivity.md5(activity.phoneInput.getText().toString() + "android");
        map.put("sign", sign);
        return map; 
    } 

}
