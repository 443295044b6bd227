/*
 * Screen that POSTs for the index data and adds one TextView per entry of datas.top_banner to a
 * layout. onCreate must build the request queue before initViews, because loadData adds its
 * request to that queue. onDestroy stops the queue and dismisses and clears the static dialog.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import net.talranor.android.R;
import net.galsalin.android.mishop.LoadingDialogActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class DrillDownActivity extends Activity {
	static Dialog loadingDialog;
	/**
	 * Tag set on the request built here, so Volley can find or cancel that request by this object
	 * through the queue.
	 */
	private static final java.lang.Object lock = new java.lang.Object();
	private LinearLayout dataLayout;
	private RequestQueue requestQueue;

	private void initViews() {
		dataLayout = (LinearLayout) findViewById(R.id.layout_data);
		loadData();
	}

	private void loadData() {
		String url = "http://www.dramevo.com/mobile/index.php?act=index&version=4.0";
		JsonObjectRequest r = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				JSONArray rows = response.optJSONObject("datas").optJSONArray("top_banner");
				// When top_banner is absent, rows is null and the loop ends at once. Each entry is
				// added through optString, so it appears as text whatever its JSON type.
				for (int i = 0; rows != null && i < rows.length(); i++) {
					TextView row = new TextView(DrillDownActivity.this);
					row.setText(rows.optString(i));
					dataLayout.addView(row);
				}
			}
		}, null);
		r.setTag(lock);
		requestQueue.add(r);
	}

	public void goBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drilldown);
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		// Kept in a static field so onDestroy can dismiss it and set it back to null.
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this,
				"正不要命的加载中...");
		loadingDialog.dismiss();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts dispatch of any request still pending once the screen is gone.
		requestQueue.stop();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
