/*
 * Exercises the category and search goods list: its sort tabs, its filter panel, paging from the
 * footer, a store-scoped search, the failure path when the server is stopped, and the title bar's
 * more menu. Each test opens the activity with a gc_id or keyword extra. It then reads the goods
 * ids from whichever tab's ListView is showing, waiting for the loads to land. Filter requests are
 * checked through the query strings the server records in store.hits.
 */
package com.galsalin.android.ui.fenlei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.galsalin.android.MallTest;
import net.galsalin.android.model.GoodsList;
import net.galsalin.android.ui.cart.CartActivity;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class Fenlei_ActivityTest extends MallTest {

	private static Fenlei_Activity open(String name, String value) {
		// name is gc_id or keyword; gc_name is always added alongside it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Fenlei_Activity.class).putExtra(name, value).putExtra("gc_name", "列表");
		return Robolectric.buildActivity(Fenlei_Activity.class, intent).setup().get();
	}

	/** The list of a tab once its fragment is in place. */
	private static ListView list(Fenlei_Activity activity, int id) throws InterruptedException {
		// The sales and price tabs' lists only appear after their tab is clicked, so the lookup
		// waits for the view to exist.
		waitFor(() -> activity.findViewById(id) != null);
		return activity.findViewById(id);
	}

	private static List<String> ids(ListView list) {
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Adapter items that are not GoodsList are skipped, so only goods ids are compared.
			if (list.getAdapter().getItem(i) instanceof GoodsList) {
				ids.add(((GoodsList) list.getAdapter().getItem(i)).getGoods_id());
			}
		}
		return ids;
	}

	@Test
	public void sortsByTheTabsAndAGoodsOpensItsDetail() throws Exception {
		Fenlei_Activity activity = open("gc_id", "1");
		ListView comprehensive = activity.findViewById(R.id.fl_comprehensive_list);
		waitFor(() -> ids(comprehensive).size() == 3);
		// The default order for category 1 is 103, 102, 101, so position 1 is goods 102, whose id
		// the detail intent must carry.
		assertEquals(List.of("103", "102", "101"), ids(comprehensive));
		shadowOf(comprehensive).performItemClick(1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Goodsdetailsx_Activity.class.getName(), detail.getComponent().getClassName());
		assertEquals("102", detail.getStringExtra("goods_id"));

		activity.findViewById(R.id.fl_layout_xiaoliang_youxian).performClick();
		ListView sales = list(activity, R.id.fl_sales_preferre_list);
		waitFor(() -> ids(sales).size() == 3);
		// The sales tab orders the same three goods 103, 101, 102.
		assertEquals(List.of("103", "101", "102"), ids(sales));

		activity.findViewById(R.id.fl_layout_jiage_paixu).performClick();
		ListView price = list(activity, R.id.fl_price_sorte_list);
		waitFor(() -> ids(price).size() == 3);
		// The first price click sorts 103, 101, 102; clicking the tab again reverses this to 102,
		// 101, 103, so position 0 then opens 102.
		assertEquals(List.of("103", "101", "102"), ids(price));
		activity.findViewById(R.id.fl_layout_jiage_paixu).performClick();
		waitFor(() -> ids(price).get(0).equals("102"));
		assertEquals(List.of("102", "101", "103"), ids(price));
		shadowOf(price).performItemClick(0);
		assertEquals("102", shadowOf(activity).getNextStartedActivity().getStringExtra("goods_id"));
	}

	@Test
	public void theFilterTabNarrowsTheListByBrandPriceAndStock() throws Exception {
		Fenlei_Activity activity = open("gc_id", "1");
		activity.findViewById(R.id.fl_layout_shaixuan_goods).performClick();
		// The filter panel's two grids carry view ids set in code rather than resource ids: 1 for
		// prices and 2 for brands.
		waitFor(() -> activity.findViewById(2) != null && activity.findViewById(1) != null);
		GridView brands = activity.findViewById(2);
		GridView prices = activity.findViewById(1);
		assertEquals(2, brands.getAdapter().getCount());
		assertEquals(3, prices.getAdapter().getCount());
		// Brand position 0 and price position 1 become b_id=2 and price=100-1000 in the request,
		// and the stock switch adds in_stock=true; only goods 103 is left.
		shadowOf(brands).performItemClick(0);
		shadowOf(prices).performItemClick(1);
		activity.findViewById(R.id.shifou_youhu_saizuan).performClick();
		activity.findViewById(R.id.shouji_shaixuan_queren).performClick();

		ListView comprehensive = activity.findViewById(R.id.fl_comprehensive_list);
		waitFor(() -> ids(comprehensive).equals(List.of("103")));
		assertEquals(true, server.store.hits.stream().anyMatch(h -> h.contains("key=2&default_store=false&in_stock=true&b_id=2&price=100-1000")));

		activity.findViewById(R.id.fl_layout_shaixuan_goods).performClick();
		// Only the price is changed; with price position 0 the list comes back empty and the
		// no-data label shows.
		shadowOf(prices).performItemClick(0);
		activity.findViewById(R.id.shouji_shaixuan_queren).performClick();
		waitFor(() -> ids(comprehensive).isEmpty());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_zonghetextNoNoDatas).getVisibility());
	}

	@Test
	public void theFilterKeepsTheKeywordTheListWasOpenedWith() throws Exception {
		// Opened by keyword instead of category, so the only initial match is 102.
		Fenlei_Activity activity = open("keyword", "X2");
		ListView comprehensive = activity.findViewById(R.id.fl_comprehensive_list);
		waitFor(() -> ids(comprehensive).equals(List.of("102")));
		activity.findViewById(R.id.fl_layout_shaixuan_goods).performClick();
		waitFor(() -> activity.findViewById(2) != null && activity.findViewById(1) != null);
		// In this list brand position 0 maps to b_id=1 and price position 2 to 1000-5000, and the
		// request must still start with keyword=X2 at page 1 of 10.
		shadowOf((GridView) activity.findViewById(2)).performItemClick(0);
		shadowOf((GridView) activity.findViewById(1)).performItemClick(2);
		activity.findViewById(R.id.shouji_shaixuan_queren).performClick();
		waitFor(() -> server.store.hits.stream().anyMatch(h -> h.contains("keyword=X2&curpage=1&page=10&key=2&") && h.contains("&b_id=1&price=1000-5000")));
		waitFor(() -> !ids(comprehensive).isEmpty());
		assertEquals(List.of("102"), ids(comprehensive));
	}

	@Test
	public void loadsTheNextPageFromTheFooter() throws Exception {
		// Eleven copies of goods 103, with ids 301 to 311, give category 12 twelve goods in all,
		// more than the page size of 10.
		for (int i = 1; i <= 11; i++) {
			server.store.seed.getJSONArray("goods").put(new JSONObject(server.store.find("goods", "goods_id", "103").toString())
					.put("goods_id", String.valueOf(300 + i)).put("goods_name", "耳机 " + i));
		}
		Fenlei_Activity activity = open("gc_id", "12");
		DynamicListView comprehensive = activity.findViewById(R.id.fl_comprehensive_list);
		waitFor(() -> ids(comprehensive).size() == 10);
		// more() asks for the next page; it brings the last two goods, and 103 ends up in the last
		// place.
		comprehensive.more();
		waitFor(() -> ids(comprehensive).size() == 12);
		assertEquals("103", ids(comprehensive).get(11));
	}

	@Test
	public void aFilterAfterLoadingMoreShowsTheFirstFilteredPage() throws Exception {
		for (int i = 1; i <= 11; i++) {
			server.store.seed.getJSONArray("goods").put(new JSONObject(server.store.find("goods", "goods_id", "103").toString())
					.put("goods_id", String.valueOf(300 + i)).put("goods_name", "耳机 " + i));
			// Each copy also gets a goods_detail entry with brand_id 2.
			server.store.seed.getJSONObject("goods_detail").put(String.valueOf(300 + i), new JSONObject().put("brand_id", "2"));
		}
		Fenlei_Activity activity = open("gc_id", "12");
		DynamicListView comprehensive = activity.findViewById(R.id.fl_comprehensive_list);
		waitFor(() -> ids(comprehensive).size() == 10);
		comprehensive.more();
		waitFor(() -> ids(comprehensive).size() == 12);
		activity.findViewById(R.id.fl_layout_shaixuan_goods).performClick();
		waitFor(() -> activity.findViewById(1) != null);
		shadowOf((GridView) activity.findViewById(1)).performItemClick(1);
		activity.findViewById(R.id.shouji_shaixuan_queren).performClick();
		// A filter after paging must replace the list with its first page, so the count drops from
		// 12 to 10 instead of growing.
		waitFor(() -> ids(comprehensive).size() != 12);
		assertEquals(10, ids(comprehensive).size());
	}

	@Test
	public void aSearchWithinAStoreFindsOnlyThatStoresGoodsAndAFailureSaysSo() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Fenlei_Activity.class).putExtra("keyword", "手机").putExtra("store_id", "1");
		Fenlei_Activity activity = Robolectric.buildActivity(Fenlei_Activity.class, intent).setup().get();
		// The keyword is sent URL-encoded, with an empty key and the store_id extra appended; the
		// store has no match, so the no-data label appears.
		waitFor(() -> server.store.hits.stream().anyMatch(h -> h.contains("keyword=%E6%89%8B%E6%9C%BA&curpage=1&page=10&key=&store_id=1")));
		waitFor(() -> activity.findViewById(R.id.fl_zonghetextNoNoDatas).getVisibility() == View.VISIBLE);
		assertEquals(0, ids(activity.findViewById(R.id.fl_comprehensive_list)).size());

		// With the server stopped, switching to the sales tab makes its request fail, which shows
		// the failure toast.
		server.stop();
		activity.findViewById(R.id.fl_layout_xiaoliang_youxian).performClick();
		waitFor(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theMoreMenuOpensTheCartAndWantsALoginForTheFootprints() throws Exception {
		Fenlei_Activity activity = open("gc_id", "1");
		// popupWindow is read straight off the activity after the title's more button opens it.
		activity.findViewById(R.id.fl_title_more).performClick();
		View menu = activity.popupWindow.getContentView();
		// Footprints without a login only shows a toast; the cart entry starts CartActivity with
		// text_cart "true".
		menu.findViewById(R.id.lblayou_more_liulan).performClick();
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
		menu.findViewById(R.id.lblayou_more_cart).performClick();
		Intent cart = shadowOf(activity).getNextStartedActivity();
		assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
		assertEquals("true", cart.getStringExtra("text_cart"));
	}
}
