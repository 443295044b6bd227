package com.galsalin.android.ui.fenlei;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.home.MsgActivity;

/**
 * 消息按钮监听
 * 
 * 
 */
class MembershipRulesMsgClickListener implements View.OnClickListener {
	
	final Membership_rules_Activity activity;
	MembershipRulesMsgClickListener(Membership_rules_Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the message page with no extras; the rules page stays on the back stack.
		Intent intent = new Intent(activity, MsgActivity.class);
		activity.startActivity(intent);
	}
}
