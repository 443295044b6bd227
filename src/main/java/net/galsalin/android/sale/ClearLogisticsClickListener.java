/*
 * Submits the delivery with no logistics by passing an empty string to submitDeliver on the second
 * shipping step.
 */
package net.galsalin.android.sale;

import android.view.View;

/**
	 * 无物流
	 * 
	 */
	class ClearLogisticsClickListener implements
			android.view.View.OnClickListener {
		final Sale_SendProductStep2_Activity activity;

		ClearLogisticsClickListener(Sale_SendProductStep2_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// 调用提交
			activity.submitDeliver("");
		}
	}
