/*
 * Checks the phone input and then the chosen amount, and opens RechargeDetails with them as the
 * phone and value extras only when both pass. Each failed check shows its own toast and stops
 * there.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import net.galsalin.android.ui.mystore.RechargeDetails;

/**
 * 充值操作
 */
class RechargeClickListener implements OnClickListener {
	private final HomeActivity activity;
	
	RechargeClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 判断手机号为空
		if (activity.phoneInput.getText().toString().isEmpty()
				|| activity.phoneInput.getText().toString() == null) {
			// An empty phone field gets this message before any format check runs.
			Toast.makeText(activity, "请填写手机号码！", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// 判断手机号是否正确
		if (!HomeActivity.isPhoneNumber(activity.phoneInput.getText().toString())) {
			// HomeActivity.isPhoneNumber decides the format, so a number that is filled in but
			// rejected there gets a different message from an empty one.
			Toast.makeText(activity, "请填写正确的手机号码！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// 判断充值金额是否为空
		if (activity.rechargeValue.isEmpty() || activity.rechargeValue == null
				|| activity.rechargeValue.equals("")) {
			// rechargeValue is filled in by the PriceFilter listeners, with one of "10", "30",
			// "50", "100", "300" or "500".
			Toast.makeText(activity, "请选择充值金额！", Toast.LENGTH_SHORT).show();
			return;
		}
		// 充值
		Intent i = new Intent();
		i.putExtra("phone", activity.phoneInput.getText().toString());
		i.putExtra("value", activity.rechargeValue);
		i.setClass(activity, RechargeDetails.class);
		activity.startActivity(i);
	}
}
