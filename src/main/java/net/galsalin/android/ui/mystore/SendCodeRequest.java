/*
 * Builds the form body of a request sent from the forgot-password screen: the typed phone number
 * as username, the typed verification code as cap, and the client name.
 */
package net.galsalin.android.ui.mystore;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SendCodeRequest extends StringRequest{
	final Mobile_phone_Forget_password_Activity activity;
	SendCodeRequest(Mobile_phone_Forget_password_Activity activity,
			int method, String url, Listener<String> listener,
			ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
	
	@Override
    protected Map<String, String> getParams() { 
        Map<String, String> map = new HashMap<String, String>(); 
        map.put("username", activity.phoneInput.getText().toString());
        // Both fields are read when the request is sent, so an empty field goes out as an empty
        // value.
        map.put("cap", activity.codeInput.getText().toString());
        map.put("client", "android");
        return map; 
    } 

}
