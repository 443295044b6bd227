/*
 * Tests Mishop_OrderManageActivity. Its orders are child views added to a LinearLayout rather than
 * ListView rows, so open waits on the child count. The first test reads shop 1's default filter,
 * which holds one unpaid order, then switches filter with a radio button and searches by goods
 * name. The second seeds ten more orders to fill a page and loads one more page. The third runs
 * with no login.
 */
package net.galsalin.android.mishop;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import net.talranor.android.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class Mishop_OrderManageActivityTest extends ManagerTest {
	Mishop_OrderManageActivity activity;
	LinearLayout list;

	private String row(int i, int id) {
		return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
	}

	private void open(int rows) throws Exception {
		activity = Robolectric.buildActivity(Mishop_OrderManageActivity.class).setup().get();
		list = activity.findViewById(R.id.goodsmanage_orderslayout);
		// rows is the exact count expected once loading ends; a different count never satisfies
		// the wait.
		waitFor(() -> list.getChildCount() == rows);
	}

	private void addOrders(int count, String state) throws Exception {
		for (int i = 0; i < count; i++) {
			// order_sn is a fixed prefix plus 10+i, so i=0 gives a number ending in 110. Each
			// order's time is one minute after the one before it.
			server.store.seed.getJSONArray("mishop_orders").put(new JSONObject().put("order_id", "" + (100 + i)).put("order_sn", "90000000000001" + (10 + i))
					.put("mishop_id", "1").put("add_time", "2024-03-01 10:" + (10 + i) + ":00").put("order_state", state).put("shipping_fee", "0.00")
					.put("goods", new JSONArray().put(new JSONObject().put("goods_id", "202").put("goods_num", "1").put("goods_price", "59.00").put("commis_rate", "5"))));
		}
	}

	@Test
	public void showsTheUnpaidOrdersWithTheirGoodsAndCommissionThenOthersByState() throws Exception {
		managerLogin("xiaoming");
		open(1);
		assertEquals("订单状态 ：待付款", row(0, R.id.midain_ordermanage_zhuang_text));
		assertEquals("订单号 ：8000000000000106", row(0, R.id.midain_ordermanage_orderhao_text));
		assertEquals("共2件商品", row(0, R.id.midian_order_goodsliang_text));
		assertEquals("￥248.90", row(0, R.id.midian_order_shifu_text));
		assertEquals("佣金：￥11.95", row(0, R.id.midian_order_yonjin_text));
		ListView goods = list.getChildAt(0).findViewById(R.id.midian_ordermanage_goodslistView);
		assertEquals(2, goods.getCount());
		// The goods row is built straight from the nested list's adapter at position 1, rather
		// than read from laid-out children.
		View first = goods.getAdapter().getView(1, null, goods);
		assertEquals("红富士苹果 5斤", ((TextView) first.findViewById(R.id.midain_ordermanage_listitem_title)).getText().toString());
		assertEquals("×1", ((TextView) first.findViewById(R.id.midain_ordermanage_listitem_shuliang)).getText().toString());

		activity.findViewById(R.id.midian_orderradiobutton4).performClick();
		waitFor(() -> list.getChildCount() == 3);
		assertEquals("订单号 ：8000000000000101", row(2, R.id.midain_ordermanage_orderhao_text));
		((EditText) activity.findViewById(R.id.editText_ordermanage_sous)).setText("苹果");
		activity.findViewById(R.id.ordermanage_sousuo_b).performClick();
		// The search keeps the chosen filter and leaves one order whose goods match the keyword.
		waitFor(() -> list.getChildCount() == 1);
		assertEquals("订单号 ：8000000000000102", row(0, R.id.midain_ordermanage_orderhao_text));
		((EditText) activity.findViewById(R.id.editText_ordermanage_sous)).setText("没有");
		activity.findViewById(R.id.ordermanage_sousuo_b).performClick();
		// A search with no match clears the layout and shows a toast.
		waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, list.getChildCount());
		assertOverTls("act=mishop_order&op=index");
	}

	@Test
	public void loadsTheNextPageOfTheFirstFilterUntilTheLast() throws Exception {
		addOrders(10, "10");
		managerLogin("xiaoming");
		open(10);
		// A full first page of ten rows makes the load-more bar visible. moreLayout is read
		// straight off the activity.
		assertEquals(View.VISIBLE, activity.moreLayout.getVisibility());
		activity.findViewById(R.id.yongjin_jiazai_more).performClick();
		waitFor(() -> list.getChildCount() == 11);
		// Ten seeded orders plus the one already there make eleven. The second page adds the
		// oldest added order, with i=0, as row 10.
		assertEquals("订单号 ：9000000000000110", row(10, R.id.midain_ordermanage_orderhao_text));
		activity.findViewById(R.id.yongjin_jiazai_more).performClick();
		// With no further page the tap only toasts, so no wait is needed.
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutALoginItAsksToReload() throws Exception {
		// With no managerLogin, no key is set. No order rows appear, and a reload toast is
		// awaited.
		open(0);
		waitFor(() -> "重新加载".equals(ShadowToast.getTextOfLatestToast()));
	}
}
