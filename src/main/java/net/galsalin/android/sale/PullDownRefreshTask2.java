/*
 * Ends the address list's pull-down refresh animation when the delayed post fires, without loading
 * data.
 */
package net.galsalin.android.sale;

class PullDownRefreshTask2 implements Runnable {
	final AddressRefreshListener owner;

	PullDownRefreshTask2(AddressRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.refreshListView.onRefreshComplete();
	}
}
