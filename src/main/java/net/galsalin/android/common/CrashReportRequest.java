/*
 * Volley string request that carries one crash report as form fields: the stored login key, a
 * fixed client and record type, and the report text given at construction.
 */
package net.galsalin.android.common;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CrashReportRequest extends StringRequest {
	final CrashHandler crashHandler;
	final String recordData;

	CrashReportRequest(CrashHandler crashhandler, int method, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener, String s)
	{
		super(method, url, listener, errorListener);
		crashHandler = crashhandler;
		recordData = s;
	}

	@Override
	protected Map<String, String> getParams()
	{
		Map<String, String> param = new HashMap<String, String>();
		// If getLoginKey returns null or empty, an empty key is sent, so the field is always
		// present in the form.
		if (TextUtils.isEmpty(crashHandler.app.getLoginKey()))
		{
			param.put("key", "");
		} else
		{
			param.put("key", crashHandler.app.getLoginKey());
		}

		param.put("client", "android");
		param.put("record_type", "applog");
		param.put("record_data", recordData);
		return param;
	}
}
