/*
 * Ends the address list's pull-up refresh animation when the delayed post fires, without loading
 * data.
 */
package net.galsalin.android.sale;

class PullUpRefreshTask2 implements Runnable {
	final AddressRefreshListener owner;

	PullUpRefreshTask2(AddressRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.refreshListView.onRefreshComplete();
	}
}
