/*
 * Closes the address screen when the attached view is clicked.
 */
package net.galsalin.android.sale;

import android.view.View;

// 销毁监听器
class FinishActivityListener implements View.OnClickListener {
	final Sale_Address_Activity activity;
	FinishActivityListener(Sale_Address_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
