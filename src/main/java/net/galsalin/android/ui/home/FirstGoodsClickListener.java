/*
 * Opens the goods details screen for the first item of a two-item row. goods_id is read from the
 * nested map under "f", so the row must hold that entry or the tap throws.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.Map;

class FirstGoodsClickListener implements View.OnClickListener
{
	final HomeAc activity;
	final Map item;

	FirstGoodsClickListener(HomeAc activity, Map item)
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
