/*
 * Closes the registration screen when the attached view is clicked, by finishing its activity.
 */
package net.galsalin.android.mishop;

import android.view.View;

//注册页面关闭按钮点击监听器
class RegistBackClickListener implements View.OnClickListener {

	final Mishop_ManagerRegist activity;

	RegistBackClickListener(Mishop_ManagerRegist activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
