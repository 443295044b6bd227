/*
 * Covers goods and store favourites, footprints, and the fuller favourites and history lists, each
 * opened with a bare intent. Rows added to the fake server's tables make a first page plus one
 * more page. The test then clicks the more button and waits for both the list and the button to
 * change. Rows are counted as children of the collection layout, which include the more button
 * while it is attached.
 */
package net.galsalin.android.ui.mystore;

import static net.galsalin.android.ui.mystore.WalletTest.childText;
import static net.galsalin.android.ui.mystore.WalletTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.concurrent.atomic.AtomicReference;

import net.galsalin.android.MallTest;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.home.WebForActivity;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Goods and store favourites and footprints, opened as the member hub's counters open them (no extras). */
public class CollectionTest extends MallTest {

	private static <T extends Activity> T open(Class<T> type) {
		// An explicit intent with no extras, the way the member hub's counters start these
		// screens.
		return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	private static ViewGroup rows(Activity screen) {
		return (ViewGroup) screen.findViewById(R.id.collectiongoods_list);
	}

	/** Waits for the list to hold count rows (the more button counted) and for the more button to be there or not. */
	private static void awaitRows(Activity screen, int count, View more, boolean withMore) throws Exception {
		// The button's parent becomes null once it is removed from the list, so checking the
		// parent tells whether more pages are offered.
		waitFor(() -> rows(screen).getChildCount() == count && (more.getParent() != null) == withMore);
	}

	private static void loadMore(Activity screen) {
		screen.findViewById(R.id.load_more_text).performClick();
		// idleFor(1000) lets the work queued by the click run before the rows are counted.
		idleFor(1000);
	}

	private void add(String table, int count, String field, String value) throws Exception {
		for (int i = 0; i < count; i++) {
			// Every seeded row belongs to member 1 with the same fav_time, so repeated copies of
			// one goods or store make extra rows without new goods data.
			server.store.seed.getJSONArray(table).put(new JSONObject().put(field, value).put("member_id", "1").put("fav_time", "1700000000"));
		}
	}

	@Test
	public void goodsFavouritesPageByPageAndOpenTheGoods() throws Exception {
		login("1");
		add("favorites", 9, "fav_id", "101");
		GoodsCollection goods = open(GoodsCollection.class);
		// Member 1's two favourites plus nine copies give 11; the first page shows 10 rows plus
		// the more button, and after loading, the one extra row replaces the button, so the count
		// stays 11.
		awaitRows(goods, 11, goods.moreView, true);
		assertEquals("示例手机 X2 Pro", childText(rows(goods), 0, R.id.textCartGoodsName));
		assertEquals("￥2999.00", childText(rows(goods), 0, R.id.textCartGoodsPrice));
		loadMore(goods);
		awaitRows(goods, 11, goods.moreView, false);
		rows(goods).getChildAt(1).performClick();
		Intent detail = shadowOf(goods).getNextStartedActivity();
		assertEquals(Goodsdetailsx_Activity.class.getName(), detail.getComponent().getClassName());
		assertEquals("201", detail.getStringExtra("goods_id"));
		assertOverTls("op=favorites_list");
	}

	@Test
	public void aMemberWithoutFavouritesIsToldSo() throws Exception {
		// Member 2 has no favourites, stores or footprints, so each screen shows its own empty
		// toast.
		login("2");
		open(GoodsCollection.class);
		waitFor(() -> "您还没有收藏任何商品哟！".equals(ShadowToast.getTextOfLatestToast()));
		open(StoreCollection.class);
		waitFor(() -> "您还没有收藏任何店铺哟！".equals(ShadowToast.getTextOfLatestToast()));
		open(FootsCollection.class);
		waitFor(() -> "您还没有任何浏览足迹哟！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theFullerFavouritesListDeletesInEditMode() throws Exception {
		login("1");
		FavoritesListActivity favorites = open(FavoritesListActivity.class);
		ListView list = favorites.favoritesListView;
		waitFor(() -> favorites.favoritesAdapter.getCount() == 2);
		assertEquals("示例手机 X2 Pro", rowText(list, 0, R.id.textGoodsName));
		// getView builds a fresh row, so the delete icon's visibility reflects the current mode;
		// it is hidden outside edit mode.
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.imageFacoritesDeleteButton).getVisibility());
		list.performItemClick(null, 1, 1);
		assertEquals("201", shadowOf(favorites).getNextStartedActivity().getStringExtra("goods_id"));

		// Edit mode relabels the button and shows the delete icon on rows built after the switch.
		favorites.editButton.performClick();
		assertEquals("完成", favorites.editButton.getText().toString());
		View delete = list.getAdapter().getView(0, null, list).findViewById(R.id.imageFacoritesDeleteButton);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		waitFor(() -> favorites.favoritesAdapter.getCount() == 1);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals("红富士苹果 5斤", rowText(list, 0, R.id.textGoodsName));
		// The server's table drops to the single favourite still on screen.
		assertEquals(1, server.store.seed.getJSONArray("favorites").length());
		assertOverTls("op=favorites_list");
	}

