/*
 * Validates the feedback form and starts submission. It checks network first, then a non-empty
 * message, then a contact that passes isPhoneNumber.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import net.galsalin.android.NetworkChecker;

class FeekBaskSubmitListener implements android.view.View.OnClickListener {
	final FeekBaskActivity activity;
	FeekBaskSubmitListener(FeekBaskActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Without network nothing happens, not even a toast.
		if (new NetworkChecker(activity).isNetworkAvailable()) {
			if ((!activity.messageEdit.getText().toString().equals("")) && (activity.messageEdit.getText().toString() != null)) {
				if (FeekBaskActivity.isPhoneNumber(activity.contactEdit.getText().toString())) {
					// A new params map holding key, message and contact is stored on the activity
					// before submitFeedback runs.
					activity.params = new HashMap<String, String>();
					activity.params.put("key", activity.app.getLoginKey());
					activity.params.put("message", activity.messageEdit.getText().toString());
					activity.params.put("contact", activity.contactEdit.getText().toString());
					activity.submitFeedback();
				} else {
					Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
