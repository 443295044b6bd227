/*
 * Opens GoodsDetailsActivity for one shop row, passing the row's goods id and mishop id as the
 * "goods_id" and "mishop_id" extras, using the adapter's activity as context.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.type.GoodsDetailsActivity;

class GoodsDetailClickListener implements View.OnClickListener{
	final MyShopAdapter adapter;
	final String goodsId;
	final String mishopId;
	
	GoodsDetailClickListener(MyShopAdapter adapter,String goodsId,String mishopId){
		this.adapter = adapter;
		this.goodsId = goodsId;
		this.mishopId = mishopId;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,GoodsDetailsActivity.class);
		intent.putExtra("goods_id", goodsId);
		intent.putExtra("mishop_id", mishopId);
		adapter.activity.startActivity(intent);
	}

}
