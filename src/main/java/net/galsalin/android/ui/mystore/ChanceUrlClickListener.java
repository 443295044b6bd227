/*
 * Opens the share dialog of SharedMoreChance, passing a URL as the second argument; the title and
 * URL are fixed at construction for one item.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class ChanceUrlClickListener implements View.OnClickListener {

	final SharedMoreChance chance;
	final String title;
	final String url;
	
	ChanceUrlClickListener(SharedMoreChance chance, String title, String url) {
		this.chance = chance;
		this.title = title;
		this.url = url;
	}
	
	@Override
	public void onClick(View v) {
		chance.showShareDialog(title, url);
	}

}
