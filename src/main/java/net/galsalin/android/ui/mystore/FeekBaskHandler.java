/*
 * Reports feedback submission results on the main thread. Every message first dismisses the
 * progress dialog, if there is one, before a toast is chosen by code.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class FeekBaskHandler extends Handler {
	final FeekBaskActivity activity;
	FeekBaskHandler(FeekBaskActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
    	if (activity.progressDialog != null) {
    		activity.progressDialog.dismiss();
    	}
        // 500 is a load failure, 600 shows the errorMessage set by the worker, 2 is a submit
        // failure, and 3 is a success that also closes the screen.
        switch (msg.what) {
            case 500:
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
                break;
            case 600:
                Toast.makeText(activity, activity.errorMessage, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
        }
    }	
}
