/*
 * Stores "20" as the chosen amount, updates the amount label and highlights the 20 button.
 * resetAmountStyles runs first, so the highlight is the last style applied to it.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

import net.talranor.android.R;

// 
// Set the phone recharge amount button listener. here it's 20 yuan.
//
class SelectAmount20ClickListener implements View.OnClickListener {
	final RechargeActivity activity ;
	SelectAmount20ClickListener(RechargeActivity acivity){
		this.activity=acivity;
	}
	@Override
	public void onClick(View v) {
		// ConfirmRechargeClickListener later sends this string as the value extra.
		activity.pendingText = "20";
		activity.rechargeAmountView.setText("您充值的金额： 20 元");
		activity.resetAmountStyles();
		activity.twentyYuanView.setBackgroundResource(R.drawable.textbiankuangchose);
		activity.twentyYuanView.setTextColor(Color.WHITE);
    }
}
