/*
 * Reacts to the server's reply to a crash-report upload. When code is "200" and datas is "1", it
 * clears logs through LogManager; when datas holds an object with an error field, it shows that
 * text as a toast. Every reply is logged at debug level afterwards.
 */
package net.galsalin.android.common;

import android.util.Log;

import com.android.volley.Response;

import net.selrozo.image.ToastUtils;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class CrashReportListener implements Response.Listener<String> {
	final CrashHandler crashHandler;

	CrashReportListener(CrashHandler crashhandler)
	{
		crashHandler = crashhandler;
	}

	@Override
	public void onResponse(String response)
	{
		try
		{
			JSONObject jsonObj = new JSONObject(response);
			// optString turns a numeric code into text, so both 200 and "200" match.
			if (jsonObj.has("code") && jsonObj.optString("code").equals("200"))
			{
				if ("1".equals(jsonObj.optString("datas")))
				{
					LogManager logManager = new LogManager(crashHandler.context);
					logManager.clearLogs();
				} else if (jsonObj.has("datas"))
				{
					// A datas value that is neither "1" nor a JSON object, such as "0", throws
					// here and is only printed.
					JSONObject datasObj = new JSONObject(jsonObj.optString("datas"));
					if (datasObj.has("error"))
					{
						String error = datasObj.optString("error");
						ToastUtils.showToast(crashHandler.context, error);
					}
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		Log.d("", (new StringBuilder("response -> ")).append(response).toString());
	}
}
