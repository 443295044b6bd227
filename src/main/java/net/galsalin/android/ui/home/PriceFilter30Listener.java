/*
 * Selects 30 as the recharge amount: it is stored in the shared rechargeValue, which
 * RechargeClickListener checks and forwards, and all six amount buttons are restyled so only the
 * 30 button looks chosen.
 */
package net.galsalin.android.ui.home;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;

import net.talranor.android.R;

/**
 * 充值金额选择
 */
class PriceFilter30Listener implements OnClickListener {
	private final HomeActivity activity;
	
	PriceFilter30Listener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 选中项使用白色边框、红色文字，其余使用红色边框、白色文字
		activity.rechargeValue = "30";
		// Every button is restyled, not only the one chosen before, so no record of the previous
		// choice is needed.
		activity.tenYuanText.setBackgroundResource(R.drawable.biankuanghong);
		activity.tenYuanText.setTextColor(Color.WHITE);
		activity.thirtyYuanText.setBackgroundResource(R.drawable.biankuangbai);
		activity.thirtyYuanText.setTextColor(Color.RED);
		activity.fiftyYuanText.setBackgroundResource(R.drawable.biankuanghong);
		activity.fiftyYuanText.setTextColor(Color.WHITE);
		activity.hundredYuanText.setBackgroundResource(R.drawable.biankuanghong);
		activity.hundredYuanText.setTextColor(Color.WHITE);
		activity.threeHundredYuanText.setBackgroundResource(R.drawable.biankuanghong);
		activity.threeHundredYuanText.setTextColor(Color.WHITE);
		activity.fiveHundredYuanText.setBackgroundResource(R.drawable.biankuanghong);
		activity.fiveHundredYuanText.setTextColor(Color.WHITE);
	}
}
