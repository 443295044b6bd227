/*
 * Swipe-to-refresh handler that reloads the classification screen by re-inflating
 * goods_classification_activity and calling initViews, the same steps ClassificationClickListener
 * takes.
 */
package net.galsalin.android.ui.type;

import android.support.v4.widget.SwipeRefreshLayout;

import net.talranor.android.R;

class ClassificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final ClassificationHandler handler;

	ClassificationRefreshListener(ClassificationHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onRefresh() {
		handler.activity.setContentView(R.layout.goods_classification_activity);
		handler.activity.initViews();
	}
}
