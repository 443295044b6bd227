/*
 * Reloads the commission list for the bill state of the tapped radio button. Each of the four
 * cases stores billState, resets currentPage to 1, replaces params with key and bill_state, then
 * calls loadData. Any other id does nothing.
 */
package net.galsalin.android.mishop;

import android.view.View;
import android.widget.RadioButton;

import java.util.HashMap;

import net.talranor.android.R;

class YongjinStateClickListener implements View.OnClickListener {
	final  Mishop_YongjinmanageActivity activity;
	YongjinStateClickListener(Mishop_YongjinmanageActivity context)
	{
		activity=context;
	}

	@Override
	public void onClick(View v) {
		RadioButton rb=(RadioButton)v;
		switch(rb.getId())
		{
		case R.id.midian_yongjin_radiobutton1:
		  	// The fresh params map carries only key and bill_state, so no earlier request values
		  	// reach loadData.
		  	activity.billState="state_finished";
		    activity.currentPage=1;	
			//构建请求参数
			activity.params=new HashMap<String,String>();
			activity.params.put("key",activity.key );
			activity.params.put("bill_state", "state_finished");
			activity.loadData();
			break;
		case R.id.midian_yongjin_radiobutton2:
			activity.billState="state_confirm";
			activity.currentPage=1;
			//构建请求参数
			activity.params=new HashMap<String,String>();
			activity.params.put("key",activity.key );
			activity.params.put("bill_state", "state_confirm");
			activity.loadData();
			break;
		// Radio button 3 selects state_audit and, like the others, starts again from page 1.
		case R.id.midian_yongjin_radiobutton3:
			activity.billState="state_audit";
			activity.currentPage=1;
			//构建请求参数
			activity.params=new HashMap<String,String>();
			activity.params.put("key",activity.key );
			activity.params.put("bill_state", "state_audit");
			activity.loadData();
			break;
		case R.id.midian_yongjin_radiobutton4:
			activity.billState="state_bill";
			activity.currentPage=1;
			//构建请求参数
			activity.params=new HashMap<String,String>();
			activity.params.put("key", activity.key);
			activity.params.put("bill_state", "state_bill");
			activity.loadData();
			break;
		 default:
			 break;
		}
	}

}
