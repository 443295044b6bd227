/*
 * Closes the membership rules activity when its back control is tapped.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;

/**
 * 返回
 * 
 *
 */
class MembershipRulesBackListener implements View.OnClickListener {
	
	final Membership_rules_Activity activity;
	MembershipRulesBackListener(Membership_rules_Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
