/*
 * Opens each home screen variant directly by Intent and checks its server-fed blocks, paging
 * controls and the intents its entries start. The tests seed extra goods or channel data through
 * the shared server store before building an activity, then poll with waitFor until the screen's
 * asynchronous loads have filled its layouts. Helper methods read text views from an activity or a
 * view and fetch the activity's next started intent, which is how each entry's target and extras
 * are checked.
 */
package net.galsalin.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramevo.Fragment.HomeNewsActivityTest;
import com.galsalin.android.ui.fenlei.Fenlei_Activity;

import net.galsalin.android.MainActivity;
import net.galsalin.android.MallTest;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.ui.more.LogManager;
import net.galsalin.android.ui.mystore.RechargeActivity;
import net.galsalin.android.ui.mystore.RechargeDetails;
import net.galsalin.android.ui.search.SearchActivity;
import net.galsalin.android.ui.type.BuyStep1Activity;
import net.galsalin.android.ui.type.Qiandao_Activity;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The home versions that no tab holds (J-H1 HomeActivity, J-H2 HomeAc, J-H3 NewHomeActivity), each opened by Intent. */
public class HomeVersionsTest extends MallTest {

	/**
	 * Reads a text view found through the activity's own layout.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Reads a text view found under a given view, such as one list row or one pager page.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Returns null when nothing was started; each call consumes one started intent, so checks must
	 * follow each tap in order.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Idles the main looper for 1000 ms after the tap so the page request and its callback can run
	 * before the caller's wait.
	 */
	private static void loadMore(TextView loadMoreText) {
		loadMoreText.performClick();
		idleFor(1000);
	}

	@Test
	public void homeActivityShowsTheFlashSaleActivitiesAndGuessYouLikeByPages() throws Exception {
		// Adds 4 goods to the server so the guess-you-like list has a second page to load.
		HomeNewsActivityTest.addGoods(server, 4);
		server.store.seed.getJSONObject("new_index").getJSONObject("promotion").getJSONArray("goods")
				.put(new JSONObject().put("goods_id", "301").put("xianshi_price", "9.00"));
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		LinearLayout list = activity.findViewById(R.id.list_linearlayout);
		// The flash sale block and the banner fill in separate loads, so both the two list rows
		// and the banner pager are waited for.
		waitFor(() -> list.getChildCount() == 2 && activity.bannerPager != null);
		assertEquals("限时秒杀", text(activity, R.id.mimiaosha));
		assertEquals("1799.00", text(activity, R.id.basegoodssaleprice));
		assertEquals("2299.00", text(activity, R.id.basegoodsprice));
		assertEquals("抢七头", text(activity, R.id.qiangqitou));
		assertEquals("示例手机 X1", text(activity, R.id.adv_text1));
		assertEquals("购物返还", text(activity, R.id.gouwufanhuan));
		// The "more" entry of the shopping-return block is expected hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.fanhuanmore).getVisibility());
		assertEquals("红富士苹果 5斤", text(list.getChildAt(0), R.id.twolistname));
		assertEquals(3, activity.bannerPager.getAdapter().getCount());

		// Right steps to the next flash sale goods; a second right past the last shows the no-more
		// toast, and left steps back to the first price.
		activity.findViewById(R.id.rightgo).performClick();
		assertEquals("35.90", text(activity, R.id.basegoodssaleprice));
		activity.findViewById(R.id.rightgo).performClick();
		assertEquals("没有更多了~", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.leftgo).performClick();
		assertEquals("1799.00", text(activity, R.id.basegoodssaleprice));

		loadMore(activity.loadMoreText);
		// The first load more adds one row holding the added goods; the second finds no data,
		// shows its toast, and the list reads two rows.
		waitFor(() -> list.getChildCount() == 3);
		assertEquals("新品4", text(list.getChildAt(1), R.id.twolistname1));
		loadMore(activity.loadMoreText);
		waitFor(() -> "没有更多数据了..".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, list.getChildCount());
	}

