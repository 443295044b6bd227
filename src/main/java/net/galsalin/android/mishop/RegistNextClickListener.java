/*
 * Moves from the registration screen to its second step only when the agreement checkbox is
 * checked; otherwise it shows a short toast.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

// 注册下一步点击监听器，已选中协议复选框则跳转到注册第二步，否则提示同意注册协议
class RegistNextClickListener implements View.OnClickListener {

	final Mishop_ManagerRegist activity;

	RegistNextClickListener(Mishop_ManagerRegist activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.agreeCheck.isChecked()) {
			Intent intent = new Intent();
			intent.setClass(activity, Mishop_RegistStep2.class);
			activity.startActivity(intent);
			// Finishing after step 2 starts drops this screen from the back stack, so Back does
			// not return here.
			activity.finish();
		} else {
			Toast.makeText(activity, "您还没同意注册协议噢！", Toast.LENGTH_SHORT).show();
		}
	}

}
