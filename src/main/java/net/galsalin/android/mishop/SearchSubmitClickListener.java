/*
 * Starts a store search with the typed text after all whitespace has been removed.
 */
package net.galsalin.android.mishop;

import android.view.View;

// 搜索按钮点击监听器，点击后验证用户输入关键字并根据关键字查询店铺
class SearchSubmitClickListener implements View.OnClickListener{

	final MishopSearchActivity activity;

	SearchSubmitClickListener(MishopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Example: " a b " becomes "ab"; input that is only spaces becomes empty, and no search
		// starts.
		String key = activity.searchEdit.getText().toString().replaceAll("\\s*", "");
		if (!key.equals("") && !key.isEmpty() && key != null) {
			activity.search(key);
		}
	}

}
