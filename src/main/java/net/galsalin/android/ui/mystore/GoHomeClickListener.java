/*
 * Returns to MainActivity through the context that PromptDialog last stored. CLEAR_TOP closes any
 * activities above an existing MainActivity in the task.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.MainActivity;

final class GoHomeClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(PromptDialog.context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PromptDialog.context.startActivity(intent);
	
	}
}
