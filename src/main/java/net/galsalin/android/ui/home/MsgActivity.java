/*
 * Sets the layout, keeps the application object as MyApp, and gives each of the two message rows
 * its own click listener.
 */
package net.galsalin.android.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;

/** Message centre: system messages (open to all) and my private messages (after login). */
public class MsgActivity extends Activity {
	MyApp loginManager;

	/**
	 * Public with a View parameter, which is the signature android:onClick in a layout needs. It
	 * just closes the screen.
	 */
	public void back_msg(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg);
		// The cast requires the app's Application class to be MyApp.
		loginManager = (MyApp) getApplication();
		findViewById(R.id.msg_shop_layout).setOnClickListener(new MsgClickListener(this));
		findViewById(R.id.msg_my_layout).setOnClickListener(new MyMsgClickListener(this));
	}
}
