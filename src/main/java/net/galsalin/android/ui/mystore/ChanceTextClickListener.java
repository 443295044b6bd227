/*
 * Opens the share dialog of SharedMoreChance with the title and text content fixed when this
 * listener was built, so each item keeps its own values.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class ChanceTextClickListener implements View.OnClickListener {

	final SharedMoreChance chance;
	final String title;
	final String content;
	
	ChanceTextClickListener(SharedMoreChance chance, String title, String content) {
		this.chance = chance;
		this.title = title;
		this.content = content;
	}
	
	@Override
	public void onClick(View v) {
		chance.showShareDialog(title, content);
	}

}
