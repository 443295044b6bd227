/*
 * Confirm button of the update dialog. It builds the download address from a fixed server path
 * plus the reply's file field and starts AppUpdateService with the app name and that address as
 * extras. It then dismisses the dialog.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import com.dramevo.service.AppUpdateService;

import net.galsalin.android.ui.custom.dialog.UpdateDialog;

import org.json.JSONObject;

class UpdateDialogConfirmListener implements View.OnClickListener {
	final VersionCheckCallback versionCheck;
	final JSONObject changeInfo;
	final UpdateDialog dialog;

	UpdateDialogConfirmListener(VersionCheckCallback versionCheck,
			JSONObject changeInfo, UpdateDialog dialog) {
		this.versionCheck = versionCheck;
		this.changeInfo = changeInfo;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String RemoteUrl;
		try {
			// If the reply has no file field, getString throws before the service starts and the
			// dialog stays open.
			RemoteUrl = "http://www.shop.example/data/upload/client/"
					+ changeInfo.getString("file");

			Intent updateIntent = new Intent(versionCheck.activity,
					AppUpdateService.class);
			updateIntent.putExtra("Key_App_Name", "示例购物");
			updateIntent.putExtra("Key_Down_Url", RemoteUrl);
			versionCheck.activity.startService(updateIntent);
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
