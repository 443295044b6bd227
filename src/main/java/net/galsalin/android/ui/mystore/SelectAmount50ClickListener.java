/*
 * Stores "50" as the chosen amount, updates the amount label and highlights the 50 button.
 * resetAmountStyles runs first, so the highlight is the last style applied to it.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

import net.talranor.android.R;

// 
// Set the phone recharge amount button listener. here it's 50 yuan.
//
class SelectAmount50ClickListener implements View.OnClickListener {
	final RechargeActivity activity ;
	SelectAmount50ClickListener(RechargeActivity acivity){
		this.activity=acivity;
	}
	@Override
	public void onClick(View v) {
		// ConfirmRechargeClickListener later sends this string as the value extra.
		activity.pendingText = "50";
		activity.rechargeAmountView.setText("您充值的金额： 50 元");
		activity.resetAmountStyles();
		activity.fiftyYuanView.setBackgroundResource(R.drawable.textbiankuangchose);
		activity.fiftyYuanView.setTextColor(Color.WHITE);
    }
}
