/*
 * Handles a tap on an ad entry by opening WebForActivity with the entry's adv_link and pic_name,
 * but when the entry's has_login flag is "1" it first requires a non-empty login key.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import java.util.Map;

class AdClickListener implements View.OnClickListener {

    final HomeAc activity;
    final Map data;

    AdClickListener(HomeAc homeac, Map map1) {
        activity = homeac;
        data = map1;
    }

    @Override
    public void onClick(View view) {
        // Only the exact string "1" requires a login, and any other value opens the page directly.
        // A map without has_login gives null here, and the equals call then throws.
        if(((String)data.get("has_login")).equals("1")){
        	if(activity.app.getLoginKey() != null && !activity.app.getLoginKey().equals("")){
		        Intent intent = new Intent();
		        intent.putExtra("weburl", (String)data.get("adv_link"));
		        intent.putExtra("title", (String)data.get("pic_name"));
		        intent.setClass(activity, WebForActivity.class);
		        activity.startActivity(intent);
        	}else{
        		activity.showToast("请登录!");
        	}
        }else{
        	Intent intent = new Intent();
            intent.putExtra("weburl", (String)data.get("adv_link"));
            intent.putExtra("title", (String)data.get("pic_name"));
            intent.setClass(activity, WebForActivity.class);
            activity.startActivity(intent);
        }
    }
}
