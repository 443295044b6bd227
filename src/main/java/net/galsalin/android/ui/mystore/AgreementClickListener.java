/*
 * Opens the service agreement page on a click by starting Menber_level with the agreement address
 * in the url_html extra.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class AgreementClickListener implements OnClickListener{
	 final Mobile_phone_registeredActivity activity;
     AgreementClickListener(Mobile_phone_registeredActivity activity){
     	this.activity = activity;
     }
	@Override
	public void onClick(View v) {
		//注册协议
		Intent intent=new Intent();
		intent.setClass(activity, Menber_level.class);
		intent.putExtra("url_html", "http://www.shop.example/mobile/index.php?act=article&op=getServicesAgreement");
		// The registration screen stays open underneath, unlike RegisterRedirectListener, which
		// also finishes it.
		activity.startActivity(intent);
		
	}
}
