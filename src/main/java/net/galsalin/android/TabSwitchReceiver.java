/*
 * Switches MainActivity's tab when a broadcast with action "updatatabhost" arrives, using the
 * "intentvalue" extra as the tab tag. For home, type, mystore and cart it records the tag in
 * currentTab, selects it in the tab host and calls setCurrentTab. Order does the same only when a
 * login key exists.
 */
package net.galsalin.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

class TabSwitchReceiver extends BroadcastReceiver {

	final MainActivity activity;
	
	TabSwitchReceiver(MainActivity ma){
		this.activity = ma;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions do nothing, and so do intentvalue texts that match none of the branches.
		if (intent.getAction().equals("updatatabhost")) {
			String msg = intent.getStringExtra("intentvalue");
			if(msg.equals("home")){
				activity.currentTab = "home";
				activity.tabHost.setCurrentTabByTag("home");
				activity.setCurrentTab(activity.currentTab);
			}else if(msg.equals("type")){
				activity.currentTab = "type";
				activity.tabHost.setCurrentTabByTag("type");
				activity.setCurrentTab(activity.currentTab);
			}else if(msg.equals("mystore")){
				activity.currentTab = "mystore";
				activity.tabHost.setCurrentTabByTag("mystore");
				activity.setCurrentTab(activity.currentTab);
			}else if(msg.equals("cart")){
				activity.currentTab = "cart";
				activity.tabHost.setCurrentTabByTag("cart");
				activity.setCurrentTab(activity.currentTab);
			}else if(msg.equals("order")){
				// Without a login key a toast is shown and setCurrentTab reapplies the previous
				// tab. The order button is also unchecked, so the selection stays where it was.
				if (TextUtils.isEmpty(activity.app.getLoginKey())) {
                    Toast.makeText(activity.getApplication(), "\u60a8\u8fd8\u6ca1\u6709\u767b\u5f55\u5594~\uff01",
							Toast.LENGTH_SHORT).show();;
                    activity.setCurrentTab(activity.currentTab);
                    activity.orderTab.setChecked(false);
                }else{
    				activity.currentTab = "order";
    				activity.tabHost.setCurrentTabByTag("order");
    				activity.setCurrentTab(activity.currentTab);
    			
                }
				
			}
		}
	}

}
