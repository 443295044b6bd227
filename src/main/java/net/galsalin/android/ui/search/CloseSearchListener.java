/*
 * Hides the soft keyboard attached to the search field's window, then finishes the search
 * activity, so the keyboard is gone when the screen closes.
 */
package net.galsalin.android.ui.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CloseSearchListener implements View.OnClickListener {
	final SearchActivity activity;

	CloseSearchListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(),
				0);

		activity.finish();
	}
}
