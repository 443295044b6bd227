/*
 * Drives the seller's shipping menu from the seller centre. It covers the orders-to-ship list with
 * its tabs and paging, shipping an order with and without an express company, choosing default
 * express companies, and the ship-from address book. Tests set up data by editing the test
 * server's store rows, act by clicking on the built activities, then read the store rows back to
 * see what each screen sent. openToShip and openAddresses wait for their first list before
 * returning, so callers can index rows straight away.
 */
package net.galsalin.android.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import net.galsalin.android.model.CityList;
import net.galsalin.android.ui.mystore.LogisticeActivity;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** S-15 orders to ship, S-16 shipping an order, S-17 default express companies, S-18 ship-from addresses. */
public class SaleShippingTest extends SaleTest {

	/**
	 * Logs member 1 in as a seller and opens the shipping menu from its button in the seller
	 * centre.
	 */
	private Sale_Delivery_Activity openShippingMenu() throws Exception {
		seller("1");
		Sale_C_Acitivity center = openCenter();
		center.findViewById(R.id.yaoyiyao_alayout).performClick();
		return open(center, Sale_Delivery_Activity.class);
	}

	private Sale_DeliveryOrder_Activity openToShip() throws Exception {
		// Order 2 is set to state 20 so it joins order 3 in the to-ship list; the wait then
		// expects both order numbers in that order.
		row("orders", "order_id", "2").put("order_state", "20");
		Sale_Delivery_Activity menu = openShippingMenu();
		menu.findViewById(R.id.sale_fahuo_layout).performClick();
		Sale_DeliveryOrder_Activity orders = open(menu, Sale_DeliveryOrder_Activity.class);
		waitFor(() -> column(orders.listView, R.id.sale_order_num).equals("订单编号:9000000002;订单编号:9000000003;"));
		return orders;
	}

	@Test
	public void listsTheOrdersToShipShippingAndShipped() throws Exception {
		Sale_DeliveryOrder_Activity orders = openToShip();
		assertEquals("收货人:王小明;收货人:王小明;", column(orders.listView, R.id.delivery_shouhuoren));
		// Both listed orders show the pending-shipment state.
		assertEquals("待发货;待发货;", column(orders.listView, R.id.delivery_state));
		assertEquals("2024-06-09 08:00:00", text(row(orders.listView, 1).findViewById(R.id.sale_order_stat)));

		// The shipped tab lists only order 6, shown in the shipped state.
		orders.findViewById(R.id.sale_delivery_over).performClick();
		waitFor(() -> column(orders.listView, R.id.sale_order_num).equals("订单编号:9000000006;"));
		assertEquals("已发货;", column(orders.listView, R.id.delivery_state));
		orders.findViewById(R.id.sale_delivery_ing).performClick();
		// The in-transit tab has no orders, so it only toasts and leaves the list empty.
		waitFor(() -> "没有更多的数据了！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", column(orders.listView, R.id.sale_order_num));
		// Checks the order_deliver2 requests with assertOverTls.
		assertOverTls("op=order_deliver2");
	}

	@Test
	public void pullingUpAddsTheNextPageOfOrdersToShip() throws Exception {
		// Adds 11 copies of order 3 (ids 10 to 20, numbers 9000000010 to 9000000020). Order 2 is
		// not set to state 20 here, so 12 orders are waiting.
		for (int i = 10; i <= 20; i++) {
			server.store.seed.getJSONArray("orders").put(new JSONObject(row("orders", "order_id", "3").toString())
					.put("order_id", "" + i).put("order_sn", "90000000" + i));
		}
		Sale_Delivery_Activity menu = openShippingMenu();
		menu.findViewById(R.id.sale_fahuo_layout).performClick();
		Sale_DeliveryOrder_Activity orders = open(menu, Sale_DeliveryOrder_Activity.class);
		// The first page holds 10 orders.
		waitFor(() -> column(orders.listView, R.id.sale_order_num).split(";").length == 10);
		pullUp(orders.refreshListView);
		// Waiting on 12 different numbers, then asserting 12 rows in all, shows the second page
		// appended exactly the two missing orders with no repeats.
		waitFor(() -> distinct(column(orders.listView, R.id.sale_order_num)) == 12);
		assertEquals(12, column(orders.listView, R.id.sale_order_num).split(";").length);
	}

