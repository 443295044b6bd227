/*
 * Opens the goods details screen for a standalone advert item. The item's adv_link value is passed
 * as goods_id; the map is not expected to hold a goods_id field.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.Map;

class SingleGoodsClickListener implements View.OnClickListener
{
	final HomeAc activity;
	final Map item;

	SingleGoodsClickListener(HomeAc activity, Map item)
	{
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View arg0)
	{
		Intent intent = new Intent(activity, Goodsdetailsx_Activity.class);
		intent.putExtra("goods_id", (String)item.get("adv_link"));
		activity.startActivity(intent);
	}
}
