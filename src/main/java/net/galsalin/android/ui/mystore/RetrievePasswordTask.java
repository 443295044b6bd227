/*
 * Runnable wrapper that calls requestPassword on the retrieve-password activity when run.
 */
package net.galsalin.android.ui.mystore;

class RetrievePasswordTask implements Runnable {
	final Retrieve_password_Activity activity;

	RetrievePasswordTask(Retrieve_password_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestPassword();
	}
}
