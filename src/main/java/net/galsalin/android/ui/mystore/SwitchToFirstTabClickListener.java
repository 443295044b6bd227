/*
 * Shows the phone recharge panel of a RechargeActivity and hides the bind panel. The recharge tab
 * gets the biangkuanghei background with white text, and the gift card tab gets biankuanghuise
 * with the click_black color. SwitchToSecondTabClickListener does the mirror image.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

import net.talranor.android.R;

// 
// Set the first tab button listener. to switch to the first tab.
//
class SwitchToFirstTabClickListener implements View.OnClickListener {
	final RechargeActivity activity ;
	SwitchToFirstTabClickListener(RechargeActivity acivity){
		this.activity=acivity;
	}
	@Override
	public void onClick(View v) {
		activity.phoneRechargeView.setBackgroundResource(R.drawable.biangkuanghei);
		activity.phoneRechargeView.setTextColor(Color.WHITE);
		activity.giftCardView.setBackgroundResource(R.drawable.biankuanghuise);
		activity.giftCardView.setTextColor(activity.getResources().getColor(R.color.click_black));
		activity.chargeLayout.setVisibility(View.VISIBLE);
		activity.bindLayout.setVisibility(View.GONE);
    }
}