	@Test
	public void aDeleteAfterPagingShowsTheServersFavouritesFromPageOne() throws Exception {
		login("1");
		add("favorites", 9, "fav_id", "101");
		FavoritesListActivity favorites = open(FavoritesListActivity.class);
		ListView list = favorites.favoritesListView;
		waitFor(() -> favorites.favoritesAdapter.getCount() == 10);
		// Calling the scroll callbacks directly reports the last row as visible and the scroll as
		// idle, which loads the next page and takes 10 rows to 11.
		favorites.onScroll(list, 0, list.getCount(), list.getCount());
		favorites.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> favorites.favoritesAdapter.getCount() == 11);
		favorites.editButton.performClick();
		list.getAdapter().getView(0, null, list).findViewById(R.id.imageFacoritesDeleteButton).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// The reload after the delete asks for page one again, so the list holds ten rows instead
		// of keeping the earlier page plus a trimmed second page.
		waitFor(() -> favorites.favoritesAdapter.getCount() == 10);
		assertEquals("红富士苹果 5斤", rowText(list, 0, R.id.textGoodsName));
	}

	@Test
	public void storeFavouritesPageByPageAndOpenTheStore() throws Exception {
		login("1");
		for (int i = 0; i < 10; i++) {
			// Store 1 is copied under ids 10 to 19 with new names and favourited, giving member 1
			// more stores than one page holds.
			server.store.seed.getJSONArray("stores").put(new JSONObject(server.store.find("stores", "store_id", "1").toString())
					.put("store_id", String.valueOf(10 + i)).put("store_name", "收藏店铺" + i));
			add("store_favorites", 1, "store_id", String.valueOf(10 + i));
		}
		StoreCollection stores = open(StoreCollection.class);
		awaitRows(stores, 11, stores.footerView, true);
		assertEquals("数码专营店", childText(rows(stores), 0, R.id.textStoreName));
		loadMore(stores);
		awaitRows(stores, 11, stores.footerView, false);
		rows(stores).getChildAt(0).performClick();
		Intent web = shadowOf(stores).getNextStartedActivity();
		assertEquals(WebForActivity.class.getName(), web.getComponent().getClassName());
		// A store row opens the web screen with that store's page address and name.
		assertEquals("http://www.store.example/wap/tmpl/store.html?store_id=2", web.getStringExtra("weburl"));
		assertEquals("数码专营店", web.getStringExtra("title"));
	}

	@Test
	public void footprintsShowTheGoodsLastViewedFirst() throws Exception {
		String key = login("1");
		AtomicReference<ResponseData> viewed = new AtomicReference<>();
		// Fetching goods 102's detail with the member's key records a footprint, so that goods
		// leads the footprint list.
		HttpHelper.get("http://www.mall.example/mobile/index.php?act=goods&op=goods_detail&goods_id=102&key=" + key, viewed::set);
		waitFor(() -> viewed.get() != null);
		FootsCollection foots = open(FootsCollection.class);
		// Four footprints fit one page, so no more button is attached.
		awaitRows(foots, 4, foots.footerView, false);
		assertEquals("示例手机 X2 Pro", childText(rows(foots), 0, R.id.textCartGoodsName));
		assertEquals("蓝牙耳机", childText(rows(foots), 1, R.id.textCartGoodsName));
		rows(foots).getChildAt(3).performClick();
		// The last row is goods 101, the footprint viewed longest ago.
		assertEquals("101", shadowOf(foots).getNextStartedActivity().getStringExtra("goods_id"));

		HistoryBrowseListActivity history = open(HistoryBrowseListActivity.class);
		ListView list = (ListView) history.findViewById(R.id.listViewHistory);
		// The history list shows the same four footprints in a ListView.
		waitFor(() -> list.getAdapter().getCount() == 4);
		assertEquals("￥2999.00", rowText(list, 0, R.id.textCartGoodsPrice));
	}
}
