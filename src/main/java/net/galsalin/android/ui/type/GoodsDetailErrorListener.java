/*
 * Volley error callback for the goods detail request. It closes the loading dialog if one exists,
 * logs the error and toasts its message.
 */
package net.galsalin.android.ui.type;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GoodsDetailErrorListener implements Response.ErrorListener {
	
	final	Goodsxiangxi_Activity activity;
	
	GoodsDetailErrorListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The null check lets this run whether or not a loading dialog was created.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		Log.e("TAG", error.getMessage(), error);
		Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
		
	}

}
