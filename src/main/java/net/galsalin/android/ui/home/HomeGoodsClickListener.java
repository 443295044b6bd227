/*
 * Opens the goods detail screen from the home activity and passes the clicked item's goods_id.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.Map;

class HomeGoodsClickListener implements View.OnClickListener{
	final HomeAc home;
	final Map item;
	HomeGoodsClickListener(HomeAc home,Map item) {
    	this.home = home;
    	this.item=item;
    }	
	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		// The value must be a String or absent; if it is absent, the extra is null.
		intent.putExtra("goods_id",(String)item.get("goods_id"));
		intent.setClass(home,Goodsdetailsx_Activity.class);
		home.startActivity(intent);
	}
}
