/*
 * Saves the tiered price form: only when validateInput passes is message 3 sent to the activity's
 * handler.
 */
package net.galsalin.android.sale;

import android.view.View;

class SaveTpriceClickListener implements android.view.View.OnClickListener {
		final Sale_SetTprice_Activity activity;

		SaveTpriceClickListener(Sale_SetTprice_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// 判断输入合理性 发送提交消息
			if (activity.validateInput()) {
				activity.handler.sendEmptyMessage(3);
			}
		}
	}
