/*
 * Click handler for a root-category tab in Goods_Classification_Activity; it acts only when
 * NetworkChecker reports a network.
 */
package net.galsalin.android.ui.type;

import android.view.View;

import net.galsalin.android.NetworkChecker;

class CategoryClickListener implements View.OnClickListener {
	final Goods_Classification_Activity activity;

	CategoryClickListener(Goods_Classification_Activity outer) {
		this.activity = outer;
	}

	@Override
	public void onClick(View v) {
		NetworkChecker netChecker = new NetworkChecker(activity);
		if (netChecker.isNetworkAvailable()) {

			// Tab view ids equal their index in rootCategories, and the scroll target assumes tabs
			// of equal height. For example, tab 3 at 80px high scrolls to y 240.
			int pos = v.getId();
			int hei = v.getHeight();
			activity.scrollView.smoothScrollTo(0, pos * hei);
			// Clicking the already selected tab only scrolls. A different index clears the panel
			// and loads sub-classes for that tab's cid.
			if (pos != activity.selectedIndex) {
				activity.categoryContainer.removeAllViews();
				activity.currentCategoryId = activity.rootCategories.get(pos).get("cid").toString();
				activity.loadSubClasses();
			}
			activity.selectedIndex = pos;
		}
	}
}
