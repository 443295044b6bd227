/*
 * Opens RechargeActivity from the home screen and marks the launch with the fromwhere extra.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.mystore.RechargeActivity;

class NewHomeRechargeClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeRechargeClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RechargeActivity.class);
		// The value "chongzhi" is the only extra this intent carries.
		intent.putExtra("fromwhere", "chongzhi");
		activity.startActivity(intent);
	}

}
