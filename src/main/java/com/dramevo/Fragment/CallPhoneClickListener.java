/*
 * Tries to place the call directly with ACTION_CALL. If the system refuses with a
 * SecurityException, such as when call permission is missing, the same intent is resent as
 * ACTION_DIAL, which only opens the dialer with the number filled in.
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The marquee dialog's "呼叫": calls the hotline 400-000-0000. */
class CallPhoneClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	CallPhoneClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
		try {
			fragment.startActivity(intent);
		} catch (SecurityException e) {
			intent.setAction(Intent.ACTION_DIAL);
			fragment.startActivity(intent);
		}
	}
}
