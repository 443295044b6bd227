/*
 * Opens AllShopActivity from the popup menu's all-shops image, starting it from the Mishop
 * activity held by the MoreMenuClickListener passed in.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class MenuAllShopClickListener implements OnClickListener{
	
	final MoreMenuClickListener menu;

	MenuAllShopClickListener(MoreMenuClickListener menu){
		this.menu=menu;
	}

	public void onClick(View v) {
		Intent intent=new Intent();
		intent.setClass(menu.mishop, AllShopActivity.class);
		menu.mishop.startActivity(intent);
	}
	
}
