/*
 * Cancels the search screen: returns result code 1 with an empty "result" extra and closes the
 * activity. SubmitSearchClickListener uses the same code, so only the empty extra tells a cancel
 * apart.
 */
package net.galsalin.android.sale;

import android.content.Intent;
import android.view.View;

/** 取消搜索 */
	class CancelSearchClickListener implements
			android.view.View.OnClickListener {
		final Sale_Search_Activity activity;

		CancelSearchClickListener(Sale_Search_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent mIntent = new Intent();
			mIntent.putExtra("result", "");
			// 设置结果，并进行传送
			activity.setResult(1, mIntent);
			activity.finish();
		}

	}
