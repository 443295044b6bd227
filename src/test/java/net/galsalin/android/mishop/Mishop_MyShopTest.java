/*
 * Tests Mishop_MyShop, the logged-in manager's own list of recommended goods, using xiaoming's
 * shop 1. It covers the display, the sort controls, keyword search, taking a goods out, and paging
 * ten rows at a time. open sets the shop and list fields that row and reload use, so it runs first
 * in every test. reload waits for the adapter object to change, so it relies on each load setting
 * a new adapter.
 */
package net.galsalin.android.mishop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.galsalin.android.ui.type.GoodsDetailsActivity;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class Mishop_MyShopTest extends ManagerTest {
	Mishop_MyShop shop;
	ListView list;

	/**
	 * Lays out the rows on each call so the lookup reads what the current adapter shows.
	 */
	private String row(int i, int id) {
		shadowOf(list).populateItems();
		return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
	}

	/**
	 * Logs in before building the screen because the screen reads the key as it starts.
	 */
	private void open() throws Exception {
		managerLogin("xiaoming");
		shop = Robolectric.buildActivity(Mishop_MyShop.class).setup().get();
		list = shop.findViewById(R.id.myshop_listview);
		waitFor(() -> list.getAdapter() != null);
	}

	/** Taps a control that reloads the shop's goods, and waits for the new list. */
	private void reload(int id) throws Exception {
		Adapter before = list.getAdapter();
		shop.findViewById(id).performClick();
		waitFor(() -> list.getAdapter() != before);
	}

	@Test
	public void showsTheShopsGoodsNewestFirstAndSortsAndSearchesThem() throws Exception {
		open();
		assertEquals("小明的米店", ((TextView) shop.findViewById(R.id.myshop_name)).getText().toString());
		assertEquals(3, list.getCount());
		assertEquals("红富士苹果 5斤", row(0, R.id.myshop_item_goodsname));
		// Row 2 is the oldest of the three in the default newest-first order.
		assertEquals("￥ 1999.00", row(2, R.id.myshop_item_saleprice));
		// 99.95 is 5% of the 1999.00 price.
		assertEquals("佣金:￥ 99.95", row(2, R.id.myshop_item_yongjin));
		assertEquals("总销售320件", row(2, R.id.myshop_item_salenum));
		assertEquals("2024-05-01", row(2, R.id.myshop_item_shangjiatime));

		reload(R.id.myshop_clicknum);
		assertEquals("示例手机 X1", row(1, R.id.myshop_item_goodsname));
		assertEquals("点击 900", row(1, R.id.myshop_item_saleclicknum));
		// The preview control of a row opens GoodsDetailsActivity, not the screen
		// MishopShowActivity opens.
		list.getChildAt(1).findViewById(R.id.myshop_item_yulan).performClick();
		Intent detail = shadowOf(shop).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("goods_id"));
		assertEquals("1", detail.getStringExtra("mishop_id"));

		((EditText) shop.findViewById(R.id.myshop_edittext)).setText("耳机");
		// The keyword is typed first; the search tap then reloads with it, leaving one match.
		reload(R.id.myshop_search);
		assertEquals(1, list.getCount());
		assertEquals("蓝牙耳机", row(0, R.id.myshop_item_goodsname));
	}

	@Test
	public void takesAGoodsOutOfTheShop() throws Exception {
		open();
		shadowOf(list).populateItems();
		list.getChildAt(1).findViewById(R.id.myshop_item_xiajia).performClick();
		waitFor(() -> list.getCount() == 2);
		// Taking a goods out sets its recommendation's state to 0, and the row stays in the store.
		// Commend 2 was the second row, so the phone moves up to row 1.
		assertEquals("0", server.store.find("mishop_commends", "commend_id", "2").getString("state"));
		assertEquals("示例手机 X1", row(1, R.id.myshop_item_goodsname));
	}

	/** Eight more goods in shop 1: eleven, two pages. */
	private void eightMore() throws Exception {
		for (int i = 0; i < 8; i++) {
			// commend_time drops by one for each added row, so the rows keep the order in which
			// they were added when sorted newest first.
			server.store.seed.getJSONArray("mishop_commends").put(new JSONObject().put("commend_id", "" + (20 + i)).put("mishop_id", "1")
					.put("goods_id", "102").put("commis_rate", "5").put("commend_time", "" + (1714000000 - i)).put("state", "1"));
		}
	}

	@Test
	public void pagesForwardAndBackAndStopsAtBothEnds() throws Exception {
		eightMore();
		open();
		// Eleven goods at ten per page: page one shows 10 and page two shows 1.
		assertEquals(10, list.getCount());
		// On page one, back only toasts and sends no request.
		shop.findViewById(R.id.myshop_back).performClick();
		assertEquals("已经是第一页了！", ShadowToast.getTextOfLatestToast());
		reload(R.id.myshop_next);
		assertEquals(1, list.getCount());
		// On the last page, next only toasts.
		shop.findViewById(R.id.myshop_next).performClick();
		assertEquals("没有更多了！", ShadowToast.getTextOfLatestToast());
		reload(R.id.myshop_back);
		assertEquals(10, list.getCount());
		// Three list requests: the first load, one next and one back. The two taps that only
		// toasted sent nothing.
		assertEquals(3, server.store.hits.stream().filter(h -> h.contains("act=mishop_mine")).count());
	}

	@Test
	public void aSearchOrANewSortFromPageTwoStartsFromPageOne() throws Exception {
		eightMore();
		open();
		reload(R.id.myshop_next);
		reload(R.id.myshop_salenum);
		// After paging forward, a new sort shows a full ten rows again, meaning it restarted at
		// page one.
		assertEquals(10, list.getCount());
		reload(R.id.myshop_next);
		((EditText) shop.findViewById(R.id.myshop_edittext)).setText("耳机");
		reload(R.id.myshop_search);
		// A search made from page two also restarts at page one, so its single match is row 0.
		assertEquals("蓝牙耳机", row(0, R.id.myshop_item_goodsname));
	}
}
