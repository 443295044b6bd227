/*
 * Tab-click handler with the same logic as CategoryClickListener. When the network is available it
 * scrolls to the tab at id times view height; for a newly chosen tab it clears the container and
 * loads sub-classes for that tab's cid.
 */
package net.galsalin.android.ui.type;

import android.view.View;

import net.galsalin.android.NetworkChecker;

class CategoryTabClickListener implements View.OnClickListener {
	final Goods_Classification_Activity activity;

	CategoryTabClickListener(Goods_Classification_Activity outer) {
		this.activity = outer;
	}

	@Override
	public void onClick(View v) {
		NetworkChecker netChecker = new NetworkChecker(activity);
		if (netChecker.isNetworkAvailable()) {

			int pos = v.getId();
			int hei = v.getHeight();
			activity.scrollView.smoothScrollTo(0, pos * hei);
			// selectedIndex is updated only after this check, so the comparison sees the previous
			// selection. For example, clicking 2 after 0 reloads, and clicking 2 again does not.
			if (pos != activity.selectedIndex) {
				activity.categoryContainer.removeAllViews();
				activity.currentCategoryId = activity.rootCategories.get(pos).get("cid").toString();
				activity.loadSubClasses();
			}
			activity.selectedIndex = pos;
		}
	}
}
