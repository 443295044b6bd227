/*
 * Exercises the keyword search page. A search puts the keyword into the goods-list Intent as both
 * keyword and gc_name, closes the page and records the keyword as history. A later page lists that
 * history newest first and replays a keyword when its row is clicked. Each page is built fresh, so
 * it reloads the stored history when it opens.
 */
package net.galsalin.android.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.galsalin.android.ui.fenlei.Fenlei_Activity;

import net.galsalin.android.MallTest;
import net.galsalin.android.model.Search;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends MallTest {

	/**
	 * Adds store_id only when one is given, so a plain search carries no store.
	 */
	private static SearchActivity open(String storeId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
		if (storeId != null) {
			intent.putExtra("store_id", storeId);
		}
		return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
	}

	/**
	 * Types the keyword, presses search and returns the Intent the page started, or null when the
	 * click started nothing.
	 */
	private static Intent search(SearchActivity activity, String keyword) {
		((EditText) activity.findViewById(R.id.search_edit)).setText(keyword);
		activity.findViewById(R.id.search_button).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void searchesOpenTheGoodsListAndComeBackAsSuggestions() {
		SearchActivity activity = open(null);
		Intent list = search(activity, "耳机");
		assertEquals(Fenlei_Activity.class.getName(), list.getComponent().getClassName());
		assertEquals("耳机", list.getStringExtra("keyword"));
		assertEquals("耳机", list.getStringExtra("gc_name"));
		assertFalse(list.hasExtra("store_id"));
		assertTrue(activity.isFinishing());
		// A second page searches 苹果, so the next page has two entries in its history.
		search(open(null), "苹果");

		activity = open(null);
		ListView suggestions = activity.findViewById(R.id.search_list);
		// The newer keyword comes first: 苹果 is at row 0 and 耳机 at row 1.
		assertEquals(2, suggestions.getAdapter().getCount());
		assertEquals("苹果", ((Search) suggestions.getAdapter().getItem(0)).searchKeyWord);
		// Clicking a history row searches its keyword again, with the same two extras as a typed
		// search.
		shadowOf(suggestions).performItemClick(1);
		list = shadowOf(activity).getNextStartedActivity();
		assertEquals("耳机", list.getStringExtra("keyword"));
		assertEquals("耳机", list.getStringExtra("gc_name"));
	}

	@Test
	public void twoSearchesFromOnePageAreBothKept() {
		SearchActivity activity = open(null);
		search(activity, "耳机");
		// The first search marks the page finishing, yet a second search from the same page still
		// starts a list and is stored. Both keywords then appear, with the older 耳机 at row 1.
		search(activity, "苹果");
		ListView suggestions = open(null).findViewById(R.id.search_list);
		assertEquals(2, suggestions.getAdapter().getCount());
		assertEquals("耳机", ((Search) suggestions.getAdapter().getItem(1)).searchKeyWord);
	}

	@Test
	public void aStoresSearchKeepsTheStoreAndAnEmptyKeywordIsRefused() {
		SearchActivity activity = open("2");
		// An empty keyword starts nothing and shows a toast.
		assertNull(search(activity, ""));
		assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());
		// A page opened for store 2 passes that store_id on to the goods list.
		assertEquals("2", search(activity, "手机").getStringExtra("store_id"));

		activity = open(null);
		activity.findViewById(R.id.search_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