	@Test
	public void homeActivityRechargesACheckedPhoneAndOpensCategoriesAndSearch() throws Exception {
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// With an empty phone field, then a 5-digit number, recharge refuses with a toast; an
		// 11-digit number with the 30 amount chosen starts RechargeDetails.
		activity.findViewById(R.id.lijichongzhi).performClick();
		assertEquals("请填写手机号码！", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.lijichongzhitext)).setText("12345");
		activity.findViewById(R.id.lijichongzhi).performClick();
		assertEquals("请填写正确的手机号码！", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.lijichongzhitext)).setText("13800138000");
		activity.findViewById(R.id.sanshiyuantext).performClick();
		activity.findViewById(R.id.lijichongzhi).performClick();
		Intent recharge = next(activity);
		assertEquals(RechargeDetails.class.getName(), recharge.getComponent().getClassName());
		assertEquals("13800138000", recharge.getStringExtra("phone"));
		assertEquals("30", recharge.getStringExtra("value"));

		activity.findViewById(R.id.diannaobangong).performClick();
		Intent category = next(activity);
		assertEquals(Fenlei_Activity.class.getName(), category.getComponent().getClassName());
		// The category shortcut opens the category screen with its label as the search keyword.
		assertEquals("电脑办公", category.getStringExtra("keyword"));
		activity.findViewById(R.id.textHomeSearch).performClick();
		assertEquals(SearchActivity.class.getName(), next(activity).getComponent().getClassName());
	}

	@Test
	public void homeAcShowsItsBlocksChecksTheLoginOfAMembersAdAndOpensItsEntries() throws Exception {
		// A MainActivity is built first so the notice icon tapped at the end has a tab host whose
		// current tab can switch to cart.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		HomeNewsActivityTest.addGoods(server, 4);
		HomeAc activity = Robolectric.buildActivity(HomeAc.class).setup().get();
		LinearLayout favorites = activity.findViewById(R.id.cainixihuan_layout);
		// The guess-you-like layout starts with 3 children and grows to 5 after one load more.
		waitFor(() -> favorites.getChildCount() == 3);
		assertEquals("米金融", text(activity, R.id.homeac_avd_txs));
		assertEquals(10, ((ViewGroup) activity.findViewById(R.id.index_list_layout)).getChildCount());
		assertEquals("精选活动", text(activity, R.id.index_titlename));
		loadMore(activity.loadMoreText);
		waitFor(() -> favorites.getChildCount() == 5);

		// The members' ad checks login first: before login it only toasts, after login it opens
		// the web page with the activity URL and the login key.
		activity.findViewById(R.id.ac3_image1).performClick();
		assertEquals("请登录!", ShadowToast.getTextOfLatestToast());
		String key = login("1");
		activity.findViewById(R.id.ac3_image1).performClick();
		Intent web = next(activity);
		assertEquals(WebForActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://www.shop.example/wap/tmpl/activity.html?activity_id=14", web.getStringExtra("weburl"));
		assertEquals(key, web.getStringExtra("key"));

		activity.findViewById(R.id.homeac_fenlei).performClick();
		assertEquals(MsgActivity.class.getName(), next(activity).getComponent().getClassName());
		activity.findViewById(R.id.homeac_searchlayout).performClick();
		assertEquals(SearchActivity.class.getName(), next(activity).getComponent().getClassName());
		activity.findViewById(R.id.homeac_tongzhi).performClick();
		assertEquals("cart", main.getTabHost().getCurrentTabTag());
	}

	@Test
	public void homeAcShowsTheLastGoodsOfAPageWithAnOddCount() throws Exception {
		HomeNewsActivityTest.addGoods(server, 4);
		HomeAc activity = Robolectric.buildActivity(HomeAc.class).setup().get();
		LinearLayout favorites = activity.findViewById(R.id.cainixihuan_layout);
		waitFor(() -> favorites.getChildCount() == 3);
		// Feeds the load-more callback a page of three goods directly, without the server, to
		// exercise the odd-count case.
		new LoadMoreCallback(activity).onResponse(ResponseData.parse("{\"code\":200,\"datas\":["
				+ "{\"goods_id\":\"1\",\"goods_name\":\"A\",\"goods_price\":\"1.00\",\"goods_image\":\"\"},"
				+ "{\"goods_id\":\"2\",\"goods_name\":\"B\",\"goods_price\":\"2.00\",\"goods_image\":\"\"},"
				+ "{\"goods_id\":\"3\",\"goods_name\":\"C\",\"goods_price\":\"3.00\",\"goods_image\":\"\"}]}"));
		// Three goods add two children, so C, the goods left without a partner, still gets a row
		// of its own.
		assertEquals(5, favorites.getChildCount());
		assertEquals("C", text(favorites.getChildAt(3), R.id.ac_goodsname1));
	}

	@Test
	public void aChannelLinkToAGoodsPageIsShownBesideTheGoods() throws Exception {
		// Turns the first entry of channel 1027 into a link to a goods detail page; page 3 must
		// show it with the goods image layout.
		server.store.seed.getJSONObject("min_index").getJSONArray("1027").getJSONObject(0)
				.put("link_href", "http://www.shop.example/wap/tmpl/product_detail.html?goods_id=201");
		NewHomeActivity activity = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
		activity.viewPager.setCurrentItem(3);
		View page = activity.pagerAdapter.getItem(3).getView();
		LinearLayout left = page.findViewById(R.id.telephonelayout1);
		LinearLayout right = page.findViewById(R.id.telephonelayout2);
		// Entries of a channel page are split over two columns, so the count checked is the sum of
		// both.
		waitFor(() -> left.getChildCount() + right.getChildCount() == 3);
		assertTrue(left.getChildAt(0).findViewById(R.id.pager_image_one) != null);
	}

	@Test
	public void newHomeShowsItsBannerAndFiveChannelPages() throws Exception {
		NewHomeActivity activity = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
		waitFor(() -> activity.bannerPager.getAdapter() != null);
		assertEquals(3, activity.bannerPager.getAdapter().getCount());
		View home = activity.pagerAdapter.getItem(0).getView();
		// The home page's activity titles load after the view exists, so the first title is polled
		// until it is non-empty.
		waitFor(() -> !text(home, R.id.homepage_activity1).isEmpty());
		assertEquals("数码精选", text(home, R.id.homepage_activity1));
		assertEquals("生鲜水果", text(home, R.id.homepage_activity2));

		// Pager pages 1 to 4 show these channels in order, and each page must show as many entries
		// as the seed holds for its channel.
		String[] channels = { "1025", "1026", "1027", "1028" };
		for (int i = 1; i <= 4; i++) {
			activity.viewPager.setCurrentItem(i);
			int entries = server.store.seed.getJSONObject("min_index").getJSONArray(channels[i - 1]).length();
			View page = activity.pagerAdapter.getItem(i).getView();
			LinearLayout left = page.findViewById(R.id.telephonelayout1);
			LinearLayout right = page.findViewById(R.id.telephonelayout2);
			waitFor(() -> left.getChildCount() + right.getChildCount() == entries);
		}
		// The buy button on page 4 goes straight to checkout with one unit of goods 201, flagged
		// as a goods-detail purchase.
		activity.pagerAdapter.getItem(4).getView().findViewById(R.id.pager_image_two_buy).performClick();
		Intent buy = next(activity);
		assertEquals(BuyStep1Activity.class.getName(), buy.getComponent().getClassName());
		assertEquals("201|1", buy.getStringExtra("cart_id"));
		assertEquals("goodsDetailsFlag", buy.getStringExtra("cartFlag"));

		activity.findViewById(R.id.newhome_msg).performClick();
		assertEquals(MsgActivity.class.getName(), next(activity).getComponent().getClassName());
		activity.findViewById(R.id.newhome_search).performClick();
		assertEquals(SearchActivity.class.getName(), next(activity).getComponent().getClassName());
		activity.findViewById(R.id.newhome_qiandao).performClick();
		assertEquals(Qiandao_Activity.class.getName(), next(activity).getComponent().getClassName());
		activity.findViewById(R.id.newhome_recharge).performClick();
		assertEquals(RechargeActivity.class.getName(), next(activity).getComponent().getClassName());
	}

	@Test
	public void aChannelTheServerDoesNotKnowIsToastedAndLogged() throws Exception {
		// Removing channel 1026 from the seed makes page 2 ask for a channel the server lacks.
		server.store.seed.getJSONObject("min_index").remove("1026");
		NewHomeActivity activity = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
		activity.viewPager.setCurrentItem(2);
		waitFor(() -> "频道不存在".equals(ShadowToast.getTextOfLatestToast()));
		// No entry view is added for the unknown channel, and the toast text also reaches the
		// app's log.
		assertNull(activity.pagerAdapter.getItem(2).getView().findViewById(R.id.pager_image_two_name));
		assertTrue(new LogManager(activity).getLogsJson().contains("频道不存在"));
	}
}