	@Test
	public void anOrderIsShippedWithTheChosenExpressAndWaybillAndTheBuyerSeesIt() throws Exception {
		Sale_DeliveryOrder_Activity orders = openToShip();
		// Row 1 is order 3. Its ship button first opens the address screen, titled for setting
		// shipping details.
		row(orders.listView, 1).findViewById(R.id.delivery_fahuo).performClick();
		Sale_Address_Activity from = open(orders, Sale_Address_Activity.class);
		assertEquals("设置发货信息", text(from, R.id.title_adress));
		from.findViewById(R.id.change_freight_sure).performClick();
		Sale_SendProductStep2_Activity send = open(from, Sale_SendProductStep2_Activity.class);
		// Step 2 lists the store's default express companies.
		waitFor(() -> column(send.listView, R.id.defult_name).equals("顺丰速运;中通快递;"));

		// Choosing the second company opens a dialog for the waybill number.
		row(send.listView, 1).findViewById(R.id.defult_action_layout).performClick();
		Dialog express = ShadowDialog.getLatestDialog();
		express.findViewById(R.id.querenwuliu).performClick();
		// Confirming with an empty waybill only toasts and keeps the dialog's input required.
		assertEquals("物流订单号不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) express.findViewById(R.id.wuliudanhao)).setText("ZT2024061001");
		express.findViewById(R.id.querenwuliu).performClick();
		send.findViewById(R.id.defult_sure).performClick();
		// Lets the send's answer post its success toast before the checks.
		idleFor(100);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertTrue(send.isFinishing());
		JSONObject order = row("orders", "order_id", "3");
		// The store now holds order 3 in state 30 with the chosen company saved as its express.
		assertEquals("30", order.getString("order_state"));
		assertEquals("中通快递", order.getString("express"));
		// The to-ship list reloads and keeps only order 2.
		waitFor(() -> column(orders.listView, R.id.sale_order_num).equals("订单编号:9000000002;"));

		// The buyer's logistics screen for order 3 is built directly to show that the waybill and
		// company reach the buyer's side.
		LogisticeActivity buyer = Robolectric.buildActivity(LogisticeActivity.class,
				new Intent().putExtra("orderid", "3")).setup().get();
		waitFor(() -> text(buyer, R.id.logisticeid).contains("ZT2024061001"));
		assertTrue(text(buyer, R.id.logisticename).contains("中通快递"));
	}

	@Test
	public void anOrderShippedWithoutExpressAndAShippedOrderIsRefused() throws Exception {
		Sale_DeliveryOrder_Activity orders = openToShip();
		// Row 0 is order 2.
		row(orders.listView, 0).findViewById(R.id.delivery_fahuo).performClick();
		Sale_Address_Activity from = open(orders, Sale_Address_Activity.class);
		from.findViewById(R.id.change_freight_sure).performClick();
		Sale_SendProductStep2_Activity send = open(from, Sale_SendProductStep2_Activity.class);
		// With no company chosen, step 2 shows the no-logistics text.
		assertEquals("无需物流运输服务", text(send, R.id.hadnochose));
		send.findViewById(R.id.defult_sure).performClick();
		// The store can be read right after the click because SaleTest runs the screens'
		// AsyncTasks inline. Shipping without a company stores state 30 and an empty
		// shipping_code.
		assertEquals("30", row("orders", "order_id", "2").getString("order_state"));
		assertEquals("", row("orders", "order_id", "2").getString("shipping_code"));

		// Sending the already-shipped order again is refused with a toast.
		send.findViewById(R.id.defult_sure).performClick();
		idleFor(100);
		assertEquals("该订单不能发货", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theDefaultExpressCompaniesAreChosenAndSaved() throws Exception {
		Sale_Delivery_Activity menu = openShippingMenu();
		menu.findViewById(R.id.sale_morengongshi_layout).performClick();
		Sale_DefultDelivery_Activity companies = open(menu, Sale_DefultDelivery_Activity.class);
		// Five companies are listed, and the second is already checked as the stored default.
		waitFor(() -> column(companies.innerListView, R.id.defult_name).equals("顺丰速运;中通快递;圆通速递;韵达快递;EMS;"));
		assertTrue(((CheckBox) row(companies.innerListView, 1).findViewById(R.id.defult_check)).isChecked());
		row(companies.innerListView, 0).findViewById(R.id.defult_check).performClick();
		row(companies.innerListView, 1).findViewById(R.id.defult_check).performClick();
		companies.findViewById(R.id.defult_sure).performClick();
		idleFor(100);
		// After clicking rows 0 and 1, saving is refused with this toast and nothing is stored.
		assertEquals("没有选择或者取消默认的物流公司喔！", ShadowToast.getTextOfLatestToast());
		row(companies.innerListView, 1).findViewById(R.id.defult_check).performClick();
		row(companies.innerListView, 3).findViewById(R.id.defult_check).performClick();
		companies.findViewById(R.id.defult_sure).performClick();
		idleFor(100);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertTrue(companies.isFinishing());
		// After clicking rows 1 and 3, the store keeps the express list "2,4" for store 1 and the
		// screen closes.
		assertEquals("2,4", row("sale_store_express", "store_id", "1").getString("express"));
	}

	private Sale_Address_Activity openAddresses() throws Exception {
		Sale_Delivery_Activity menu = openShippingMenu();
		menu.findViewById(R.id.sale_fahuodizhiku_layout).performClick();
		Sale_Address_Activity addresses = open(menu, Sale_Address_Activity.class);
		// The address book lists the two seeded contacts.
		waitFor(() -> column(addresses.listView, R.id.address_person).equals("联系人:李店长;联系人:赵仓管;"));
		return addresses;
	}

	@Test
	public void theAddressBookListsAndSetsTheDefault() throws Exception {
		Sale_Address_Activity addresses = openAddresses();
		assertEquals("默认发货地址", text(addresses, R.id.title_adress));
		// In address-book mode, the title and top button read as the default-address list and an
		// add button.
		assertEquals("新增", text(addresses, R.id.change_freight_sure));
		assertEquals("所在地区:上海 上海市 黄浦区", text(row(addresses.listView, 1).findViewById(R.id.address_xiangxi)));
		// Address 1 is the stored default, so row 0 is checked.
		assertTrue(((CheckBox) row(addresses.listView, 0).findViewById(R.id.address_check)).isChecked());
		row(addresses.listView, 1).findViewById(R.id.address_check).performClick();
		idleFor(100);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertEquals("0", row("sale_daddress", "address_id", "1").getString("is_default"));
		// Checking row 1 moves the default: address 1 drops to 0 and address 2 rises to 1.
		assertEquals("1", row("sale_daddress", "address_id", "2").getString("is_default"));
		// The list reloads and shows the new default checked.
		waitFor(() -> ((CheckBox) row(addresses.listView, 1).findViewById(R.id.address_check)).isChecked());
		assertOverTls("op=daddress_list");
	}

	@Test
	public void anAddressIsEditedAndTheListReloads() throws Exception {
		Sale_Address_Activity addresses = openAddresses();
		// Row 1 is address 2, opened for editing.
		row(addresses.listView, 1).findViewById(R.id.address_edit).performClick();
		Sale_EditAddress_Activity edit = open(addresses, Sale_EditAddress_Activity.class);
		assertEquals("修改地址", text(edit, R.id.title));
		// The form fills from the stored address asynchronously, hence the wait.
		waitFor(() -> text(edit, R.id.lianxiren_keyword).equals("赵仓管"));
		assertEquals("物流园 2 号库", text(edit, R.id.lianxirenjiedao_keyword));
		((EditText) edit.findViewById(R.id.lianxirendianhua_keyword)).setText("13900000009");
		edit.findViewById(R.id.edite_freight_sure).performClick();
		idleFor(100);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isFinishing());
		JSONObject saved = row("sale_daddress", "address_id", "2");
		assertEquals("13900000009", saved.getString("telphone"));
		// Only the phone was changed, so area 6 is kept.
		assertEquals("6", saved.getString("area_id"));
		// The address list reloads with the new phone in row 1.
		waitFor(() -> column(addresses.listView, R.id.address_pnum).equals("联系电话:13900000001;联系电话:13900000009;"));
	}

	/** Picks the first area that the picker dialog of the view lists, once the regions' answer has come. */
	private static void pick(Sale_EditAddress_Activity edit, int picker, String name) throws Exception {
		// Each picker opens an AlertDialog whose view is the list of areas.
		edit.findViewById(picker).performClick();
		ListView areas = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
		// Waits until the first item has the expected name, because each level's regions are
		// loaded after its dialog opens.
		waitFor(() -> areas.getCount() > 0 && name.equals(((CityList) areas.getItemAtPosition(0)).getArea_name()));
		// Clicking position 0 picks that first area.
		areas.performItemClick(null, 0, 0);
	}

	@Test
	public void anAddressIsAddedWithItsAreaPickedFromTheRegions() throws Exception {
		Sale_Address_Activity addresses = openAddresses();
		// In the address book, the top button adds a new address.
		addresses.findViewById(R.id.change_freight_sure).performClick();
		Sale_EditAddress_Activity add = open(addresses, Sale_EditAddress_Activity.class);
		assertEquals("新增地址", text(add, R.id.title));
		add.findViewById(R.id.ac_chengshi).performClick();
		// Asking for cities before a province is picked only toasts.
		assertEquals("城市不能为空", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.edite_aclayout).performClick();
		// Province, city and district are picked in this order because each list is loaded for the
		// level picked before it.
		pick(add, R.id.ac_shenfen, "北京");
		pick(add, R.id.ac_chengshi, "北京市");
		pick(add, R.id.ac_diqu, "东城区");
		// The address line joins the three names, each followed by two spaces.
		assertEquals("北京  北京市  东城区  ", text(add, R.id.all_stree));
		((EditText) add.findViewById(R.id.lianxiren_keyword)).setText("钱库管");
		((EditText) add.findViewById(R.id.lianxirendianhua_keyword)).setText("13900000003");
		((EditText) add.findViewById(R.id.lianxirenjiedao_keyword)).setText("仓储路 8 号");
		add.findViewById(R.id.edite_freight_sure).performClick();
		idleFor(100);
		assertTrue(add.isFinishing());
		JSONObject saved = row("sale_daddress", "seller_name", "钱库管");
		assertEquals("3", saved.getString("area_id"));
		assertEquals("2", saved.getString("city_id"));
		// A new address is stored with area 3 and city 2, and is not the default.
		assertEquals("0", saved.getString("is_default"));
		// The list reloads with the new contact appended third.
		waitFor(() -> column(addresses.listView, R.id.address_person).equals("联系人:李店长;联系人:赵仓管;联系人:钱库管;"));
	}
}
