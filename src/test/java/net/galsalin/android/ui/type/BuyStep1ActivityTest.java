/*
 * Runs the checkout screen end to end against the seeded test server. Each test opens it from a
 * cart or goods-page Intent, waits for the first load, reads the store rows and totals, then
 * submits and inspects the orders the server appended. Tests cover splitting by store, buy-now,
 * login and address checks, the pay password, offline and instalment payment, invoices, four kinds
 * of discount and a change of address. The helpers all act on the buy field, which each open
 * replaces, so they see the most recently opened screen.
 */
package net.galsalin.android.ui.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.galsalin.android.ui.mystore.AddressAddActivity;
import net.galsalin.android.ui.mystore.LoginActivity;
import net.galsalin.android.ui.mystore.OrderListActivity;
import net.galsalin.android.ui.mystore.PayMentWebAcivity;
import net.talranor.android.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BuyStep1ActivityTest extends MallTest {
	BuyStep1Activity buy;

	/** Checkout as the cart ("cartFlag", cart ids) or a goods page ("goodsDetailsFlag", goods ids) opens it. */
	private void open(String cartId, String flag) throws Exception {
		// cart_id holds id|quantity pairs joined by commas; for example "3|1,1|1" is two ids with
		// quantity 1 each.
		open(new Intent(RuntimeEnvironment.getApplication(), BuyStep1Activity.class).putExtra("cart_id", cartId).putExtra("cartFlag", flag));
	}

	private void open(Intent intent) throws Exception {
		buy = Robolectric.buildActivity(BuyStep1Activity.class, intent).setup().get();
		// Loading ends in one of three states: offpayHash set after a full load, the screen
		// finishing when nobody is logged in, or freight loaded without an address. Waiting for
		// any of these keeps tests from reading a half-filled screen.
		waitFor(() -> buy.offpayHash != null || buy.isFinishing() || buy.addressId == null && buy.freightHash != null);
	}

	private String text(int id) {
		return ((TextView) buy.findViewById(id)).getText().toString();
	}

	private String store(int i) {
		// Each store row is a single TextView whose lines are the store name, goods, freight and
		// subtotal. Passing no view to reuse makes the adapter build a fresh row.
		return ((TextView) buy.storeCartAdapter.getView(i, null, null)).getText().toString();
	}

	/** Submits and waits for the order list, returning the orders the server made. */
	private JSONArray submit() throws Exception {
		// The orders made by this submit are the rows appended to the seed table past this count.
		int before = server.store.seed.getJSONArray("orders").length();
		buy.findViewById(R.id.buy_submit).performClick();
		// A successful submit finishes the screen and opens the order list.
		waitFor(() -> buy.isFinishing());
		assertEquals(OrderListActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
		JSONArray orders = server.store.seed.getJSONArray("orders");
		JSONArray made = new JSONArray();
		for (int i = before; i < orders.length(); i++) {
			made.put(orders.get(i));
		}
		return made;
	}

	@Test
	public void confirmsTheCartLinesByStoreAndMakesTheirOrders() throws Exception {
		login("1");
		// Cart rows 3 and 1, one of each, which belong to two different stores.
		open("3|1,1|1", "cartFlag");
		assertEquals("王小明", text(R.id.buy_true_name));
		assertEquals("北京 北京市 东城区", text(R.id.buy_area_info));
		assertEquals("示例旗舰店\n红富士苹果 5斤  ￥39.90 x1\n运费：￥10.00\n小计：￥39.90", store(0));
		assertEquals("数码专营店\n示例手机 X1  ￥1999.00 x1\n运费：￥8.00\n小计：￥1999.00", store(1));
		assertEquals("个人 明细", text(R.id.buy_invoice_text));
		assertEquals("300.00", text(R.id.buy_predeposit));
		// 2056.90 is the goods total 39.90 + 1999.00 = 2038.90 plus freight 10.00 + 8.00. The
		// 300.00 balance is shown but not deducted from it.
		assertEquals("2056.90", text(R.id.buy_pay_amount));

		JSONArray made = submit();
		// The server makes one order per store, each with its own freight: 39.90 + 10.00 = 49.90
		// and 1999.00 + 8.00 = 2007.00. Both orders share one pay_sn.
		assertEquals(2, made.length());
		JSONObject apples = made.getJSONObject(0);
		assertEquals("示例旗舰店", apples.getString("store_name"));
		assertEquals("10", apples.getString("order_state"));
		assertEquals("49.90", apples.getString("order_amount"));
		assertEquals("在线付款", apples.getString("payment_name"));
		assertEquals("201", apples.getJSONArray("goods").getJSONObject(0).getString("goods_id"));
		assertEquals("12", apples.getJSONArray("goods").getJSONObject(0).getString("rec_id"));
		assertEquals("示例路 1 号", apples.getJSONObject("address").getString("address"));
		assertEquals("个人", apples.getJSONObject("invoice").getString("抬头"));
		assertEquals("下单", apples.getJSONArray("log").getJSONObject(0).getString("log_msg"));
		assertEquals("2007.00", made.getJSONObject(1).getString("order_amount"));
		assertEquals(apples.getString("pay_sn"), made.getJSONObject(1).getString("pay_sn"));
		// The two checked-out cart rows are removed, leaving cart row 2 alone.
		JSONArray cart = server.store.seed.getJSONArray("cart");
		assertEquals(1, cart.length());
		assertEquals("2", cart.getJSONObject(0).getString("cart_id"));
	}

	@Test
	public void buyNowOrdersTheGoodsOfTheGoodsPageAndLeavesTheCart() throws Exception {
		login("1");
		// Goods 103 at quantity 3 gives 3 x 199.00 = 597.00, with no freight.
		open("103|3", "goodsDetailsFlag");
		assertEquals("数码专营店\n蓝牙耳机  ￥199.00 x3\n运费：￥0.00\n小计：￥597.00", store(0));
		JSONArray made = submit();
		assertEquals("3", made.getJSONObject(0).getJSONArray("goods").getJSONObject(0).getString("goods_num"));
		assertEquals("597.00", made.getJSONObject(0).getString("order_amount"));
		// Stock drops by the 3 units bought, while the cart keeps all three of its rows.
		assertEquals("197", server.store.find("goods", "goods_id", "103").getString("goods_storage"));
		assertEquals(3, server.store.seed.getJSONArray("cart").length());
	}

	@Test
	public void goodsWhoseNameHoldsTheWordErrorAreCheckedOut() throws Exception {
		login("1");
		// The renamed goods must still load and be ordered at its normal 199.00.
		server.store.find("goods", "goods_id", "103").put("goods_name", "Zero-error 耳机");
		open("103|1", "goodsDetailsFlag");
		assertEquals("数码专营店\nZero-error 耳机  ￥199.00 x1\n运费：￥0.00\n小计：￥199.00", store(0));
		assertEquals("199.00", submit().getJSONObject(0).getString("order_amount"));
	}

	@Test
	public void withoutLoginItAsksForOneAndWithoutAnAddressTheServerRefusesTheOrder() throws Exception {
		// With no login the screen closes at once, opens the login page and shows a toast.
		open("103|1", "goodsDetailsFlag");
		assertTrue(buy.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
		assertEquals("请登陆", ShadowToast.getTextOfLatestToast());

		login("2");
		// Moving member 2's seeded order to member 1 leaves member 2 with no orders. That makes
		// this a first order, which shows the 5.00 discount tip.
		server.store.find("orders", "member_id", "2").put("member_id", "1");
		open("103|1", "goodsDetailsFlag");
		assertEquals("小提示：此单是首单，提交订单立减5.00元哦~", text(R.id.buy_first_tip));
		// addressId is null for member 2, so the add-address row replaces the address block.
		assertEquals(View.VISIBLE, buy.findViewById(R.id.buy_add_address_layout).getVisibility());
		assertEquals(View.GONE, buy.findViewById(R.id.buy_address_layout).getVisibility());
		buy.findViewById(R.id.buy_submit).performClick();
		// The refusal arrives as a toast, and the order table still holds its 9 seeded rows.
		waitFor(() -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(9, server.store.seed.getJSONArray("orders").length());
		buy.findViewById(R.id.buy_add_address_layout).performClick();
		assertEquals(BuyAddressListActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void thePayPasswordIsCheckedByTheServerAndOfflinePayGoesWithTheOrder() throws Exception {
		login("1");
		open("201|1", "goodsDetailsFlag");
		// Ticking the password check reveals the entry, and an empty password is rejected at once,
		// with no wait for the server.
		buy.findViewById(R.id.buy_password_check).performClick();
		assertEquals(View.VISIBLE, buy.findViewById(R.id.buy_password_layout).getVisibility());
		buy.findViewById(R.id.buy_password_confirm).performClick();
		assertEquals("支付密码不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) buy.findViewById(R.id.buy_password_edit)).setText("000000");
		buy.findViewById(R.id.buy_password_confirm).performClick();
		// A wrong password is judged by the server, so the test polls for the toast. The state
		// stays unverified and submit stays blocked.
		waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("(未验证)", text(R.id.buy_password_state));
		buy.findViewById(R.id.buy_submit).performClick();
		assertEquals("支付密码不能为空或还没有验证", ShadowToast.getTextOfLatestToast());

		((EditText) buy.findViewById(R.id.buy_password_edit)).setText("112233");
		buy.findViewById(R.id.buy_password_confirm).performClick();
		waitFor(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("(通过验证)", text(R.id.buy_password_state));
		// Choosing cash on delivery after verification makes the order offline, and the server's
		// request log shows that buy_step2 was called.
		buy.findViewById(R.id.radioButtonISOffPay).performClick();
		JSONObject order = submit().getJSONObject(0);
		assertEquals("offline", order.getString("payment_code"));
		assertEquals("货到付款", order.getString("payment_name"));
		assertTrue(server.store.hits.stream().anyMatch(h -> h.contains("buy_step2")));
	}

	@Test
	public void anInstalmentBuyFromTheGoodsPageTakesItsTermsFromTheGoodsAndPaysByInstalments() throws Exception {
		login("1");
		open(new Intent(RuntimeEnvironment.getApplication(), BuyStep1Activity.class).putExtra("cart_id", "101|1")
				.putExtra("cartFlag", "goodsDetailsFlag").putExtra("payment_code", "homecredit").putExtra("goods_id", "101"));
		// The goods page passes payment_code homecredit and goods_id, and the screen then loads a
		// fee rate. The test waits until a positive rate has arrived before picking a term.
		waitFor(() -> buy.monthlyFeeRate > 0);
		buy.findViewById(R.id.radioButtonFenQiPay).performClick();
		((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekbarFenqi)).setProgress(2);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		assertEquals("3", text(R.id.tv_fenqiNum));
		// The monthly figure exceeds the plain split 2007.00 / 3 = 669.00 by 12.04, after the rate
		// loaded above.
		assertEquals("681.04", text(R.id.tv_monthFee));
		JSONObject order = submit().getJSONObject(0);
		assertEquals("homecredit", order.getString("payment_code"));
		assertEquals("分期付款", order.getString("payment_name"));
	}

	@Test
	public void theTermChosenOnTheGoodsPageGoesWithTheOrderToThePayPage() throws Exception {
		login("1");
		open(new Intent(RuntimeEnvironment.getApplication(), BuyStep1Activity.class).putExtra("cart_id", "101|1").putExtra("cartFlag", "goodsDetailsFlag")
				.putExtra("term", 6).putExtra("payment_code", "homecredit").putExtra("goods_id", "101"));
		JSONObject order = submit().getJSONObject(0);
		// The term of 6 passed to checkout travels with the order. The pay page, opened with the
		// new pay_sn and amount, shows the instalment block with term 6.
		Intent pay = new Intent(RuntimeEnvironment.getApplication(), PayMentWebAcivity.class).putExtra("pay_sn", order.getString("pay_sn"))
				.putExtra("payamount", order.getString("order_amount"));
		PayMentWebAcivity page = Robolectric.buildActivity(PayMentWebAcivity.class, pay).setup().get();
		waitFor(() -> page.findViewById(R.id.rl_jiexinfenqi).getVisibility() == View.VISIBLE);
		assertEquals("6", ((TextView) page.findViewById(R.id.tv_term)).getText().toString());
	}

	private ListView dialogList(int id) {
		// Id 0 means the latest AlertDialog's own list; otherwise the list is looked up by id in
		// the latest dialog. populateItems builds the child rows so that getChildAt and row clicks
		// work.
		ListView list = id == 0 ? (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()
				: (ListView) ShadowDialog.getLatestDialog().findViewById(id);
		shadowOf(list).populateItems();
		return list;
	}

	@Test
	public void theInvoiceIsPickedFromTheSavedOnesOrAddedOrLeftOut() throws Exception {
		login("1");
		open("3|1", "cartFlag");
		buy.findViewById(R.id.buy_invoice_text).performClick();
		assertEquals(View.VISIBLE, buy.findViewById(R.id.buy_invoice_panel).getVisibility());
		// The saved invoices load asynchronously, and confirming without a pick applies the single
		// saved one, 个人明细.
		waitFor(() -> buy.invoiceListAdapter.getCount() == 1);
		buy.findViewById(R.id.buy_invoice_confirm).performClick();
		assertEquals("个人明细", text(R.id.buy_invoice_text));
		assertEquals(View.GONE, buy.findViewById(R.id.buy_invoice_panel).getVisibility());

		buy.findViewById(R.id.buy_invoice_text).performClick();
		buy.findViewById(R.id.buy_new_invoice_check).performClick();
		assertEquals(View.VISIBLE, buy.findViewById(R.id.buy_new_invoice_layout).getVisibility());
		buy.findViewById(R.id.buy_invoice_type).performClick();
		ListView types = dialogList(0);
		// Row 1 of the type list is 单位, which reveals the company name field.
		types.performItemClick(types.getChildAt(1), 1, 1);
		assertEquals("单位", text(R.id.buy_invoice_type));
		assertEquals(View.VISIBLE, buy.findViewById(R.id.buy_company_layout).getVisibility());
		((EditText) buy.findViewById(R.id.buy_invoice_name)).setText("示例科技有限公司");
		buy.findViewById(R.id.buy_invoice_content).performClick();
		// The content choices load from the server; row 1 of the four is 办公用品.
		waitFor(() -> buy.invoiceContentAdapter.getCount() == 4);
		ListView contents = dialogList(0);
		contents.performItemClick(contents.getChildAt(1), 1, 1);
		buy.findViewById(R.id.buy_invoice_confirm).performClick();
		assertEquals("示例科技有限公司办公用品", text(R.id.buy_invoice_text));
		// Confirming a new invoice saves it on the server, which answers with invoice id 2. The
		// order then carries its title and content.
		waitFor(() -> "2".equals(buy.invoiceId));
		JSONObject invoice = submit().getJSONObject(0).getJSONObject("invoice");
		assertEquals("示例科技有限公司", invoice.getString("抬头"));
		assertEquals("办公用品", invoice.getString("内容"));

		open("201|1", "goodsDetailsFlag");
		buy.findViewById(R.id.buy_invoice_text).performClick();
		buy.findViewById(R.id.buy_no_invoice).performClick();
		assertEquals("不需要发票", text(R.id.buy_invoice_text));
		// With no invoice chosen, the order's invoice object is empty.
		assertEquals(0, submit().getJSONObject(0).getJSONObject("invoice").length());
	}

	@Test
	public void vouchersRedPacketsRiceCouponsAndGiftCardsLowerTheTotalByTheirWorth() throws Exception {
		login("1");
		open("101|1", "goodsDetailsFlag");
		// Each discount below is picked from the first row of its dialog, and the total falls by
		// that row's worth: 2007.00 - 50 voucher = 1957.00, - 20 rice coupon = 1937.00, - 15 red
		// packet = 1922.00, - 100 gift card = 1822.00.
		assertEquals("2007.00", text(R.id.buy_pay_amount));
		buy.findViewById(R.id.buy_voucher).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bonus_queren).performClick();
		// Confirming with nothing ticked is refused with a toast.
		assertEquals("您还没有选择任何乐券哦~", ShadowToast.getTextOfLatestToast());
		dialogList(R.id.miquan_listview).getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bonus_queren).performClick();
		assertEquals("-￥50", text(R.id.buy_voucher));
		assertEquals("1957.00", text(R.id.buy_pay_amount));

		buy.findViewById(R.id.buy_bonus).performClick();
		dialogList(R.id.miquan_listview).getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bonus_queren).performClick();
		assertEquals("1937.00", text(R.id.buy_pay_amount));

		buy.findViewById(R.id.buy_packet).performClick();
		dialogList(R.id.list_hb_listview).getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.hb_querenshiyong).performClick();
		assertEquals("-￥15.0", text(R.id.buy_packet));
		assertEquals("1922.00", text(R.id.buy_pay_amount));

		buy.findViewById(R.id.buy_giftcard).performClick();
		dialogList(R.id.list_gf_listview).getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.gf_querenshiyong).performClick();
		assertEquals("1822.00", text(R.id.buy_pay_amount));

		assertEquals("1822.00", submit().getJSONObject(0).getString("order_amount"));
		// After the order, each discount is marked spent on the server: voucher state 2, the bonus
		// marked used, red packet state 2 and the gift card balance down to 0.00.
		assertEquals("2", server.store.find("vouchers", "voucher_id", "1").getString("voucher_state"));
		assertEquals("1", server.store.find("bonus", "bonus_id", "1").getString("used"));
		assertEquals("2", server.store.find("redpackets", "packet_id", "1").getString("packet_state"));
		assertEquals("0.00", server.store.find("giftcards", "g_card_id", "1").getString("g_card_predeposit"));
	}

	@Test
	public void aRiceCouponIsTakenByItsOwnIdWhenAnotherIdEndsWithIt() throws Exception {
		login("1");
		// Bonus 11, worth 30, has an id ending in "1". Picking the first row still takes off 20,
		// giving 2007.00 - 20 = 1987.00, not the 1977.00 a 30 deduction would give.
		server.store.table("bonus").put(new JSONObject().put("bonus_id", "11").put("member_id", "1").put("type_name", "周年米券").put("type_money", "30")
				.put("min_goods_amount", "99").put("use_start_date", "2024-06-01").put("use_end_date", "2030-12-31").put("used", "0"));
		open("101|1", "goodsDetailsFlag");
		buy.findViewById(R.id.buy_bonus).performClick();
		dialogList(R.id.miquan_listview).getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bonus_queren).performClick();
		assertEquals("1987.00", text(R.id.buy_pay_amount));
	}

	@Test
	public void aVoucherIsOfferedOnlyOnceItsStoresGoodsReachItsLimit() throws Exception {
		login("1");
		open("103|1", "goodsDetailsFlag");
		// One unit of goods 103 (199.00) is below the voucher's limit; six units (1194.00) reach
		// it, so one voucher becomes usable.
		assertEquals("0张可用", text(R.id.buy_voucher));
		open("103|6", "goodsDetailsFlag");
		assertEquals("1张可用", text(R.id.buy_voucher));
	}

	@Test
	public void anotherAddressFromTheListChangesFreightAndWhereTheOrderGoes() throws Exception {
		login("1");
		open("3|1,1|1", "cartFlag");
		buy.findViewById(R.id.buy_address_layout).performClick();
		Intent next = shadowOf(buy).getNextStartedActivity();
		assertEquals(BuyAddressListActivity.class.getName(), next.getComponent().getClassName());
		// The address list is built from the Intent the checkout started.
		BuyAddressListActivity list = Robolectric.buildActivity(BuyAddressListActivity.class, next).setup().get();
		waitFor(() -> list.addressListView.getAdapter().getCount() == 2);
		shadowOf(list.addressListView).populateItems();
		// Picking the second address closes the list. Checkout then reloads: the area text
		// changes, the cash-on-delivery row is hidden and the freight changes.
		list.addressListView.performItemClick(list.addressListView.getChildAt(1), 1, 1);
		assertTrue(list.isFinishing());
		waitFor(() -> "上海 上海市 黄浦区".equals(text(R.id.buy_area_info)));
		waitFor(() -> buy.findViewById(R.id.buy_offpay_layout).getVisibility() == View.GONE);
		assertTrue(store(1).contains("运费：￥12.00"));
		// 2065.90 is the 2038.90 goods total plus freight 15.00 + 12.00, and the first store's
		// order records the 15.00.
		assertEquals("2065.90", text(R.id.buy_pay_amount));
		JSONObject order = submit().getJSONObject(0);
		assertEquals("样例街 88 号", order.getJSONObject("address").getString("address"));
		assertEquals("15.00", order.getString("shipping_fee"));

		list.findViewById(R.id.buyAddressAdd).performClick();
		assertEquals(AddressAddActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// Clearing the server sessions makes a fresh address list get a login refusal and stay
		// empty.
		server.store.sessions.clear();
		BuyAddressListActivity noLogin = Robolectric.buildActivity(BuyAddressListActivity.class, next).setup().get();
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, noLogin.addressListView.getAdapter().getCount());
	}
}
