/*
 * Compares the server's version string with the installed one. On a difference it shows the update
 * dialog, wired to the cancel and confirm listeners; on a match it starts UpToDateDelayTask to
 * report no update after a delay.
 */
package net.galsalin.android.ui.mystore;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.custom.dialog.UpdateDialog;

import org.json.JSONObject;

class VersionCheckCallback implements ResponseCallback {
	final SettingActivity activity;

	VersionCheckCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData data) {
		String json = data.getJson();
		try {
			JSONObject jo;
			jo = new JSONObject(json);
			// Any difference counts, not only a higher number: installed 2.0 against server 1.9
			// still shows the dialog.
			if (!activity.currentVersion.equals(jo.getString("version"))) {
				activity.handler.sendEmptyMessage(1);  
				UpdateDialog dialog = new UpdateDialog(activity);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setVersion(jo.getString("version"));
				dialog.setDetail(jo.getString("change_log"));
				dialog.setCancelListener(new UpdateDialogCancelListener(this, dialog));
				dialog.setConfirmListener(new UpdateDialogConfirmListener(this, jo, dialog));
				dialog.show();
			} else {
				new Thread(new UpToDateDelayTask(this)).start();
			}
		} catch (Exception e) {
			// A parse failure or a missing field only dismisses the loading dialog.
			e.printStackTrace();
			activity.handler.sendEmptyMessage(1);
		}
	}
}
