/*
 * Background thread that shows the crash toast, centered on screen for the long duration, using
 * the CrashHandler's context.
 */
package net.galsalin.android.common;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

class ToastThread extends Thread {
	final CrashHandler crashHandler;

	ToastThread(CrashHandler crashhandler)
	{
		super();
		crashHandler = crashhandler;
	}

	public void run() {
		// Prepares a looper so a toast can be created off the main thread; loop then blocks until
		// the process ends.
		Looper.prepare();
		Toast toast = Toast.makeText(crashHandler.context,
				"很抱歉，我们遇到一些问题，应用即将关闭！", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		Looper.loop();
	}
}
