/*
 * Opens MishopShowActivity for one store shown in AllShopActivity. It passes the CategoryInfo
 * itself as store and its getName value as shopid, which ShopListCallback fills from mishop_id.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;

import net.selrozo.model.CategoryInfo;

class ShopDetailClickListener implements android.view.View.OnClickListener{
	
	final AllShopActivity activity;
	final CategoryInfo shop;
	
	ShopDetailClickListener(AllShopActivity activity,CategoryInfo shop){
		this.activity=activity;
		this.shop=shop;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		// This putExtra overload needs CategoryInfo to be Serializable or Parcelable for the call
		// to compile.
		intent.putExtra("store", shop);
		intent.putExtra("shopid", shop.getName());
		intent.setClass(activity.getApplication(),MishopShowActivity.class);
		activity.startActivity(intent);
	}

}
