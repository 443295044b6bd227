/*
 * Checks that the trimmed gift card number and captcha are both filled in, and only then passes
 * them to bindGiftCard. Otherwise it shows a toast naming the empty field.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

class BindGiftSubmitListener implements View.OnClickListener {

	/**
	 * Reference to the parent Activity
	 */
	final BindGiftActivity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	BindGiftSubmitListener(BindGiftActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {

		// 获得用户在验证码区域输入的信息
		String captcha = this.activity.captchaEdit.getText().toString().trim();

		// 获得用户在礼品卡号码区域输入的信息
		String giftCard = this.activity.idCardEdit.getText().toString().trim();
		
		// The card is checked before the captcha, so when both are empty only the card message
		// appears.
		if (giftCard.equals("") || giftCard == null)
			Toast.makeText(this.activity, "礼品卡不能为空喔！", Toast.LENGTH_SHORT).show();
		else {
			if (captcha.equals("") || captcha == null)
				Toast.makeText(this.activity, "验证码不能为空喔！", Toast.LENGTH_SHORT).show();
			else {
				this.activity.bindGiftCard(captcha, giftCard);
			}
		}

	}

}
