/*
 * Finishes the activity held by a NetworkErrorReceiver when clicked; the receiver attaches it to
 * the error screen's back image.
 */
package net.galsalin.android.common;

import android.view.View;

class ErrorBackListener implements View.OnClickListener {
    final NetworkErrorReceiver receiver;

    ErrorBackListener(NetworkErrorReceiver networkerrorreceiver) {
        super();
        receiver = networkerrorreceiver;
    }

	@Override
	public void onClick(View arg0) {
		receiver.activity.finish();
		
	}
}
