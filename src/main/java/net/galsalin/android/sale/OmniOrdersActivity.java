/*
 * Shows a pop-up of order-state buttons and hands the pick back through setResult with result code
 * 1. Each state button maps by index to a state_type query fragment, and any other way out keeps
 * the empty default set in onCreate.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.talranor.android.R;

/**
 * 按订单状态筛选订单，筛选条件以"result"交回订单管理
 */
public class OmniOrdersActivity extends Activity implements View.OnClickListener {

	// 状态按钮与对应的state_type
	static final int[] stateButtons = { R.id.order_p_all, R.id.order_p_w_pay, R.id.order_p_w_sendp,
			R.id.order_p_yifahuo, R.id.order_p_yiwancheng, R.id.order_p_yiquxiao };
	/**
	 * Matches stateButtons by index. The first entry is empty, so the first button yields
	 * "&state_type=" with no value.
	 */
	static final String[] stateTypes = { "", "state_new", "state_pay", "state_send", "state_success", "state_cancel" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sale_order_pop);
		// 关闭或返回时不筛选
		setResult(1, new Intent().putExtra("result", ""));
		findViewById(R.id.order_up).setOnClickListener(this);
		for (int id : stateButtons) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < stateButtons.length; i++) {
			if (v.getId() == stateButtons[i]) {
				// Overwrites the default result only when the clicked view is one of the state
				// buttons.
				setResult(1, new Intent().putExtra("result", "&state_type=" + stateTypes[i]));
			}
		}
		// finish runs on every click, including order_up, which leaves the empty default result in
		// place.
		finish();
	}
}
