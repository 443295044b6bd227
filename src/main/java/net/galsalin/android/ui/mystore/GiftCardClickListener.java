/*
 * Reads the gift card and verification-code fields of a RechargeActivity and calls
 * requestGiftCardBind with both values only when neither is empty. Otherwise it warns about the
 * gift card first, then about the code.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

// 
// Set the gift card listener.
//
class GiftCardClickListener implements View.OnClickListener {
	final RechargeActivity activity;
	GiftCardClickListener(RechargeActivity acivity){
		this.activity=acivity;
	}

	@Override
	public void onClick(View v) {
		
		// Trimming both values makes input of only spaces count as empty.
		String verifyCode = activity.validateEdit.getText().toString().trim();
		String phone    = activity.idCardEdit.getText().toString().trim();

		if (phone.equals("") || phone == null) {
			Toast.makeText(activity, "礼品卡不能为空喔！", Toast.LENGTH_SHORT)
					.show();
		} else {
			if (verifyCode.equals("") || verifyCode == null) {
				Toast.makeText(activity, "验证码不能为空喔！",
						Toast.LENGTH_SHORT).show();
			} else {
				activity.requestGiftCardBind(verifyCode,phone);
			}
		}
		
	}
    
}
