/*
 * Click listener that takes taps on its view and does nothing with them.
 */
package com.dramevo.Fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	EmptyClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// clicks are ignored
	}
}
