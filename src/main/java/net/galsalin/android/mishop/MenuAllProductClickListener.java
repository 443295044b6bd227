/*
 * Opens AllProductActivity from the popup menu's all-products image, starting it from the Mishop
 * activity held by the MoreMenuClickListener passed in.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class MenuAllProductClickListener implements OnClickListener{
	
	final MoreMenuClickListener menu;

	MenuAllProductClickListener(MoreMenuClickListener menu){
		this.menu=menu;
	}
	public void onClick(View v) {
		Intent intent=new Intent();
		intent.setClass(menu.mishop, AllProductActivity.class);
		menu.mishop.startActivity(intent);
	}
}
