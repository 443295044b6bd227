/*
 * Click handler that rebuilds the classification screen by setting goods_classification_activity
 * as the content view again and rerunning initViews.
 */
package net.galsalin.android.ui.type;

import android.view.View;

import net.talranor.android.R;

class ClassificationClickListener implements View.OnClickListener {

	final ClassificationHandler handler;

	ClassificationClickListener(ClassificationHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.setContentView(R.layout.goods_classification_activity);
		handler.activity.initViews();
	}
}
