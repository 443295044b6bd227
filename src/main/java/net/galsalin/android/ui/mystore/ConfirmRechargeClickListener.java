/*
 * Checks the recharge form of a RechargeActivity and, only when both a phone number and a chosen
 * amount are present and the number passes RechargeActivity.isValidPhone, starts RechargeDetails
 * with both values as extras.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

// 
// Set the phone recharge  listener. 
//
class ConfirmRechargeClickListener implements View.OnClickListener {
	final RechargeActivity activity ;
	
	ConfirmRechargeClickListener(RechargeActivity acivity){
		this.activity=acivity;
	}
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// The two warnings are independent and neither returns, so an empty phone with no amount
		// shows both toasts. The combined test below then decides whether to go on.
		if (activity.phoneEdit.getText().toString().isEmpty() ||  activity.phoneEdit.getText().toString() ==  null) {
			Toast.makeText(activity, "请填写手机号码！",
					Toast.LENGTH_SHORT).show();
		}
		if (activity.pendingText.isEmpty() || activity.pendingText == null) {
			Toast.makeText(activity, "请选择充值金额！",
					Toast.LENGTH_SHORT).show();
		}
		
		if ( !activity.phoneEdit.getText().toString().isEmpty()
		&&  activity.phoneEdit.getText().toString() !=  null 
		&&  !activity.pendingText.isEmpty()&&  activity.pendingText !=  null) {
		   
			if (RechargeActivity.isValidPhone(activity.phoneEdit.getText().toString())) {
				Intent i = new Intent();
				i.putExtra("phone", activity.phoneEdit.getText().toString());		
				// pendingText is the amount string that a SelectAmount listener stored, e.g. "50"
				// after the 50 button. It is sent under the key value.
				i.putExtra("value", activity.pendingText);			
				i.setClass(activity, RechargeDetails.class);	
				activity.startActivity(i);
				
			} else {
				Toast.makeText(activity, "请填写正确的手机号码！",
						Toast.LENGTH_SHORT).show();
			}

		}
		
	
	
	}
}
