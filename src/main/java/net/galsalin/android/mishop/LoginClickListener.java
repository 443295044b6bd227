/*
 * Shows a short toast asking the user to log in before entering the shop, then opens
 * Mishop_loginActivity from Mishop, reached through the popup menu listener.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class LoginClickListener implements OnClickListener{
	final MoreMenuClickListener menu;
	
	LoginClickListener(MoreMenuClickListener menu){
		this.menu = menu;
	}


	public void onClick(View v) {
		Toast.makeText(menu.mishop, "进入米店请先登录！", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent();		
		intent.setClass(menu.mishop,Mishop_loginActivity.class);
		menu.mishop.startActivity(intent);
	}

}
