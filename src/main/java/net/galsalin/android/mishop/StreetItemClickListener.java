/*
 * Opens the goods detail screen for a street list row, passing that row's goods_id and mishop_id
 * as extras.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

// 商品项点击监听器，点击后跳转到商品详情页面
class StreetItemClickListener implements View.OnClickListener {

	final MishopStreetAdapter adapter;
	final int position;

	StreetItemClickListener(MishopStreetAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				Goodsdetailsx_Activity.class);
		// 商品编号
		intent.putExtra("goods_id", adapter.items.get(position).get(
				"goods_id"));
		// 店铺编号
		intent.putExtra("mishop_id", adapter.items.get(position).get(
				"mishop_id"));
		adapter.context.startActivity(intent);
	}
}
