/*
 * Closes the store search screen by finishing its activity when the attached view is clicked.
 */
package net.galsalin.android.mishop;

import android.view.View;

// 返回按钮点击监听器，点击后关闭当前页面
class SearchBackClickListener implements View.OnClickListener {

	final MishopSearchActivity activity;

	SearchBackClickListener(MishopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
