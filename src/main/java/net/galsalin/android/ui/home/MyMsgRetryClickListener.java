/*
 * Tapping the error area restores the mymsg layout and reruns initViews, reaching the activity
 * through the error listener that built this listener.
 */
package net.galsalin.android.ui.home;

import android.view.View;

import net.talranor.android.R;

class MyMsgRetryClickListener implements View.OnClickListener {
	final MyMsgErrorListener owner;

	MyMsgRetryClickListener(MyMsgErrorListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.setContentView(R.layout.mymsg);
		owner.activity.initViews();
	}
}
