/*
 * Volley string request whose form parameters report a click on an activity page for a
 * WebForActivity. getParams extracts the activity id from the activity's weburl. It then adds the
 * stored key, the device id and fixed event fields.
 */
package net.galsalin.android.ui.home;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class EventReportRequest extends StringRequest {
	final WebForActivity activity;
	EventReportRequest(WebForActivity activity,int method, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
	
	// 请求参数
	@Override
	protected Map<String, String> getParams() {
		String keyword = null;
		if (activity.weburl != null
				&& !activity.weburl.equals("")
				&& !activity.weburl
						.equals("null")) {
			// Takes the text between the first activity_id= and any later one; for example, a URL
			// ending in ?activity_id=42&x=1 gives 42&x=1.
			keyword = activity.weburl
					.split("activity_id=")[1];
			// If the tail contains anything besides digits, it is split at each non-digit and the
			// first non-empty digit run is kept; 42&x=1 splits into 42, two empty strings and 1,
			// and 42 is used.
			if (!keyword.matches("[0-9]{1,}")) {
				List<String> list = new ArrayList<String>();
				String strs[] = keyword.split("\\D");
				for (int i = 0; i < strs.length; i++) {
					if (strs[i].equals("")) {

					} else {
						System.out.println(strs[i]);
						list.add(strs[i]);
					}
				}
				keyword = list.get(0);
			}
		}
		TelephonyManager phoneMgr = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		Map<String, String> params = new HashMap<String, String>();
		// A missing, empty or literal "null" key is sent as an empty string.
		if (activity.app.getKey() != null
				&& !activity.app.getKey().equals("")
				&& !activity.app.getKey().equals(
						"null")) {
			params.put("key", activity.app.getKey());
		} else {
			params.put("key", "");
		}
		params.put("DevID", phoneMgr.getDeviceId());
		params.put("client", "android");
		params.put("record_type", "event");
		// When weburl is null, empty or "null", keyword stays null and string concatenation turns
		// the id into activity_null.
		params.put("EventID", "activity_" + keyword); // 活动点击
		params.put("EventName", "活动点击事件");
		return params;
	}
}
