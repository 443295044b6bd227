/*
 * Robolectric tests of the seller's order screens: the list by state, filter and search, paging,
 * the order details, cancelling, and changing the freight. Helpers open the order list as seller 1
 * and wait for the four stored orders, or add eight copies of order 2 and pull up for a second
 * page. Orders are identified by the numbers the list shows, joined with ";". Tests change order
 * states on the stored rows, sometimes after a screen has opened, to test the server's refusals.
 * Child screens hand their result back with returnResult, and the list reloads on it.
 */
package net.galsalin.android.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** S-11 orders by state and search, S-12 order details, S-13 cancel, S-14 freight. */
public class SaleOrdersTest extends SaleTest {

	private Sale_NewOrder_ManagerActivity openOrders() throws Exception {
		seller("1");
		Sale_C_Acitivity center = openCenter();
		center.findViewById(R.id.sale_wodedingdan).performClick();
		Sale_NewOrder_ManagerActivity orders = open(center, Sale_NewOrder_ManagerActivity.class);
		// Seller 1's four stored orders are listed in this order, with a trailing ";" after each.
		waitFor(() -> orderNumbers(orders.orderListView).equals("9000000002;9000000003;9000000006;9000000007;"));
		return orders;
	}

	/** Eight more orders than the four seeded, so a pull-up loads a second page. */
	private Sale_NewOrder_ManagerActivity openAndPullUpTwelveOrders() throws Exception {
		// The copies of order 2 get ids 10 to 17 and numbers 9000000010 to 9000000017, which with
		// the four stored orders makes 12.
		for (int i = 10; i < 18; i++) {
			server.store.seed.getJSONArray("orders").put(new JSONObject(row("orders", "order_id", "2").toString())
					.put("order_id", "" + i).put("order_sn", "90000000" + i));
		}
		seller("1");
		Sale_C_Acitivity center = openCenter();
		center.findViewById(R.id.sale_wodedingdan).performClick();
		Sale_NewOrder_ManagerActivity orders = open(center, Sale_NewOrder_ManagerActivity.class);
		// The first page shows 10 of the 12 orders, and the pull-up asks for the rest.
		waitFor(() -> orderNumbers(orders.orderListView).split(";").length == 10);
		pullUp(orders.refreshListView);
		return orders;
	}

	/** The order numbers the list shows. */
	static String orderNumbers(ListView list) {
		// This strips the label from each number, leaving only the digits and the ";" separators.
		return column(list, R.id.sale_order_num).replace("订单编号:", "");
	}

	@Test
	public void listsTheStoresOrdersByStateAndSearchesThem() throws Exception {
		Sale_NewOrder_ManagerActivity orders = openOrders();
		View first = row(orders.orderListView, 0);
		assertEquals("待付款", text(first.findViewById(R.id.sale_order_stat)));
		assertEquals("共有1种1件产品", text(first.findViewById(R.id.sale_all_text)));
		assertEquals("¥ 49.90", text(first.findViewById(R.id.pay_money)));
		// Only an order still awaiting payment (row 0, 9000000002) shows the cancel button; row 1
		// hides it.
		assertEquals(View.VISIBLE, first.findViewById(R.id.sale_quxiao).getVisibility());
		assertEquals(View.GONE, row(orders.orderListView, 1).findViewById(R.id.sale_quxiao).getVisibility());
		assertEquals("共有2种3件产品", text(row(orders.orderListView, 1).findViewById(R.id.sale_all_text)));

		// The awaiting-shipment tab narrows the list to order 9000000003.
		orders.findViewById(R.id.sale_order_dfahuo).performClick();
		waitFor(() -> orderNumbers(orders.orderListView).equals("9000000003;"));

		orders.findViewById(R.id.fenleisearch).performClick();
		OmniOrdersActivity filter = open(orders, OmniOrdersActivity.class);
		// Choosing the cancelled filter and handing the result back leaves only order 9000000007.
		filter.findViewById(R.id.order_p_yiquxiao).performClick();
		returnResult(filter, orders);
		waitFor(() -> orderNumbers(orders.orderListView).equals("9000000007;"));

		orders.findViewById(R.id.search_order).performClick();
		Sale_Search_Activity search = open(orders, Sale_Search_Activity.class);
		search.findViewById(R.id.search_sure).performClick();
		assertEquals("搜索内容不能为空噢！", ShadowToast.getTextOfLatestToast());
		((Spinner) search.findViewById(R.id.chose_g_bysc)).setSelection(3);
		idleFor(100);
		((EditText) search.findViewById(R.id.sale_search_value)).setText("脐橙");
		search.findViewById(R.id.search_sure).performClick();
		returnResult(search, orders);
		waitFor(() -> orderNumbers(orders.orderListView).equals("9000000003;9000000007;"));
		assertOverTls("act=store_order&key=");
	}

