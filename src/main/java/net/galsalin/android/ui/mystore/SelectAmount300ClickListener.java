/*
 * Stores "300" as the chosen amount, updates the amount label and highlights the 300 button.
 * resetAmountStyles runs first, so the highlight is the last style set on that button.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

import net.talranor.android.R;

// 
// Set the phone recharge amount button listener. here it's 300 yuan.
//
class SelectAmount300ClickListener implements View.OnClickListener {
	final RechargeActivity activity ;
	SelectAmount300ClickListener(RechargeActivity acivity){
		this.activity=acivity;
	}
	@Override
	public void onClick(View v) {
		// ConfirmRechargeClickListener later sends this string as the value extra.
		activity.pendingText = "300";
		activity.rechargeAmountView.setText("您充值的金额： 300 元");
		activity.resetAmountStyles();
		activity.threeHundredYuanView.setBackgroundResource(R.drawable.textbiankuangchose);
		activity.threeHundredYuanView.setTextColor(Color.WHITE);
    }
}
