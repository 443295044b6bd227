/*
 * Opens MishopShowActivity for the first store in Mishop.shopList. It passes the entry as store
 * and its getName value, the shop id, as shopid.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.Serializable;

class StoreDetailClickListener implements OnClickListener{
	
	final Mishop mishop;
	
	StoreDetailClickListener(Mishop mishop){
		this.mishop=mishop;
	}

	public void onClick(View v) {
		Intent intent=new Intent();
		// shopList must be filled and non-empty when clicked, or get(0) throws.
		intent.putExtra("store", (Serializable)mishop.shopList.get(0));
		intent.putExtra("shopid",mishop.shopList.get(0).getName());
		intent.setClass(mishop, MishopShowActivity.class);
		mishop.startActivity(intent);
	}

}
