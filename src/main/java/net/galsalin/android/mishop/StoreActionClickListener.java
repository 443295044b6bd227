/*
 * Captures a store's id, name, logo and URL at construction and on click passes them, with the
 * owner's activity, to MyShopAdapter.shareGoods; the clicked view is ignored.
 */
package net.galsalin.android.mishop;

import android.view.View;
import android.view.View.OnClickListener;

class StoreActionClickListener implements OnClickListener {
	
	final MyShopAdapter owner;
	final String storeId;
	final String storeName;
	final String storeLogo;
	final String storeUrl;
	
	StoreActionClickListener(MyShopAdapter owner,
			String storeId,String storeName,String storeLogo,String storeUrl){
		this.owner=owner;
		this.storeId=storeId;
		this.storeName=storeName;
		this.storeLogo=storeLogo;
		this.storeUrl=storeUrl;
	}

	public void onClick(View v) {
		owner.shareGoods(owner.activity,storeId,storeName,storeLogo,storeUrl);
	}

}
