/*
 * Retries after a load error by restoring the main SharedMoreChance layout and re-running both
 * share SDK setup and view setup on it.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

import net.talranor.android.R;

class RetryClickListener2 implements View.OnClickListener {

	final ChanceErrorListener parent;
	
	RetryClickListener2(ChanceErrorListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		parent.chance.setContentView(R.layout.sharemorechance);
        parent.chance.initShareSdk();
        parent.chance.initViews();
	}

}
