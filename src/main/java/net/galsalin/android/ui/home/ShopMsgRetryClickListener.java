/*
 * Tapping the error area restores the shopmsg layout and reruns initViews, reaching the activity
 * through the error listener that built this listener.
 */
package net.galsalin.android.ui.home;

import android.view.View;

import net.talranor.android.R;

class ShopMsgRetryClickListener implements View.OnClickListener {
	final ShopMsgErrorListener owner;

	ShopMsgRetryClickListener(ShopMsgErrorListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.setContentView(R.layout.shopmsg);
		owner.activity.initViews();
	}
}
