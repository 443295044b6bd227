/*
 * Settings screen: onCreate reads the installed versionName, routes three buttons to the
 * activity's own onClick and shows logout only when a login key is set. The update button sends
 * message 2 to SettingHandler and asks the server for its version through VersionCheckCallback;
 * clear history and logout post to the server with their own callbacks.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.network.HttpHelper;

/**
 * 设置: checks for a new version of the app, clears the member's browsing history and logs out.
 */
public class SettingActivity extends Activity implements View.OnClickListener {

	Dialog loadingDialog;
	Handler handler;
	/** The version of this app, compared with the server's. */
	String currentVersion = "";
	MyApp app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		app = (MyApp) getApplication();
		// Built here and dismissed at once, so it is ready to show later without appearing when
		// the screen opens.
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
		loadingDialog.dismiss();
		handler = new SettingHandler(this);
		try {
			// If the lookup fails the field keeps "" rather than null.
			currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		findViewById(R.id.setting_back).setOnClickListener(new SettingCloseListener(this));
		findViewById(R.id.setting_update).setOnClickListener(this);
		findViewById(R.id.setting_clear_history).setOnClickListener(this);
		View logout = findViewById(R.id.setting_logout);
		logout.setOnClickListener(this);
		// TextUtils.isEmpty treats both null and "" as logged out.
		logout.setVisibility(TextUtils.isEmpty(app.getLoginKey()) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_update:
			handler.sendEmptyMessage(2);
			HttpHelper.get("http://www.shop.example/mobile/index.php?act=index&op=apk_version", new VersionCheckCallback(this));
			break;
		case R.id.setting_clear_history:
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("key", app.getLoginKey());
			HttpHelper.post("http://www.shop.example/mobile/index.php?act=member_viewed&op=clearall", params,
					new ClearHistoryCallback(this));
			break;
		case R.id.setting_logout:
			HashMap<String, String> logoutParams = new HashMap<String, String>();
			logoutParams.put("username", app.getLoginName());
			logoutParams.put("key", app.getLoginKey());
			logoutParams.put("client", "android");
			HttpHelper.post("http://www.shop.example/mobile/index.php?act=logout", logoutParams,
					new SettingResponseCallback(this));
			// The key is cleared and the screen closed right away, without waiting for the logout
			// reply, so locally the member is logged out even if the request fails.
			app.setLoginKey("");
			finish();
			break;
		}
	}
}
