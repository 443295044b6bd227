/*
 * Tests the pre-purchase order list: rows with state, goods, price, count and total, cancelling an
 * unpaid order through a confirmation dialog, the pickup-waiting tab, total rounding, a cancel the
 * server refuses, the login check, and each row's buttons. open waits until the row with count 30
 * shows, which means the list has loaded. cancelFirst clicks the first 取消订单 that withText reaches,
 * checks the dialog's question, then confirms.
 */
package net.galsalin.android.mifinance.ui.activity;

import static net.galsalin.android.mifinance.Views.next;
import static net.galsalin.android.mifinance.Views.rowOf;
import static net.galsalin.android.mifinance.Views.texts;
import static net.galsalin.android.mifinance.Views.value;
import static net.galsalin.android.mifinance.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PreminingActivityTest extends MallTest {

	private PreminingActivity open() throws Exception {
		PreminingActivity orders = Robolectric.buildActivity(PreminingActivity.class).setup().get();
		waitFor(() -> texts(orders).contains("x30"));
		return orders;
	}

	private static void cancelFirst(PreminingActivity orders) {
		withText(orders.getWindow().getDecorView(), "取消订单").performClick();
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否取消此订单"));
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
	}

	@Test
	public void listsTheOrdersNewestFirstAndCancelsAnUnpaidOne() throws Exception {
		login("1");
		PreminingActivity orders = open();
		// Totals are price times count: 35.00 × 30 = 1050.0 and 35.00 × 100 = 3500.0; only the
		// unpaid order offers cancel and pay, only the one being picked up offers 分批提货.
		assertTrue(texts(orders), texts(orders).contains("待付款|红富士苹果 5斤|35.00|x30|合计: ¥1050.0|客户服务|预采详情|取消订单|去支付|"
				+ "联系客服|提货中|红富士苹果 5斤|35.00|x100|合计: ¥3500.0|客户服务|预采详情|分批提货|"));
		cancelFirst(orders);
		waitFor(() -> texts(orders).contains("已取消|红富士苹果 5斤|35.00|x30"));
		// Cancelling sets order 3's state to "0" on the server.
		assertEquals("0", value(server.store, "yucai_orders", "order_id", "3", "order_state"));
		assertEquals("取消预采成功", ShadowToast.getTextOfLatestToast());

		orders.findViewById(R.id.tab_2).performClick();
		waitFor(() -> texts(orders).contains("待提货|红富士苹果 5斤|35.00|x50|合计: ¥1750.0"));
		assertOverTls("op=order_yucai_list", "op=change_state");
	}

	@Test
	public void aRowsTotalIsRoundedToCents() throws Exception {
		login("1");
		// 10.11 × 30 = 303.3, shown without its trailing zero.
		server.store.find("yucai_orders", "order_id", "3").put("goods_price", "10.11");
		PreminingActivity orders = open();
		assertTrue(texts(orders), texts(orders).contains("10.11|x30|合计: ¥303.3|"));
	}

	@Test
	public void anOrderPaidMeanwhileIsNotCancelled() throws Exception {
		login("1");
		PreminingActivity orders = open();
		// The state changes after the list has loaded, so the client still offers cancel and the
		// server refuses it.
		server.store.find("yucai_orders", "order_id", "3").put("order_state", "20");
		cancelFirst(orders);
		waitFor(() -> "该订单不能取消".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void withoutALoginItAsksForOne() throws Exception {
		// Without a login the toast comes during setup, so no wait is needed.
		Robolectric.buildActivity(PreminingActivity.class).setup();
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRowOpensItsDetailItsPickupAndTellsHowToPay() throws Exception {
		login("1");
		PreminingActivity orders = open();
		// The row with count 100 is order 2.
		View row = rowOf(withText(orders.getWindow().getDecorView(), "x100"));
		row.findViewById(R.id.btn_yucai_info).performClick();
		PreminingDetailInfoActivity detail = next(orders, PreminingDetailInfoActivity.class);
		// Order 2 has 100 bought, 5 picked up and 95 left.
		waitFor(() -> texts(detail).contains("红富士苹果 5斤|35.00|100|5个已提货(95)个|提货期限还剩"));
		row.findViewById(R.id.btn_pay).performClick();
		// The row's btn_pay opens partial pickup for the same order, id 2.
		assertEquals("2", next(orders, PartialdeliveryActivity.class).getIntent().getStringExtra("order_id"));
		withText(orders.getWindow().getDecorView(), "去支付").performClick();
		// 去支付 on order 3 shows a transfer note with the deposit instead of starting a screen.
		assertEquals("对公转账：请汇定金¥210.00", ShadowToast.getTextOfLatestToast());
	}
}
