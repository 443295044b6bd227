/*
 * Closes the shipping step activity on click.
 */
package net.galsalin.android.sale;

import android.view.View;

	class FinishClickListener implements android.view.View.OnClickListener {
		final Sale_SendProductStep2_Activity activity;

		FinishClickListener(Sale_SendProductStep2_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
