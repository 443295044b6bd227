/*
 * Row click listener that asks its adapter to take that row's goods offline, using the commonId
 * and position captured when the row was bound.
 */
package net.galsalin.android.mishop;

import android.view.View;

class OfflineClickListener implements View.OnClickListener{
	final MyShopAdapter adapter;
	final String commonId;
	final int position;
	OfflineClickListener(MyShopAdapter adapter,String commonId,int position){
		this.adapter = adapter;
		this.commonId = commonId;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.updateGoodsState(commonId, "state_offline", position);
	}
	
}
