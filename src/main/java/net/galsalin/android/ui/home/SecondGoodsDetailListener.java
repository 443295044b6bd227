/*
 * On a tap, starts the goods details screen for the row's second item. The goods_id comes from the
 * map stored under "s", so the row must have a second item.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.Map;

class SecondGoodsDetailListener implements View.OnClickListener
{
	final HomeAc activity;
	final Map item;

	SecondGoodsDetailListener(HomeAc activity, Map item)
	{
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View arg0)
	{
		Intent intent = new Intent(activity, Goodsdetailsx_Activity.class);
		intent.putExtra("goods_id", (String)((Map)item.get("s")).get("goods_id"));
		activity.startActivity(intent);
	}
}
