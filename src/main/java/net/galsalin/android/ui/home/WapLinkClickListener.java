/*
 * Opens a home wap item's wap_link in WebForActivity with wap_name as the title. If the link is
 * "#" or "[]", it instead shows a toast saying there is nothing more.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import java.util.Map;

class WapLinkClickListener implements View.OnClickListener{
	final HomeAc home;
	final Map wapItem;
	WapLinkClickListener(HomeAc home,Map wapItem) {
    	this.home = home;
    	this.wapItem=wapItem;
    }	
	@Override
	public void onClick(View v) {
		// wap_link must be present, since a null value throws here.
		if (((String)wapItem.get("wap_link"))
				.equals("#")
				|| ((String)wapItem.get("wap_link"))
						.equals("[]"))
			home.showToast("没有更多了~");
		else {
			Intent intent = new Intent();
			intent.putExtra("weburl", (String)wapItem.get("wap_link"));
			intent.putExtra("title", (String)wapItem.get("wap_name"));
			intent.setClass(home,WebForActivity.class);
			home.startActivity(intent);
		}
	}
}
