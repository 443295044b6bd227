/*
 * Robolectric tests of the home tab, HomeNewsActivity inside MainActivity's tab host, against the
 * server and seed JSON held by MallTest. The home fragment shows tab names, ads, columns and a
 * paged guess-you-like list, all driven by the server. Four channel pages each show their own
 * seeded page and add favourites. Entries open their screens or ask a visitor to log in, and the
 * cached home data is shown when the server is gone. Each test edits the seed before openHomeTab,
 * which returns only once the first list rows exist.
 */
package com.dramevo.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import mallserver.MallServer;

import net.galsalin.android.MainActivity;
import net.galsalin.android.MallTest;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.ui.home.MsgActivity;
import net.galsalin.android.ui.home.WebCommonActivity;
import net.galsalin.android.ui.mystore.RechargeActivity;
import net.galsalin.android.ui.search.SearchActivity;
import net.talranor.android.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeNewsActivityTest extends MallTest {

	/**
	 * Kept so tests can check MainActivity's tab host after the home screen switches tabs.
	 */
	private MainActivity main;

	/** Goods 301… (looked at less than the seeded ones), so that "guess you like" has a second page. */
	public static void addGoods(MallServer server, int count) throws Exception {
		// For count 4 this appends goods 301 to 304, named 新品1 to 新品4, priced 19.00 to 49.00, with
		// click counts 11 to 14; the id is "30" plus i, so i = 10 would give 3010.
		for (int i = 1; i <= count; i++) {
			server.store.seed.getJSONArray("goods").put(new JSONObject().put("goods_id", "30" + i).put("goods_name", "新品" + i)
					.put("goods_price", i + "9.00").put("goods_marketprice", i + "9.90").put("goods_click", "1" + i)
					.put("goods_image", "http://www.shop.example/data/upload/shop/goods/30" + i + ".png"));
		}
	}

	/**
	 * The home tab as the program reaches it: MainActivity opened on tab_id 0, moved off and back by the
	 * "updatatabhost" broadcast, its home radio tapped (openTab starts the tab's Intent).
	 */
	private HomeNewsActivity openHomeTab() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab_id", 0)).setup().get();
		assertEquals("home", main.getTabHost().getCurrentTabTag());
		// Switching to the cart tab first makes the broadcast's return to home an observable
		// change.
		main.findViewById(R.id.main_tab_cart).performClick();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("updatatabhost").putExtra("intentvalue", "home"));
		waitFor(() -> "home".equals(main.getTabHost().getCurrentTabTag()));
		assertTrue(((RadioButton) main.findViewById(R.id.main_tab_home)).isChecked());
		HomeNewsActivity home = openTab(main, R.id.main_tab_home, HomeNewsActivity.class);
		HomeFragment first = homeFragment(home);
		// Waiting on the guess-you-like rows means the home data has arrived before any test reads
		// the page.
		waitFor(() -> first.favoriteGoodsLayout.getChildCount() > 0);
		return home;
	}

	private static HomeFragment homeFragment(HomeNewsActivity home) {
		return (HomeFragment) page(home, 0);
	}

	private static Fragment page(HomeNewsActivity home, int index) {
		// FragmentPagerAdapter tags a page android:switcher:<pager id>:<position>, so index 0 is
		// the home fragment and 1 to 4 are the channel pages.
		return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager + ":" + index);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String nextScreen(HomeNewsActivity home) {
		Intent next = shadowOf(home).getNextStartedActivity();
		// null when nothing was started, which lets tests assert that a click went nowhere.
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void homeTabShowsTheServersHomeRenamesItsTabsAndLoadsMore() throws Exception {
		// Renaming channel 1 in the seed checks that the second tab's title comes from the server.
		server.store.seed.getJSONArray("home_index_channel").getJSONObject(1).put("title", "数码");
		addGoods(server, 4);
		HomeNewsActivity home = openHomeTab();
		HomeFragment fragment = homeFragment(home);
		View view = fragment.getView();
		waitFor(() -> "数码".equals(text(home.getWindow().getDecorView(), R.id.tab_2)));
		assertEquals("首页", text(home.getWindow().getDecorView(), R.id.tab_1));
		assertEquals("充值中心", text(view, R.id.homeac_avd_txf));
		assertEquals("米金融", text(view, R.id.homeac_avd_txs));
		assertEquals(3, fragment.adPager.getAdapter().getCount());
		assertEquals(7, ((ViewGroup) view.findViewById(R.id.new_wap_column_id)).getChildCount());
		assertEquals(1, ((ViewGroup) view.findViewById(R.id.index_list)).getChildCount());
		// The seeded home fills three children of the goods layout; ac_goodsname1 and
		// ac_goodsname2 name the two goods a row can hold.
		assertEquals(3, fragment.favoriteGoodsLayout.getChildCount());
		assertEquals("红富士苹果 5斤", text(fragment.favoriteGoodsLayout.getChildAt(0), R.id.ac_goodsname1));
		// The home reply is cached under home_info, which is what an offline home screen shows.
		assertTrue(((MyApp) home.getApplication()).getPreference("home_info").contains("index_channel"));

		fragment.loadMoreText.performClick();
		// idleFor(1000) runs tasks due within the next second before the wait starts.
		idleFor(1000);
		waitFor(() -> fragment.favoriteGoodsLayout.getChildCount() == 5);
		assertEquals("新品2", text(fragment.favoriteGoodsLayout.getChildAt(3), R.id.ac_goodsname2));
		// The new rows go before the load-more view, which stays last.
		assertEquals(fragment.loadMoreView, fragment.favoriteGoodsLayout.getChildAt(4));
		fragment.loadMoreText.performClick();
		idleFor(1000);
		waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
		// With nothing more to load, the load-more view is removed, taking the count from 5 to 4.
		assertEquals(4, fragment.favoriteGoodsLayout.getChildCount());
	}

	@Test
	public void itsEntriesOpenTheirScreens() throws Exception {
		HomeNewsActivity home = openHomeTab();
		HomeFragment fragment = homeFragment(home);
		View view = fragment.getView();
		view.findViewById(R.id.homeac_avd_imgf).performClick();
		Intent recharge = shadowOf(home).getNextStartedActivity();
		assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
		// The recharge entry tags its start with fromwhere=chongzhi.
		assertEquals("chongzhi", recharge.getStringExtra("fromwhere"));
		view.findViewById(R.id.homeac_avd_imgs).performClick();
		assertEquals(MIFinancialActivity.class.getName(), nextScreen(home));
		((ViewGroup) view.findViewById(R.id.new_wap_column_id)).getChildAt(1).findViewById(R.id.listid).performClick();
		Intent goods = shadowOf(home).getNextStartedActivity();
		assertEquals(Goodsdetailsx_Activity.class.getName(), goods.getComponent().getClassName());
		assertEquals("101", goods.getStringExtra("goods_id"));

		view.findViewById(R.id.ll_Publish).performClick();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(WebCommonActivity.class.getName(), web.getComponent().getClassName());
		// The release page opens in the common web view with app_tag=1 on its URL and its own
		// title.
		assertEquals("http://www.shop.example/wap/tmpl/need_release.html?app_tag=1", web.getStringExtra("url"));
		assertEquals("需求发布", web.getStringExtra("title"));
		home.findViewById(R.id.homeac_searchlayout).performClick();
		assertEquals(SearchActivity.class.getName(), nextScreen(home));
		home.findViewById(R.id.homeac_tongzhi).performClick();
		assertEquals(MsgActivity.class.getName(), nextScreen(home));
		home.findViewById(R.id.homeac_fenlei).performClick();
		// The category button switches MainActivity to its type tab instead of starting a screen,
		// so the tab host is checked.
		assertEquals("type", main.getTabHost().getCurrentTabTag());
		assertTrue(((RadioButton) main.findViewById(R.id.main_tab_type)).isChecked());

		view.findViewById(R.id.ll_PostFreeAuth).performClick();
		// A visitor gets a login prompt and no screen; after login the same entry opens the
		// certification centre.
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
		assertNull(nextScreen(home));
		login("1");
		view.findViewById(R.id.ll_PostFreeAuth).performClick();
		assertEquals(EnterpriseCertificationActivity.class.getName(), nextScreen(home));

		view.findViewById(R.id.homepage_marqueeview).performClick();
		// The marquee opens a dialog whose confirm button places the call to the hotline directly
		// with ACTION_CALL.
		TextView call = ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos);
		assertEquals("呼叫", call.getText().toString());
		call.performClick();
		Intent dial = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}

	@Test
	public void aMembersOnlyAdAsksAVisitorToLogIn() throws Exception {
		HomeNewsActivity home = openHomeTab();
		ViewGroup columns = homeFragment(home).getView().findViewById(R.id.new_wap_column_id);
		// Column 3's listid_one item is members-only in the seed, so a visitor is refused.
		columns.getChildAt(3).findViewById(R.id.listid_one).performClick();
		assertEquals("请登录!", ShadowToast.getTextOfLatestToast());
		assertNull(nextScreen(home));
	}

	@Test
	public void itsChannelPagesShowTheirPageAndAddFavourites() throws Exception {
		login("1");
		// Favourites start empty, so after each loop pass the i-th favourite is the one just
		// added.
		server.store.seed.put("favorites", new JSONArray());
		HomeNewsActivity home = openHomeTab();
		int[] tabs = { R.id.tab_2, R.id.tab_3, R.id.tab_4, R.id.tab_5 };
		String[] pages = { "phone", "computer", "food", "baby" };
		String[] caches = { "mobile_info", "computer_info", "fresh_info", "mom_info" };
		for (int i = 0; i < 4; i++) {
			home.findViewById(tabs[i]).performClick();
			// Clicking tabs[i], which is tab i + 2, shows pager page i + 1.
			Fragment fragment = page(home, i + 1);
			ListView goods = fragment.getView().findViewById(R.id.listview);
			JSONArray seeded = server.store.seed.getJSONObject("sub_index").getJSONArray(pages[i]);
			// The channel's list shows the goods ids of the last block of its seeded sub_index
			// page.
			JSONArray goodsIds = seeded.getJSONObject(seeded.length() - 1).getJSONArray("goods_info");
			waitFor(() -> goods.getAdapter() != null);
			assertEquals(goodsIds.length(), goods.getAdapter().getCount());
			View row = goods.getAdapter().getView(0, null, goods);
			assertEquals(server.store.find("goods", "goods_id", goodsIds.getString(0)).getString("goods_name"), text(row, R.id.list_title));
			// Each channel caches its page under its own preference key, listed in caches.
			assertTrue(((MyApp) home.getApplication()).getPreference(caches[i]).contains("page_content"));
			assertNotNull(fragment.getView().findViewById(R.id.one_id));
			// Only the phone channel has entries in its listid list, two of them.
			assertEquals(i == 0 ? 2 : 0, ((ListView) fragment.getView().findViewById(R.id.listid)).getAdapter().getCount());

			row.findViewById(R.id.image_zang).performClick();
			waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
			// Resetting the toasts makes the next pass wait for its own 收藏成功 instead of this one.
			ShadowToast.reset();
			JSONObject added = server.store.seed.getJSONArray("favorites").getJSONObject(i);
			assertEquals(goodsIds.getString(0), added.getString("fav_id"));
			assertEquals("1", added.getString("member_id"));
		}
	}

	@Test
	public void aChannelPagesErrorIsToastedAndTheHomeShowsItsCacheWhenOffline() throws Exception {
		// Removing the phone page makes its channel tab show the server's page-not-found error as
		// a toast.
		server.store.seed.getJSONObject("sub_index").remove("phone");
		HomeNewsActivity home = openHomeTab();
		home.findViewById(R.id.tab_2).performClick();
		waitFor(() -> "页面不存在".equals(ShadowToast.getTextOfLatestToast()));

		server.stop();
		server = null;
		// With the server stopped, a fresh home screen toasts a network error yet still shows the
		// ads and goods cached earlier in this test.
		HomeNewsActivity offline = Robolectric.buildActivity(HomeNewsActivity.class).setup().get();
		waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("米金融", text(homeFragment(offline).getView(), R.id.homeac_avd_txs));
		assertEquals(3, homeFragment(offline).favoriteGoodsLayout.getChildCount());
	}

	@Test
	public void anOddPageOfGuessYouLikeKeepsItsLastGoods() throws Exception {
		HomeNewsActivity home = openHomeTab();
		HomeFragment fragment = homeFragment(home);
		JSONArray page = new JSONArray();
		for (int i = 1; i <= 3; i++) {
			page.put(new JSONObject().put("goods_id", "30" + i).put("goods_name", "新品" + i).put("goods_price", i + "9.00")
					.put("goods_image", "http://www.shop.example/data/upload/shop/goods/30" + i + ".png"));
		}
		// Feeds a three-goods page straight to the list callback, bypassing the server.
		new GoodsListCallback(fragment).onResponse(ResponseData.parse(new JSONObject().put("code", 200).put("datas", page).toString()));
		assertEquals(5, fragment.favoriteGoodsLayout.getChildCount());
		// The odd third goods starts a row of its own at index 3 instead of being dropped, and the
		// load-more view stays last.
		assertEquals("新品3", text(fragment.favoriteGoodsLayout.getChildAt(3), R.id.ac_goodsname1));
		assertEquals(fragment.loadMoreView, fragment.favoriteGoodsLayout.getChildAt(4));
	}

	@Test
	public void aGoodsNameHoldingTheWordErrorStillShowsTheHomeAndChannelPage() throws Exception {
		// A goods name containing the word error must not make the home or its phone channel treat
		// the reply as failed.
		server.store.find("goods", "goods_id", "101").put("goods_name", "Zero-error 钢化膜");
		HomeNewsActivity home = openHomeTab();
		home.findViewById(R.id.tab_2).performClick();
		ListView goods = page(home, 1).getView().findViewById(R.id.listview);
		waitFor(() -> goods.getAdapter() != null);
		assertEquals("Zero-error 钢化膜", text(goods.getAdapter().getView(0, null, goods), R.id.list_title));
	}
}
