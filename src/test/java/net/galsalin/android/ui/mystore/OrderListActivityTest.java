/*
 * Tests the order list both as MainActivity's order tab and as opened by the member hub's state
 * buttons, against the seeded orders. sns reduces the list's shown text to order numbers, tap
 * clicks a button inside one order's row, and order reads a seeded order. addOrders clones one
 * order ten times to force a second page. Both openers pass through loaded, which waits for the
 * static loading dialog to close, so every test starts from a loaded list.
 */
package net.galsalin.android.ui.mystore;

import static net.galsalin.android.ui.mystore.Screens.row;
import static net.galsalin.android.ui.mystore.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.MainActivity;
import net.galsalin.android.MallTest;
import net.galsalin.android.common.MyApp;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderListActivityTest extends MallTest {

	/** MainActivity's order tab, as its radio opens it. */
	private OrderListActivity openTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return loaded(openTab(main, R.id.main_tab_orderlist, OrderListActivity.class));
	}

	/** The list as the member hub's button of that state opens it. */
	private OrderListActivity openFromHub(int button) throws Exception {
		MyStoreActivity hub = Robolectric.buildActivity(MyStoreActivity.class).setup().get();
		hub.findViewById(button).performClick();
		return loaded(Screens.next(hub, OrderListActivity.class));
	}

	private OrderListActivity loaded(OrderListActivity list) throws Exception {
		// loadingdialog is read through the class rather than an instance, so the same wait serves
		// both openers.
		waitFor(() -> !OrderListActivity.loadingdialog.isShowing());
		return list;
	}

	/** The order numbers the list shows, each followed by "|". */
	static String sns(OrderListActivity list) {
		StringBuilder sns = new StringBuilder();
		// texts joins the views' texts with "|". Each piece that starts with the five-character
		// order-number label has the label cut off, so "订单编号：9000000001" gives "9000000001|".
		for (String text : texts(list.orderListLayout).split("\\|")) {
			if (text.startsWith("订单编号：")) {
				sns.append(text.substring(5)).append('|');
			}
		}
		return sns.toString();
	}

	private static void tap(OrderListActivity list, String sn, int button) {
		row(list.orderListLayout, sn).findViewById(button).performClick();
	}

	private JSONObject order(String id) {
		try {
			// The store lookup throws a checked exception. Wrapping it in AssertionError lets
			// order be used inside plain expressions, such as the wait condition in the
			// confirm-receipt test.
			return server.store.find("orders", "order_id", id);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Ten more payments of one order each: older copies of the order given. */
	private void addOrders(String like) throws Exception {
		for (int i = 0; i < 10; i++) {
			// Each copy is parsed again from the original's JSON text, so the puts change only the
			// copy. The copies get ids 100 to 109, order numbers 8000000000 to 8000000009, pay_sn
			// P90 to P99, and one older add_time.
			server.store.seed.getJSONArray("orders").put(new JSONObject(order(like).toString())
					.put("order_id", "10" + i).put("order_sn", "800000000" + i).put("pay_sn", "P9" + i).put("add_time", "1600000000"));
		}
	}

	@Test
	public void theOrderTabListsTheMembersOrdersAndItsTabsFilterByState() throws Exception {
		login("1");
		OrderListActivity list = openTab();
		// Member 1 has seven seeded orders, 9000000001 to 9000000007, and the all-states tab shows
		// every one.
		assertEquals("9000000001|9000000002|9000000003|9000000004|9000000005|9000000006|9000000007|", sns(list));
		String shown = texts(list.orderListLayout);
		assertTrue(shown, shown.contains("|数码专营店|待付款|订单编号：9000000001|蓝牙耳机|￥199.00|×1|"));
		assertTrue(shown, shown.contains("合计：|￥138.80|  运费：|￥0.00|"));

		// The to-pay tab keeps orders 1 and 2, and the to-receive tab keeps only order 4.
		list.findViewById(R.id.order_dfukuan).performClick();
		waitFor(() -> sns(list).equals("9000000001|9000000002|"));
		list.findViewById(R.id.order_dshouhuo).performClick();
		waitFor(() -> sns(list).equals("9000000004|"));
		assertOverTls("act=member_order&op=order_list");
	}

	@Test
	public void theHubsButtonsOpenTheListAtTheirState() throws Exception {
		login("1");
		assertEquals("9000000003|", sns(openFromHub(R.id.daifahuo_layout)));
		assertEquals("9000000005|", sns(openFromHub(R.id.daipingjia_layout)));
	}

	@Test
	public void aKeyTheServerNoLongerKnowsIsForgotten() throws Exception {
		((MyApp) RuntimeEnvironment.getApplication()).setLoginKey("expired");
		OrderListActivity list = openTab();
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
		// The expired key is cleared from the app context and no order rows are drawn.
		assertEquals("", list.appContext.getLoginKey());
		assertEquals(0, list.orderListLayout.getChildCount());
	}

	@Test
	public void cancellingAnUnpaidOrderTakesItOffTheToPayList() throws Exception {
		login("1");
		OrderListActivity list = openFromHub(R.id.daifukuan_layout);
		tap(list, "9000000001", R.id.buttonQuXiao);
		waitFor(() -> sns(list).equals("9000000002|"));
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		// The cancelled order disappears from the to-pay list, and its stored order_state becomes
		// "0".
		assertEquals("0", order("1").getString("order_state"));
	}

	@Test
	public void confirmingReceiptMovesTheOrderToTheOnesToEvaluate() throws Exception {
		login("1");
		OrderListActivity list = openFromHub(R.id.daishouhuo_layout);
		tap(list, "9000000004", R.id.buttonQueRen);
		// After confirming, order 4 leaves the to-receive list, which becomes empty, and its
		// stored state becomes "40". All three facts are awaited in one condition.
		waitFor(() -> sns(list).isEmpty() && list.orderListLayout.getChildCount() == 0 && "40".equals(order("4").optString("order_state")));
		list.findViewById(R.id.order_dpingjia).performClick();
		waitFor(() -> sns(list).equals("9000000004|9000000005|"));
	}

	@Test
	public void deletingACancelledOrderMovesItToTheRecycleBinAndARefusedActionIsToldOf() throws Exception {
		login("1");
		OrderListActivity list = openTab();
		tap(list, "9000000007", R.id.btndelorder);
		// Deleting order 7 removes it from the list while order 6 stays, and sets order 7's
		// delete_state to "1".
		waitFor(() -> !sns(list).contains("9000000007") && sns(list).contains("9000000006"));
		assertEquals("1", order("7").getString("delete_state"));

		order("2").put("order_state", "0"); // cancelled elsewhere since the list was loaded
		// The list still shows the cancel button for order 2, so only the server's refusal toast
		// can report the change.
		tap(list, "9000000002", R.id.buttonQuXiao);
		waitFor(() -> "该订单不能取消".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void loadMoreAppendsTheNextPage() throws Exception {
		addOrders("6");
		login("1");
		OrderListActivity list = openTab();
		// String.split drops the trailing empty piece, so the count equals the order numbers shown
		// on the first page, ten payments' worth.
		assertEquals(11, sns(list).split("\\|").length); // ten payments, the first of two orders
		assertTrue(texts(list.orderListLayout).endsWith("加载更多|"));
		list.loadmoreText.performClick();
		// After the click, the second page brings the total to 17: the 7 seeded orders plus the 10
		// copies. The load-more footer then disappears.
		idleFor(20);
		waitFor(() -> sns(list).split("\\|").length == 17);
		assertFalse(texts(list.orderListLayout).contains("加载更多"));
	}

	@Test
	public void aRowActionAfterPagingReloadsFromTheFirstPage() throws Exception {
		addOrders("2");
		login("1");
		OrderListActivity list = openFromHub(R.id.daifukuan_layout);
		list.loadmoreText.performClick();
		idleFor(20);
		// Copies of order 2 are unpaid, so in the to-pay list two pages hold 12 numbers: orders 1
		// and 2 and the ten copies.
		waitFor(() -> sns(list).split("\\|").length == 12);
		tap(list, "9000000001", R.id.buttonQuXiao);
		// Cancelling order 1 reloads from the first page instead of editing the loaded pages. The
		// list then starts with 9000000002 and holds 10 numbers, one page's worth.
		waitFor(() -> sns(list).startsWith("9000000002|"));
		assertEquals(10, sns(list).split("\\|").length);
	}

	@Test
	public void rowButtonsOpenPaymentLogisticsEvaluationRedPacketAndTheServiceCall() throws Exception {
		login("1");
		OrderListActivity list = openTab();
		tap(list, "9000000001", R.id.buttonFuKuan);
		Intent pay = shadowOf(list).getNextStartedActivity();
		assertEquals(PayMentWebAcivity.class.getName(), pay.getComponent().getClassName());
		// Order 1's pay button passes its payment group's pay_sn, P1001, and the group total,
		// 258.90.
		assertEquals("P1001", pay.getStringExtra("pay_sn"));
		assertEquals("258.90", pay.getStringExtra("payamount"));
		tap(list, "9000000004", R.id.buttonQuery);
		assertEquals("4", shadowOf(list).getNextStartedActivity().getStringExtra("orderid"));
		tap(list, "9000000005", R.id.buttonPingjiashaidan);
		assertEquals("5", shadowOf(list).getNextStartedActivity().getStringExtra("order_id"));
		tap(list, "9000000005", R.id.buttonHongBao);
		Intent packet = shadowOf(list).getNextStartedActivity();
		assertEquals(HongBao_Activity.class.getName(), packet.getComponent().getClassName());
		// Order 5's red-packet key is passed as flag_key, while order 6's row hides the red-packet
		// button.
		assertEquals("hb1004", packet.getStringExtra("flag_key"));
		assertEquals(View.GONE, row(list.orderListLayout, "9000000006").findViewById(R.id.buttonHongBao).getVisibility());

		tap(list, "9000000004", R.id.lianxikefu_btn);
		// The service call opens a dialog, and its decor view shows the service number.
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("400-000-0000"));
	}

	@Test
	public void theRefreshBroadcastReloadsAndBackLeavesTheTabForHome() throws Exception {
		login("1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		OrderListActivity list = loaded(openTab(main, R.id.main_tab_orderlist, OrderListActivity.class));
		order("1").put("order_state", "20");
		list.sendBroadcast(new Intent("www.selrozo.net"));
		waitFor(() -> row(list.orderListLayout, "9000000001") != null && texts(row(list.orderListLayout, "9000000001")).contains("待发货"));

		// Back on the order tab switches MainActivity to the home tab and sends updateuers as the
		// latest broadcast.
		list.findViewById(R.id.imageBack).performClick();
		assertEquals("home", main.getTabHost().getCurrentTabTag());
		assertEquals("updateuers", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
				.get(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1).getAction());
	}
}
