/*
 * Opens the MishopStre screen for the first featured goods entry, passing its next value, the
 * goods_mishop_url text, as the next extra.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class FirstStoreClickListener implements OnClickListener{
	
	final Mishop mishop;
	
	
	FirstStoreClickListener(Mishop mishop){
		this.mishop=mishop;
	}

	public void onClick(View v) {
		Intent intent=new Intent();
		// featuredItems needs at least one entry when clicked, or get(0) throws.
		intent.putExtra("next", (String)mishop.featuredItems.get(0).get("next"));
		intent.setClass(mishop,MishopStre.class);
		mishop.startActivity(intent);
	}

}
