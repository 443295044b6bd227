/*
 * Acts on login request results after dismissing any loading dialog. Code 200 saves the entered
 * name and password to prefs and opens the home screen. Code 400 shows responseText and code 500
 * shows a reload toast.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 请求结果处理器
 */
class LoginResultHandler extends Handler {
	final Mishop_loginActivity activity;
	LoginResultHandler(Mishop_loginActivity context){
		activity=context;
	}
	@Override
	public void handleMessage(Message msg) {

		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 200:
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putString("name",
					activity.usernameEdit.getText().toString());
			editor.putString("pass",
					activity.passwordEdit.getText().toString());
			// commit writes synchronously, so the stored values are in place before the home
			// activity starts.
			editor.commit();
			Intent intent = new Intent();
			intent.setClass(activity, Mishop_homeActivity.class);
			activity.startActivity(intent);
			break;
		case 400:
			Toast.makeText(activity, activity.responseText, Toast.LENGTH_SHORT)
					.show();
			break;
		case 500 :// 请求失败
			Toast.makeText(activity, "重新加载", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}

	}
}
