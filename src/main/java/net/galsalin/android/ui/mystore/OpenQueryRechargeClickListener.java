/*
 * Opens the QueryRecharge screen from a RechargeActivity with an explicit intent that carries no
 * extras.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

// 
// Set the query recharge listener. 
//
class OpenQueryRechargeClickListener implements View.OnClickListener {
	final RechargeActivity activity ;
	
	OpenQueryRechargeClickListener(RechargeActivity acivity){
		this.activity=acivity;
	}
	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(activity, QueryRecharge.class);
		activity.startActivity(i);
		
	}
}
