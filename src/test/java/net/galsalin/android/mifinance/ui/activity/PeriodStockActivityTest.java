/*
 * Tests the instalment order list against the test server: its rows and the detail and order
 * screens they open, an order without goods, paging by ten with a footer that loads more,
 * pull-to-refresh, and a stale login key. addPeriodOrder adds to the server's seed a copy of order
 * 4 plus an instalment record, so the list can be given more than one page.
 */
package net.galsalin.android.mifinance.ui.activity;

import static net.galsalin.android.mifinance.Views.next;
import static net.galsalin.android.mifinance.Views.rowOf;
import static net.galsalin.android.mifinance.Views.texts;
import static net.galsalin.android.mifinance.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.mystore.Order_details_Activity;
import net.talranor.android.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PeriodStockActivityTest extends MallTest {

	private PeriodStockActivity open() {
		return Robolectric.buildActivity(PeriodStockActivity.class).setup().get();
	}

	@Test
	public void listsTheInstalmentOrdersAndOpensTheirDetailAndTheOrder() throws Exception {
		login("1");
		PeriodStockActivity periods = open();
		// Waiting for the second order number makes sure both rows are drawn before the texts are
		// read.
		waitFor(() -> texts(periods).contains("9000000005"));
		assertTrue(texts(periods), texts(periods).contains("期采订单|9000000004|分期还款中|示例手机 X1|￥1999.00|x1|合计：¥1999.00|联系客服|分期详情|"
				+ "9000000005|已结清|示例手机 X2 Pro|￥2999.00|x1|蓝牙耳机|￥199.00|x1|合计：¥3198.00|"));
		// withText finds the order number's text view and rowOf climbs from it to its list row, so
		// the click hits that row's own detail button.
		rowOf(withText(periods.creditPeriodLv, "9000000004")).findViewById(R.id.btn_look).performClick();
		PeriodDetailActivity detail = next(periods, PeriodDetailActivity.class);
		assertTrue(texts(detail), texts(detail).contains("分期详情|分期总额（元）|1999.00|分期期数：|12期|商品名称：|示例手机 X1|订单金额：|1999.00元|下单时间：|2024-06-07|"));
		detail.findViewById(R.id.ll_orderDetall).performClick();
		Order_details_Activity order = next(detail, Order_details_Activity.class);
		waitFor(() -> texts(order).contains("9000000004"));
	}

	@Test
	public void anOrderWithoutGoodsStillOpensItsDetail() throws Exception {
		login("1");
		// With an empty goods array the detail still opens and still shows the 12 terms.
		server.store.find("orders", "order_id", "4").put("goods", new JSONArray());
		PeriodStockActivity periods = open();
		waitFor(() -> texts(periods).contains("9000000004"));
		rowOf(withText(periods.creditPeriodLv, "9000000004")).findViewById(R.id.btn_look).performClick();
		PeriodDetailActivity detail = next(periods, PeriodDetailActivity.class);
		assertTrue(texts(detail), texts(detail).contains("分期期数：|12期|"));
	}

	/** A copy of order 4 under the id, bought on instalments. */
	private void addPeriodOrder(int id) throws Exception {
		// Copying through toString makes an independent object; the order number is 9000000000 +
		// id, for example 9000000010 for id 10.
		server.store.seed.getJSONArray("orders").put(new JSONObject(server.store.find("orders", "order_id", "4").toString())
				.put("order_id", String.valueOf(id)).put("order_sn", String.valueOf(9000000000L + id)));
		// Each copy gets its own instalment record with 3 terms.
		server.store.seed.getJSONArray("period_orders").put(new JSONObject().put("order_id", String.valueOf(id)).put("term", "3")
				.put("state_desc", "分期还款中"));
	}

	@Test
	public void loadsMorePagesAndRefreshes() throws Exception {
		login("1");
		// Ids 10 to 19 add ten orders, which with the seed's two makes twelve, more than one page
		// of ten.
		for (int i = 10; i < 20; i++) {
			addPeriodOrder(i);
		}
		PeriodStockActivity periods = open();
		// The first page holds ten orders, the last added, 9000000019, at the top.
		waitFor(() -> periods.datas.size() == 10);
		assertEquals("9000000019", periods.datas.get(0).getOrder_sn());
		// Position 10, just after the ten rows, is the footer.
		TextView footer = (TextView) periods.creditPeriodLv.getAdapter().getView(10, null, periods.creditPeriodLv);
		assertEquals("点击加载更多", footer.getText().toString());
		footer.performClick();
		// The click fetches the remaining two, making twelve, with 9000000005 last.
		waitFor(() -> periods.datas.size() == 12);
		assertEquals("9000000005", periods.datas.get(11).getOrder_sn());
		// The same footer view now says there is nothing more.
		assertEquals("没有更多了", footer.getText().toString());

		addPeriodOrder(20);
		// A refresh starts over from the first page: the new order 20 comes first and the list is
		// cut back to ten.
		periods.ptrLayout.autoRefresh();
		waitFor(() -> "9000000020".equals(periods.datas.get(0).getOrder_sn()));
		assertEquals(10, periods.datas.size());
	}

	@Test
	public void aKeyTheServerNoLongerKnowsIsTold() throws Exception {
		((MyApp) RuntimeEnvironment.getApplication()).setLoginKey("stale");
		open();
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
	}
}
