package net.galsalin.android.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.adapter.SearchAdapter;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.model.Search;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Search page: a keyword box (optionally within the store of extra "store_id") and the keywords
 * searched before; a search opens the goods list with "keyword" and "gc_name".
 */
public class SearchActivity extends Activity {
	EditText searchEdit;
	ListView searchListView;
	String storeId;
	private MyApp app;
	private List<Search> history = new ArrayList<Search>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		app = (MyApp) getApplication();
		storeId = getIntent().getStringExtra("store_id");
		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchListView = (ListView) findViewById(R.id.search_list);
		findViewById(R.id.search_button).setOnClickListener(new SearchButtonListener(this));
		findViewById(R.id.search_back).setOnClickListener(new CloseSearchListener(this));

		try {
			JSONArray words = new JSONArray(app.getPreference("search_history"));
			for (int i = 0; i < words.length(); i++) {
				history.add(new Search(words.getString(i)));
			}
		} catch (JSONException e) {
			// no keywords searched yet
		}
		SearchAdapter adapter = new SearchAdapter(this);
		adapter.setSearchList(history);
		searchListView.setAdapter(adapter);
		searchListView.setOnItemClickListener(new SuggestionItemClickListener(this));
	}

	/** Every search leaves here with its keyword: it goes first in the list kept for next time. */
	@Override
	public void startActivity(Intent intent) {
		String keyword = intent.getStringExtra("keyword");
		if (keyword != null) {
			JSONArray words = new JSONArray().put(keyword);
			List<Search> updated = new ArrayList<Search>();
			updated.add(new Search(keyword));
			for (Search search : history) {
				if (!keyword.equals(search.searchKeyWord)) {
					words.put(search.searchKeyWord);
					updated.add(search);
				}
			}
			history = updated;
			app.putPreference(words.toString(), "search_history");
		}
		super.startActivity(intent);
	}
}
