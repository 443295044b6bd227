/*
 * Clears the point layout and then shows the given advert rows, so a rebuild does not stack new
 * children on old ones.
 */
package com.dramevo.Fragment;

import java.util.ArrayList;

class RowsRefreshRunnable implements Runnable {
	final ArrayList rows;
	final HomeFragment fragment;
	RowsRefreshRunnable(HomeFragment fragment, ArrayList rows) {
		this.fragment = fragment;
		this.rows = rows;
	}

	@Override
	public void run() {
		fragment.pointLayout.removeAllViews();
		fragment.showAdverts(rows);
	}
}
