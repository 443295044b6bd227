/*
 * Opens LoginActivity from the store screen when tapped, using the store activity as context.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final MyStoreActivity activity;

	LoginClickListener(MyStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, LoginActivity.class);
		this.activity.startActivity(intent);
	}
}
