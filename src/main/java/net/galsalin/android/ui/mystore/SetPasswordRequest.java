/*
 * Builds the form body of the new-password request: both typed passwords, the client name, and the
 * username and auth key held by the activity.
 */
package net.galsalin.android.ui.mystore;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SetPasswordRequest extends StringRequest{
    final Mobile_phone_Set_new_password_Activity activity;
	SetPasswordRequest(
			Mobile_phone_Set_new_password_Activity activity, int method,
			String url, Listener<String> listener, ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
	@Override
    protected Map<String, String> getParams() { 
        Map<String, String> map = new HashMap<String, String>(); 
        map.put("password", activity.passwordInput.getText().toString());
        map.put("repassword", activity.confirmInput.getText().toString());
        // These match the username and auth_key extras that VerifyCodeResponseListener puts on the
        // intent opening this screen.
        map.put("username", activity.username);
        map.put("auth_key", activity.authKey);
        map.put("client", "android");
        return map; 
    } 

}
