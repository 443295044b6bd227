/*
 * Opens WebForActivity from SharedMoreChance, passing the URL and title fixed at construction as
 * the weburl and title intent extras.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.home.WebForActivity;

class WebPageClickListener implements View.OnClickListener {

	final SharedMoreChance chance;
	final String weburl;
	final String title;
	
	WebPageClickListener(SharedMoreChance chance, String weburl, String title) {
		this.chance = chance;
		this.weburl = weburl;
		this.title = title;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
        intent.putExtra("weburl", weburl);
        intent.putExtra("title", title);
        // setClass gives the intent an explicit target, so it goes straight to WebForActivity.
        intent.setClass(chance, WebForActivity.class);
        chance.startActivity(intent);
	}

}
