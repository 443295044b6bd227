package net.galsalin.android.ui.type;

import android.view.View;

import net.talranor.android.R;

class RetryClickListener implements View.OnClickListener {
	final ConnectionErrorListener parent;

	RetryClickListener(ConnectionErrorListener outer) {
		this.parent = outer;
	}

	@Override
	public void onClick(View v) {
		// Restores the main layout and its views before reloading the root categories.
		parent.activity.setContentView(R.layout.goods_classification_activity);
		parent.activity.initViews();
	}
}
