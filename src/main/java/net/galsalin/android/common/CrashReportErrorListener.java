/*
 * Handles a failed crash-report upload by logging the Volley error, with its message and stack
 * trace, under an empty tag; nothing is retried.
 */
package net.galsalin.android.common;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CrashReportErrorListener implements Response.ErrorListener
{
	final CrashHandler crashHandler;

	CrashReportErrorListener(CrashHandler crashhandler)
	{
		crashHandler = crashhandler;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		Log.e("", error.getMessage(), error);
	}
}
