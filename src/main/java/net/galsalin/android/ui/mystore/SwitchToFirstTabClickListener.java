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
		// The selected tab gets the dark border and white text, and the other tab gets the grey
		// border and click_black text. Then only the first layout stays visible.
		activity.firstTabButton.setBackgroundResource(R.drawable.biangkuanghei);
		activity.firstTabButton.setTextColor(Color.WHITE);
		activity.secondTabButton.setBackgroundResource(R.drawable.biankuanghuise);
		activity.secondTabButton.setTextColor(activity.getResources().getColor(R.color.click_black));
		activity.firstTabLayout.setVisibility(View.VISIBLE);
		activity.secondTabLayout.setVisibility(View.GONE);
    }
}
