/*
 * Sends the recharge order request only when the pay option is checked, passing the phone number,
 * face value and login key; RechargeOrderCallback handles the reply.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

import net.galsalin.android.network.HttpHelper;

import java.util.HashMap;

class RechargeSubmitListener implements View.OnClickListener {
	final RechargeDetails details;

	RechargeSubmitListener(RechargeDetails details) {
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		// The dialog is shown before the check, so the unchecked branch must send message 1 to
		// dismiss it again.
		details.loadingDialog.show();
		if (details.payCheckBox.isChecked()) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("phone_num", details.phone);
			params.put("faceValue", details.faceValue);
			params.put("key", details.app.getLoginKey());
			
			HttpHelper.request(
					"http://www.shop.example/mobile/index.php?act=chongzhi&op=create_order",
					params, new RechargeOrderCallback(this));
		} else {
			details.handler.sendEmptyMessage(1);
			Toast.makeText(details, "请选择支付喔！~", Toast.LENGTH_SHORT).show();
		}
	}
}
