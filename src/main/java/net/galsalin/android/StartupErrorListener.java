/*
 * Volley error callback for the splash activity's logQueue request. It logs the failure with its
 * exception and stops logQueue, which ends that request queue.
 */
package net.galsalin.android;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StartupErrorListener implements Response.ErrorListener {

    final StartActivity activity;

    StartupErrorListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("", error.getMessage(), error);
        activity.logQueue.stop();
    }

}
