/*
 * Opens MishopSearchActivity from the Mishop screen with an intent that carries no extras.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class MishopSearchClickListener implements OnClickListener{
		
	final Mishop mishop;
	MishopSearchClickListener(Mishop mishop){
		this.mishop=mishop;
	}
	public void onClick(View v) {
		Intent intent=new Intent();
		intent.setClass(mishop,MishopSearchActivity.class);
		mishop.startActivity(intent);
	}
}
