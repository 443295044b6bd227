/*
 * Shows a short "我的米店" toast, then opens the Mishop_MyShop screen from the home activity with an
 * explicit intent, without finishing the home screen.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class OpenMyShopListener implements View.OnClickListener {
	final Mishop_homeActivity activity;
	OpenMyShopListener(Mishop_homeActivity context){
		activity=context;
	}

	@Override
	public void onClick(View v) {
		
        Toast.makeText(activity, "我的米店", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent();
		intent.setClass(activity, Mishop_MyShop.class);
		activity.startActivity(intent);
	}
	
}
