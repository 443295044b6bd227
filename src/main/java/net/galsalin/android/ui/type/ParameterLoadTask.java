/*
 * Lets fetchParameters run on the thread that startLoad creates, off the UI thread.
 */
package net.galsalin.android.ui.type;

class ParameterLoadTask implements Runnable {
	final GoodsParameterFragment fragment;

	ParameterLoadTask(GoodsParameterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.fetchParameters();
	}

}
