/*
 * Runs on a new thread when the versions match. After two seconds it sends message 3, which
 * dismisses the dialog and reports no update.
 */
package net.galsalin.android.ui.mystore;

class UpToDateDelayTask implements Runnable {
	final VersionCheckCallback versionCheck;

	UpToDateDelayTask(VersionCheckCallback versionCheck) {
		this.versionCheck = versionCheck;
	}

	@Override
	public void run() {
		// 模拟网络访问
		try {
			Thread.sleep(2000);
			versionCheck.activity.handler.sendEmptyMessage(3);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
};
