/*
 * Clears the search keyword box when clicked; the chosen search field and queryString are left
 * unchanged.
 */
package net.galsalin.android.sale;

import android.view.View;

class ClearSearchClickListener2 implements android.view.View.OnClickListener {
		final Sale_Search_Activity activity;

		ClearSearchClickListener2(Sale_Search_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.keywordEdit.setText("");
		}
	}
