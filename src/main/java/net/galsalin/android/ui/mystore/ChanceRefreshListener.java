/*
 * Reloads the offer data of SharedMoreChance each time its swipe-to-refresh gesture fires.
 */
package net.galsalin.android.ui.mystore;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class ChanceRefreshListener implements OnRefreshListener {

	final SharedMoreChance chance;
	
	ChanceRefreshListener(SharedMoreChance chance) {
		this.chance = chance;
	}
	
	@Override
	public void onRefresh() {
		chance.loadOfferData();
	}

}
