/*
 * Submits a search: a blank keyword only shows a toast. Otherwise the trimmed keyword is saved,
 * and result code 1 returns with queryString, such as "&order_sn=", as the "result" extra.
 */
package net.galsalin.android.sale;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class SubmitSearchClickListener implements android.view.View.OnClickListener {
		final Sale_Search_Activity activity;

		SubmitSearchClickListener(Sale_Search_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Whitespace-only input counts as empty because the text is trimmed first.
			if (activity.keywordEdit.getText().toString().trim().equals("")
					|| activity.keywordEdit.getText().toString().trim() == null) {
				Toast.makeText(activity.getApplication(),
						"搜索内容不能为空噢！", Toast.LENGTH_SHORT).show();
			} else {
				activity.saveSearchKeyword(activity.keywordEdit.getText().toString().trim());
				Intent mIntent = new Intent();
				// Only the field prefix is returned; the keyword itself reaches the caller through
				// saveSearchKeyword, not the intent.
				mIntent.putExtra("result", activity.queryString);
				// 设置结果，并进行传送
				activity.setResult(1, mIntent);
				activity.finish();
			}
		}
	}
