package net.galsalin.android.mifinance.ui.activity;

import static net.galsalin.android.mifinance.Views.next;
import static net.galsalin.android.mifinance.Views.rowOf;
import static net.galsalin.android.mifinance.Views.texts;
import static net.galsalin.android.mifinance.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
		waitFor(() -> texts(periods).contains("6000000000000502"));
		assertTrue(texts(periods), texts(periods).contains("期采订单|6000000000000501|分期还款中|示例手机 X2 Pro|￥2999.00|x1|合计：¥2999.00|联系客服|分期详情|"
				+ "6000000000000502|已结清|示例手机 X1|￥1999.00|x1|蓝牙耳机|￥199.00|x1|合计：¥2198.00|"));
		rowOf(withText(periods.creditPeriodLv, "6000000000000501")).findViewById(R.id.btn_look).performClick();
		PeriodDetailActivity detail = next(periods, PeriodDetailActivity.class);
		assertTrue(texts(detail), texts(detail).contains("分期详情|分期总额（元）|2999.00|分期期数：|12期|商品名称：|示例手机 X2 Pro|订单金额：|2999.00元|下单时间：|2025-02-01|"));
		detail.findViewById(R.id.ll_orderDetall).performClick();
		waitFor(() -> true);
		Intent order = shadowOf(detail).getNextStartedActivity();
		assertEquals(Order_details_Activity.class.getName() + " 501", order.getComponent().getClassName() + " " + order.getStringExtra("order_id"));
	}

	@Test
	public void loadsMorePagesAndRefreshes() throws Exception {
		login("1");
		JSONArray orders = server.store.seed.getJSONArray("period_orders");
		for (int i = 0; i < 10; i++) {
			orders.put(new JSONObject(orders.getJSONObject(1).toString()).put("order_id", String.valueOf(503 + i))
					.put("order_sn", String.valueOf(6000000000000503L + i)));
		}
		PeriodStockActivity periods = open();
		waitFor(() -> periods.datas.size() == 10);
		assertEquals("6000000000000512", periods.datas.get(0).getOrder_sn());
		TextView footer = (TextView) periods.creditPeriodLv.getAdapter().getView(10, null, periods.creditPeriodLv);
		assertEquals("点击加载更多", footer.getText().toString());
		footer.performClick();
		waitFor(() -> periods.datas.size() == 12);
		assertEquals("6000000000000502", periods.datas.get(11).getOrder_sn());
		assertEquals("没有更多了", footer.getText().toString());

		orders.put(new JSONObject(orders.getJSONObject(1).toString()).put("order_id", "513").put("order_sn", "6000000000000513"));
		periods.ptrLayout.autoRefresh();
		waitFor(() -> "6000000000000513".equals(periods.datas.get(0).getOrder_sn()));
		assertEquals(10, periods.datas.size());
	}

	@Test
	public void aKeyTheServerNoLongerKnowsIsTold() throws Exception {
		((MyApp) RuntimeEnvironment.getApplication()).setLoginKey("stale");
		open();
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
	}
}