	@Test
	public void backFromTheOrderSearchKeepsTheList() throws Exception {
		Sale_NewOrder_ManagerActivity orders = openOrders();
		orders.findViewById(R.id.search_order).performClick();
		Sale_Search_Activity search = open(orders, Sale_Search_Activity.class);
		// Going back from the search screen without searching still hands a result back, and the
		// list keeps all four orders.
		search.onBackPressed();
		returnResult(search, orders);
		idleFor(100);
		assertEquals("9000000002;9000000003;9000000006;9000000007;", orderNumbers(orders.orderListView));
	}

	@Test
	public void pullingUpAddsTheNextPageOfOrders() throws Exception {
		Sale_NewOrder_ManagerActivity orders = openAndPullUpTwelveOrders();
		// Twelve distinct numbers show that the second page was appended without duplicates.
		waitFor(() -> distinct(orderNumbers(orders.orderListView)) == 12);
		assertEquals(12, orderNumbers(orders.orderListView).split(";").length);
	}

	@Test
	public void theDetailsShowTheOrderItsGoodsAndLogAndAnotherStoresOrderIsRefused() throws Exception {
		Sale_NewOrder_ManagerActivity orders = openOrders();
		// Row 1 is order 9000000003.
		row(orders.orderListView, 1).findViewById(R.id.sale_detaisl).performClick();
		Sale_OrderDetails_Activity details = open(orders, Sale_OrderDetails_Activity.class);
		waitFor(() -> text(details, R.id.order_details_id).equals("9000000003"));
		assertEquals("待发货", text(details, R.id.order_details_state));
		assertEquals("P1002", text(details, R.id.details_pay_id));
		assertEquals("2024-06-09 08:10:00", text(details, R.id.pay_date));
		assertEquals("王小明", text(details, R.id.shouhuoren));
		assertEquals("个人", text(details, R.id.order_taitou));
		assertEquals("共有2种3件产品", text(details, R.id.all_num));
		// The details show two log entries and two goods. Clicking the first goods fills the
		// per-goods fields with its number, amount paid and commission.
		assertEquals(2, ((LinearLayout) details.findViewById(R.id.log_list_layout)).getChildCount());
		LinearLayout goods = details.findViewById(R.id.scrollviewlayout);
		assertEquals(2, goods.getChildCount());
		goods.getChildAt(0).performClick();
		assertEquals("商家货号:SG-201", text(details, R.id.details_sale_gid));
		assertEquals("实际支付金额:79.80", text(details, R.id.details_pay_money));
		assertEquals("支付佣金:3.99", text(details, R.id.details_sale_yongjin));

		row(orders.orderListView, 1).findViewById(R.id.sale_detaisl).performClick();
		// The same intent is reused with order_id changed to 1, an order of another store. The
		// details screen then finishes with a toast.
		Intent other = shadowOf(orders).getNextStartedActivity().putExtra("order_id", "1");
		Sale_OrderDetails_Activity refused = Robolectric.buildActivity(Sale_OrderDetails_Activity.class, other).setup().get();
		waitFor(() -> refused.isFinishing());
		assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aWaitingOrderIsCancelledWithTheReasonAndTheListRefreshes() throws Exception {
		Sale_NewOrder_ManagerActivity orders = openOrders();
		row(orders.orderListView, 0).findViewById(R.id.sale_quxiao).performClick();
		Sale_Cancel_Activity cancel = open(orders, Sale_Cancel_Activity.class);
		assertEquals("订单编号：9000000002", text(cancel, R.id.good_num));
		assertEquals("红富士苹果 5斤", text(cancel, R.id.sale_goods_name));
		// Clicking the second reason ticks it, and that reason's text ends up in the order's log.
		cancel.findViewById(R.id.canc_checkbox2).performClick();
		assertTrue(((CheckBox) cancel.findViewById(R.id.canc_checkbox2)).isChecked());
		cancel.findViewById(R.id.cancel_sure).performClick();
		idleFor(100);
		assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
		// A cancelled order has state "0", and the list row changes to the cancelled label once it
		// reloads.
		assertEquals("0", row("orders", "order_id", "2").getString("order_state"));
		assertTrue(row("orders", "order_id", "2").getJSONArray("log").toString().contains("买家主动要求"));
		waitFor(() -> text(row(orders.orderListView, 0).findViewById(R.id.sale_order_stat)).equals("已取消"));

		// Order 3 is made unpaid so that it appears in the awaiting-payment tab. Its state is
		// moved to "20" only after the cancel screen is open, so the server refuses the cancel,
		// the state stays "20" and the screen closes.
		row("orders", "order_id", "3").put("order_state", "10");
		orders.findViewById(R.id.sale_order_dfukuan).performClick();
		waitFor(() -> orderNumbers(orders.orderListView).equals("9000000003;"));
		row(orders.orderListView, 0).findViewById(R.id.sale_quxiao).performClick();
		Sale_Cancel_Activity late = open(orders, Sale_Cancel_Activity.class);
		row("orders", "order_id", "3").put("order_state", "20");
		late.findViewById(R.id.cancel_sure).performClick();
		idleFor(100);
		assertEquals("该订单不能取消", ShadowToast.getTextOfLatestToast());
		assertTrue(late.isFinishing());
		assertEquals("20", row("orders", "order_id", "3").getString("order_state"));
	}

	@Test
	public void aStateTabShowsItsFirstPageAfterTheListWasPaged() throws Exception {
		Sale_NewOrder_ManagerActivity orders = openAndPullUpTwelveOrders();
		// All 12 orders are listed before the tab is switched.
		waitFor(() -> orderNumbers(orders.orderListView).split(";").length == 12);
		orders.findViewById(R.id.sale_order_dfahuo).performClick();
		// The awaiting-shipment tab shows only its one order rather than carrying on from page
		// two.
		waitFor(() -> orderNumbers(orders.orderListView).equals("9000000003;"));
	}

	@Test
	public void theFreightOfAWaitingOrderIsChangedAndTheListShowsTheNewTotal() throws Exception {
		Sale_NewOrder_ManagerActivity orders = openOrders();
		row(orders.orderListView, 0).findViewById(R.id.sale_tiaozheng).performClick();
		Sale_Change_Freight_Activity freight = open(orders, Sale_Change_Freight_Activity.class);
		// The screen opens with the current freight, 10.00, and refuses to save while the input is
		// empty.
		assertEquals("10.00", text(freight, R.id.change_freight));
		freight.findViewById(R.id.change_freight_sure).performClick();
		assertEquals("输入的金额不能为空噢！", ShadowToast.getTextOfLatestToast());
		((EditText) freight.findViewById(R.id.change_freight_edit)).setText("5");
		freight.findViewById(R.id.change_freight_sure).performClick();
		idleFor(100);
		assertEquals("运费修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(freight.isFinishing());
		// Entering "5" stores "5.00". The row total goes from 49.90 to 44.90, which is 49.90 -
		// 10.00 + 5.00.
		assertEquals("5.00", row("orders", "order_id", "2").getString("shipping_fee"));
		waitFor(() -> text(row(orders.orderListView, 0).findViewById(R.id.pay_money)).equals("¥ 44.90"));
	}
}
