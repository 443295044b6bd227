/*
 * Stores "10" as the chosen amount, updates the amount label and highlights the 10 button.
 * resetAmountStyles runs first, so the highlight is the last style applied to it.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

import net.talranor.android.R;

// 
// Set the phone recharge amount button listener. here it's 10 yuan.
//
class SelectAmount10ClickListener implements View.OnClickListener {
	final RechargeActivity activity ;
	SelectAmount10ClickListener(RechargeActivity acivity){
		this.activity=acivity;
	}
	@Override
	public void onClick(View v) {
		// ConfirmRechargeClickListener later sends this string as the value extra.
		activity.pendingText = "10";
		activity.rechargeAmountView.setText("您充值的金额： 10 元");
		activity.resetAmountStyles();
		activity.tenYuanView.setBackgroundResource(R.drawable.textbiankuangchose);
		activity.tenYuanView.setTextColor(Color.WHITE);
    }
}
