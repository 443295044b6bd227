/*
 * Opens WebForActivity on the URL that PromptDialog.showDialog last stored. The URL goes in the
 * weburl extra, and the static context comes from the same dialog.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.home.WebForActivity;

final class OpenWebClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(PromptDialog.context,
				WebForActivity.class);
		intent.putExtra("weburl",
				 PromptDialog.webUrl);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PromptDialog.context.startActivity(intent);
	}
}
