/*
 * Touch listener for the goods ScrollView that loads the next page when a finger lifts with the
 * list scrolled to its bottom. It clears select-all, increments pageIndex, builds the request for
 * the tab given by loadFlag and calls startLoading. When hasMore is false it only shows a toast.
 */
package net.galsalin.android.mishop;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.HashMap;

/**
 * 滚动加载
 */
class GoodsScrollLoadListener implements View.OnTouchListener {

	final Mishop_goodsmanagerActivity activity;
	GoodsScrollLoadListener(Mishop_goodsmanagerActivity context){
		activity=context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;

		default:
			break;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (activity.pageIndex > 0) {
				ScrollView scroll = (ScrollView) v;
				int height = scroll.getChildAt(0).getMeasuredHeight();
				// Bottom test: content 2000 tall, scrollY 1400 and view height 600 give 2000 <=
				// 2000, so the next page loads.
				if (height <= v.getScrollY() + v.getHeight()) {
					if (activity.hasMore) {
						activity.selectAllBox.setChecked(false);
						activity.pageIndex++;
						activity.stateType = 1;
						// loadFlag 1 means the online tab; any other value builds the offline
						// request.
						if (activity.loadFlag == 1) {
							// 初始化请求参数
							activity.requestParams = new HashMap<String, String>();
							activity.requestParams.put(
									"key",
									activity.userKey);
							activity.requestParams.put(
									"goods_state",
									"state_online");
							activity.requestParams.put(
									"page", "5");
							activity.requestParams.put(
									"curpage",
									"" + activity.pageIndex);
						} else {
							// 初始化请求参数
							activity.requestParams = new HashMap<String, String>();
							activity.requestParams.put(
									"key",
									activity.userKey);
							activity.requestParams.put(
									"page", "5");
							activity.requestParams.put(
									"goods_state",
									"state_offline");
							activity.requestParams.put(
									"curpage",
									"" + activity.pageIndex);
						}
						activity.startLoading();
					} else
						Toast.makeText(activity, "暂无更多", Toast.LENGTH_SHORT).show();
				}

			}
		}
		// Returning false leaves the event to the ScrollView, so normal scrolling still works.
		return false;
	}

}
