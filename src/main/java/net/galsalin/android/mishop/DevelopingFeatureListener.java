/*
 * Click handler that shows a short "功能开发中" toast over the home activity and changes no other
 * state.
 */
package net.galsalin.android.mishop;

import android.view.View;
import android.widget.Toast;

class DevelopingFeatureListener implements View.OnClickListener {
	final Mishop_homeActivity activity;
	DevelopingFeatureListener(Mishop_homeActivity context){
		activity=context;
	}

	@Override
	public void onClick(View v) {
		// Uses the home activity as the toast context, so the toast follows that screen's
		// lifecycle.
		Toast.makeText(activity, "功能开发中", Toast.LENGTH_SHORT).show();
	}
}
