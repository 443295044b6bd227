/*
 * Volley error callback for a Goods_Classification_Activity request. It hides the loading dialog,
 * logs and toasts the error message, then replaces the whole screen with the connection-error
 * layout. A tap on that layout and a pull-to-refresh on its ScrollSwipeRefreshLayout both go to
 * listeners built around the activity's handler.
 */
package net.galsalin.android.ui.type;

import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.talranor.android.R;
import net.galsalin.android.common.ScrollSwipeRefreshLayout;

class AddressErrorListener implements Response.ErrorListener {
	final Goods_Classification_Activity activity;

	AddressErrorListener(Goods_Classification_Activity outer) {
		this.activity = outer;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (activity.loadingDialog != null) {// 取消对话框
			activity.loadingDialog.dismiss();
		}
		Log.e("TAG", error.getMessage(), error);
		Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
		// Empties the category container before setContentView swaps layouts; the activity keeps
		// its reference to that container.
		activity.categoryContainer.removeAllViews();
		activity.setContentView(R.layout.connecterror);
		// The cast requires activity.handler to be a ClassificationHandler; any other Handler
		// subclass throws ClassCastException here.
		activity.findViewById(R.id.connectederror).setOnClickListener(new ClassificationClickListener((ClassificationHandler) activity.handler));
		RelativeLayout viewgroup = (RelativeLayout) activity.findViewById(R.id.connectederror);
		// These lookups must run after setContentView so that they search the error layout just
		// installed.
		ScrollSwipeRefreshLayout swipeRefreshLayout5 = (ScrollSwipeRefreshLayout) activity.findViewById(R.id.erefreshlayout);
		swipeRefreshLayout5.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
		swipeRefreshLayout5.setViewGroup(viewgroup);
		swipeRefreshLayout5.setOnRefreshListener(new ClassificationRefreshListener((ClassificationHandler) activity.handler));

	}
}
