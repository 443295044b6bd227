/*
 * Mirrors SwitchToFirstTabClickListener for the gift card tab: it swaps the two tab styles and
 * shows bindLayout instead of chargeLayout. It does this only when app.getLoginKey() is non-empty;
 * otherwise it shows a toast and leaves the tabs and panels as they are.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import net.talranor.android.R;

// 
// Set the second tab button listener. to switch to the second tab, only when logged in.
//
class SwitchToSecondTabClickListener implements View.OnClickListener {
	final RechargeActivity activity ;
	SwitchToSecondTabClickListener(RechargeActivity acivity){
		this.activity=acivity;
	}
	@Override
	public void onClick(View v) {

		if (activity.app.getLoginKey().equals("") || activity.app.getLoginKey() == null) {
			Toast.makeText(activity, "请您先登录喔~！",
					Toast.LENGTH_SHORT).show();
		} else {
			activity.giftCardView.setBackgroundResource(R.drawable.biangkuanghei);
			activity.giftCardView.setTextColor(Color.WHITE);
			activity.phoneRechargeView.setBackgroundResource(R.drawable.biankuanghuise);
			activity.phoneRechargeView.setTextColor(activity.getResources().getColor(R.color.click_black));
			
			activity.bindLayout.setVisibility(View.VISIBLE);
			activity.chargeLayout.setVisibility(View.GONE);
		}
    
	}
}
