/*
 * Smoothly scrolls the index fragment's parent scroll view back to its top.
 */
package com.dramevo.Fragment;

class ScrollToTopRunnable implements Runnable {
	final IndexFragment fragment;
	ScrollToTopRunnable(IndexFragment fragment) { 
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.parentScrollView.smoothScrollTo(0,0);
	}
}
