/*
 * On a failed request, switches MyMsgActivity to the connection-error layout and wires two ways
 * back, a tap on the error area and a pull-to-refresh, each restoring the mymsg layout and
 * rerunning initViews.
 */
package net.galsalin.android.ui.home;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.talranor.android.R;
import net.galsalin.android.common.ScrollSwipeRefreshLayout;

class MyMsgErrorListener implements Response.ErrorListener {
	final MyMsgActivity activity;

	MyMsgErrorListener(MyMsgActivity activity) {
		this.activity = activity;
	}

	/**
	 * http请求失败，显示错误页面
	 */
	@SuppressLint("NewApi")
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.resultHandler.sendEmptyMessage(1);
		activity.showToast("网络不是很好喔 ~");
		// The old list is cleared before its layout is replaced.
		activity.msgList.removeAllViews();
		// From here findViewById searches the error layout, so refreshLayout is reassigned to that
		// layout's own ScrollSwipeRefreshLayout, and later code using the field reaches the new
		// one.
		activity.setContentView(R.layout.connecterror);
		activity.findViewById(R.id.connectederror).setOnClickListener(
				new MyMsgRetryClickListener(this));

		RelativeLayout err = (RelativeLayout) activity
				.findViewById(R.id.connectederror);

		// 错误状态下的刷新
		activity.refreshLayout = (ScrollSwipeRefreshLayout) activity
				.findViewById(R.id.erefreshlayout);
		activity.refreshLayout.setColorScheme(
				android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		// The refresh layout is given the same RelativeLayout that carries the retry click.
		activity.refreshLayout.setViewGroup(err);
		activity.refreshLayout.setOnRefreshListener(new MyMsgRefreshListener(
				this));
	}
}
