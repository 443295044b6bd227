/*
 * Switches the order list between five order states when a state radio button is clicked. Each
 * button sets its state string, rebuilds the parameters from the user key and that state, clears
 * the shown orders and starts a load from page 1.
 */
package net.galsalin.android.mishop;

import android.view.View;
import android.widget.RadioButton;

import java.util.HashMap;

import net.talranor.android.R;

/**
 * 订单筛选
 */
class OrderManageStateListener implements View.OnClickListener {
	final Mishop_OrderManageActivity activity;
	
	OrderManageStateListener(Mishop_OrderManageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The cast requires that this listener is attached only to RadioButtons.
		RadioButton r = (RadioButton) v;
		// The ids map to states in order: buttons 1 to 5 become state_new, state_pay, state_send,
		// state_success and state_cancel. Any other id does nothing.
		switch (r.getId()) {
		case R.id.midian_orderradiobutton1:
			// 刷新数据
			activity.curPage = 1;
			// defaultStateLabel is what the next-page and search listeners send as order_state
			// later, so it must match the state put in the parameters below.
			activity.defaultStateLabel="state_new";
			// New parameters carry no search_text, so switching state drops an earlier search
			// filter.
			activity.requestParams = new HashMap<String, String>();
			activity.requestParams.put("key", activity.userKey);
			activity.requestParams.put("order_state","state_new");
			activity.ordersLayout.removeAllViews();
			activity.showLoading();
			break;
		case R.id.midian_orderradiobutton2:
			// 刷新数据
			activity.curPage = 1;
			activity.defaultStateLabel="state_pay";
			activity.requestParams = new HashMap<String, String>();
			activity.requestParams.put("key", activity.userKey);
			activity.requestParams.put("order_state","state_pay");
			activity.ordersLayout.removeAllViews();
			activity.showLoading();
			break;
		case R.id.midian_orderradiobutton3:
			// 刷新数据
			activity.curPage = 1;
			activity.defaultStateLabel="state_send";
			activity.requestParams = new HashMap<String, String>();
			activity.requestParams.put("key", activity.userKey);
			activity.requestParams.put("order_state","state_send");
			activity.ordersLayout.removeAllViews();
			activity.showLoading();
			break;
		case R.id.midian_orderradiobutton4:
			// 刷新数据
			activity.curPage = 1;
			activity.defaultStateLabel="state_success";
			activity.requestParams = new HashMap<String, String>();
			activity.requestParams.put("key", activity.userKey);
			activity.requestParams.put("order_state","state_success");
			activity.ordersLayout.removeAllViews();
			activity.showLoading();
			break;
		case R.id.midian_orderradiobutton5:
			// 刷新数据
			activity.curPage = 1;
			activity.defaultStateLabel="state_cancel";
			activity.requestParams = new HashMap<String, String>();
			activity.requestParams.put("key", activity.userKey);
			activity.requestParams.put("order_state","state_cancel");
			activity.ordersLayout.removeAllViews();
			activity.showLoading();
			break;

		}
	}
}
