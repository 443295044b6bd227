/*
 * Opens the category list screen for a tapped suggestion row, passing that row's keyword as both
 * keyword and category name, then finishes the search screen.
 */
package net.galsalin.android.ui.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galsalin.android.ui.fenlei.Fenlei_Activity;

import net.galsalin.android.model.Search;

class SuggestionItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SuggestionItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is fetched by position and cast, so the list's adapter must hold Search items.
		Search search = (Search) activity.searchListView.getItemAtPosition(position);
		Intent search_intent = new Intent(activity, Fenlei_Activity.class);
		search_intent.putExtra("keyword", search.searchKeyWord);
		search_intent.putExtra("gc_name", search.searchKeyWord);
		activity.startActivity(search_intent);
		activity.finish();
	}
}
