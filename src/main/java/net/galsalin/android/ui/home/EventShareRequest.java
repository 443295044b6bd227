package net.galsalin.android.ui.home;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

class EventShareRequest extends com.android.volley.toolbox.StringRequest {
	final WebForActivity activity;

	EventShareRequest(WebForActivity webForActivity, int httpMethod,
			String mineUrl, com.android.volley.Response.Listener<String> setLisener,
			com.android.volley.Response.ErrorListener serError) {

		super(httpMethod, mineUrl, setLisener, serError);
		// The fields are filled once the superclass is set up, and getParams() reads activity when it
		// runs.
		this.activity=webForActivity;
	}

	@Override
	protected Map<String, String> getParams() {
		// 提交Post时的参数 设备信息
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

		Map<String, String> map = new HashMap<String, String>();
		// The key is sent blank when the login key is null, empty or the literal text "null".
		if (activity.app.getLoginKey() == null
				|| activity.app.getLoginKey().equals("")
				|| activity.app.getLoginKey().equals("null")) // 判断 key
			map.put("key", "");
		else
			map.put("key", activity.app.getLoginKey());

		// getDeviceId needs phone-state permission, and its result goes into the map as it is.
		map.put("DevID", tm.getDeviceId()); // 手机唯一的设备ID
		map.put("client", "android"); // 客户端
		map.put("record_type", "event"); // 记录类型，这里是事件
		// The event id joins "share_" with the load state, e.g. a state of 2 gives "share_2".
		map.put("EventID", "share_"+activity.loadState); // 操作
		map.put("EventName", "分享事件"); // 事件名称
		return map;
	}

}
