/*
 * Starts a keyword search from the search field's text. Empty input only shows a toast. Otherwise
 * the category list screen opens with the text as both keyword and category name, and the search
 * screen finishes.
 */
package net.galsalin.android.ui.search;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galsalin.android.ui.fenlei.Fenlei_Activity;

class SearchButtonListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchButtonListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		String strSuggestion = activity.searchEdit.getText().toString();
		if (strSuggestion.equals("") || strSuggestion.equals("")
				|| strSuggestion == null) {
			Toast.makeText(activity, "请输入搜索内容!", Toast.LENGTH_SHORT)
					.show();
		} else {
			Intent search_intent = new Intent(activity,
					Fenlei_Activity.class);
			search_intent.putExtra("keyword", strSuggestion);
			search_intent.putExtra("gc_name", strSuggestion);
			// The store_id extra is added only when the search activity holds a store id, so a
			// search without one carries no store_id key.
			if (activity.storeId != null) {
				search_intent.putExtra("store_id", activity.storeId);
			}
			activity.startActivity(search_intent);
			activity.finish();
		}
	}
}
