/*
 * Handles the home page JSON. A datas object with an error key makes it show and log that message
 * and send message 1 to end loading. Any other body goes to handleHomeResponse, and a result other
 * than 200 triggers a connection error toast. A JSON parse failure also ends loading and shows a
 * data error toast.
 */
package net.galsalin.android.ui.home;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import net.galsalin.android.ui.more.LogManager;

class JsonResponseListener implements Response.Listener<JSONObject>
{
	final HomeAc activity;

	JsonResponseListener(HomeAc activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject json)
	{
		int code = -1;

		try
		{
			// Only an "error" key in datas marks the response as failed.
			if(json.optJSONObject("datas") != null && json.optJSONObject("datas").has("error"))
			{
				activity.showToast(json.getJSONObject("datas").optString("error"));
				LogManager log = new LogManager(activity);
				log.saveLog(json.getJSONObject("datas").optString("error"));
				HomeAc.handler.sendEmptyMessage(1);
			}
			else
			{
				code = activity.handleHomeResponse(json);
				if(code != 200)
				{
					activity.showToast("服务器连接异常！");
				}
			}
		}
		catch(JSONException e)
		{
			HomeAc.handler.sendEmptyMessage(1);
			e.printStackTrace();
			activity.showToast("数据异常！");
		}
	}
}
