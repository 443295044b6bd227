/*
 * On a Volley error, shows a toast, swaps the list layout background to the error image and turns
 * the whole layout into a retry button through RetryClickListener, which calls requestOrderList
 * again.
 */
package net.galsalin.android.ui.mystore;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.talranor.android.R;

class DeleteOrderErrorListener implements Response.ErrorListener {
	final DeleteOrderListActvity activity;

	DeleteOrderErrorListener(final DeleteOrderListActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyerror) {
		activity.showToast("网络连接");
		// 点击界面重做登录 请求
		activity.orderListLayout
				.setBackgroundResource(R.drawable.errorconnected);
		activity.orderListLayout.setOnClickListener(new RetryClickListener(this));
	}
}
