/*
 * Opens the goods details screen for the second item of a two-item row, reading goods_id from the
 * nested map under "s". Single-item rows have no "s" entry, so this listener only fits full rows.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.Map;

class SecondGoodsClickListener implements View.OnClickListener
{
	final HomeAc activity;
	final Map item;

	SecondGoodsClickListener(HomeAc activity, Map item)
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
