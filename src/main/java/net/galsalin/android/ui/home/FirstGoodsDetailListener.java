/*
 * On a tap, starts the goods details screen for the row's first item. The goods_id comes from the
 * map stored under "f", and the row must contain it.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.Map;

class FirstGoodsDetailListener implements View.OnClickListener
{
	final HomeAc activity;
	final Map item;

	FirstGoodsDetailListener(HomeAc activity, Map item)
	{
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View arg0)
	{
		Intent intent = new Intent(activity, Goodsdetailsx_Activity.class);
		intent.putExtra("goods_id", (String)((Map)item.get("f")).get("goods_id"));
		activity.startActivity(intent);
	}
}
