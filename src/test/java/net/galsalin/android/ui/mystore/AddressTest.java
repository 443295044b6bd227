/*
 * Drives the address screens against the fake server: adding from the checkout's address list,
 * adding while a checkout is open, listing and editing from the account page, and deleting. Area
 * pickers open a dialog whose list the server fills, so pick waits for the named area before
 * clicking it. Each test logs in as member 1 first. It then asserts both the toasts the forms show
 * and the rows the server's store keeps, which proves the form checks stop a save before anything
 * is stored.
 */
package net.galsalin.android.ui.mystore;

import static net.galsalin.android.ui.mystore.RechargeActivityTest.next;
import static net.galsalin.android.ui.mystore.RechargeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.galsalin.android.ui.fenlei.My_account_Activity;

import net.galsalin.android.MallTest;
import net.galsalin.android.model.CityList;
import net.galsalin.android.ui.type.BuyAddressListActivity;
import net.galsalin.android.ui.type.BuyStep1Activity;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding (from the checkout's address list), listing (from the account page), editing and deleting addresses. */
public class AddressTest extends MallTest {

	/** Clicks a picker, waits for the server's areas in its dialog and picks the one named. */
	private static void pick(Activity activity, int picker, String name) throws Exception {
		activity.findViewById(picker).performClick();
		// The list is taken from whatever alert dialog is latest, so this must run right after the
		// picker's click has opened its dialog.
		ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// The condition returns true only after clicking the match, so the wait ends once the area
		// has arrived and been chosen; the item's position and id are both passed as i.
		waitFor(() -> {
			for (int i = 0; i < list.getCount(); i++) {
				if (((CityList) list.getItemAtPosition(i)).getArea_name().equals(name)) {
					list.performItemClick(null, i, i);
					return true;
				}
			}
			return false;
		});
	}

	private static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	@Test
	public void addsAnAddressFromTheCheckoutWithTheAreaPickersAndItsChecks() throws Exception {
		login("1");
		BuyAddressListActivity checkout = Robolectric.buildActivity(BuyAddressListActivity.class).setup().get();
		checkout.findViewById(R.id.buyAddressAdd).performClick();
		AddressAddActivity add = next(checkout, AddressAddActivity.class);
		// Tapping the region picker before any city is chosen only shows the empty-city toast,
		// which shows each picker level needs the one above it.
		add.findViewById(R.id.textRegionID).performClick();
		assertEquals("城市不能为空", ShadowToast.getTextOfLatestToast());
		// Saving with no area picked is refused with the empty-area toast before the other fields
		// are checked.
		add.findViewById(R.id.buttonSend).performClick();
		assertEquals("省市县不能为空", ShadowToast.getTextOfLatestToast());

		// The pickers are used in order city, region, district, since each level needs the one
		// above.
		pick(add, R.id.textCityID, "上海");
		pick(add, R.id.textRegionID, "上海市");
		pick(add, R.id.textAddressID, "浦东新区");
		type(add, R.id.editAddressName, "李四");
		// Ten digits: once the street field is filled, the phone check is the one that rejects the
		// save.
		type(add, R.id.editAddressMobPhone, "1390000000");
		add.findViewById(R.id.buttonSend).performClick();
		assertEquals("街道地址不能为空", ShadowToast.getTextOfLatestToast());
		type(add, R.id.editJieDaoAddress, "世纪大道 100 号");
		add.findViewById(R.id.buttonSend).performClick();
		assertEquals("请输入正确的联系电话喔~~！", ShadowToast.getTextOfLatestToast());
		// Address 3 must not exist yet, proving the rejected saves stored nothing.
		assertNull(server.store.find("addresses", "address_id", "3"));

		// Eleven digits pass the phone check, so this save goes through and finishes the form.
		type(add, R.id.editAddressMobPhone, "13900000002");
		add.findViewById(R.id.buttonSend).performClick();
		waitFor(add::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		JSONObject saved = server.store.find("addresses", "address_id", "3");
		assertEquals("李四", saved.getString("true_name"));
		// area_info is the three picked names joined with no separators, and the two ids are those
		// the fake server's area data holds for the picked areas.
		assertEquals("上海上海市浦东新区", saved.getString("area_info"));
		assertEquals("5", saved.getString("city_id"));
		assertEquals("8", saved.getString("area_id"));
		// A successful save also sends a broadcast, and the first recorded broadcast's action is
		// checked.
		assertEquals("www.selrozo.net", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void anAddressAddedFromTheCheckoutLeavesTheCheckoutsAddressAsItWas() throws Exception {
		login("1");
		// cart_id and cartFlag start the checkout for a cart item, whose receiver and area come
		// from the server; the wait below confirms the first address loaded.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyStep1Activity.class).putExtra("cart_id", "3|1").putExtra("cartFlag", "cartFlag");
		BuyStep1Activity buy = Robolectric.buildActivity(BuyStep1Activity.class, intent).setup().get();
		waitFor(() -> "王小明".equals(text(buy, R.id.buy_true_name)));
		buy.findViewById(R.id.buy_address_layout).performClick();
		BuyAddressListActivity list = next(buy, BuyAddressListActivity.class);
		list.findViewById(R.id.buyAddressAdd).performClick();
		AddressAddActivity add = next(list, AddressAddActivity.class);
		pick(add, R.id.textCityID, "上海");
		pick(add, R.id.textRegionID, "上海市");
		pick(add, R.id.textAddressID, "浦东新区");
		type(add, R.id.editAddressName, "李四");
		type(add, R.id.editAddressMobPhone, "13900000002");
		type(add, R.id.editJieDaoAddress, "世纪大道 100 号");
		add.findViewById(R.id.buttonSend).performClick();
		waitFor(add::isFinishing);
		// idleFor(0) lets work queued after the form finishes run before the checkout is read
		// again.
		idleFor(0);
		// The checkout still shows its first receiver and area, so adding an address from its list
		// must not replace the chosen one.
		assertEquals("王小明", text(buy, R.id.buy_true_name));
		assertEquals("北京 北京市 东城区", text(buy, R.id.buy_area_info));
	}

	private AddressListActivity openList() throws Exception {
		My_account_Activity account = Robolectric.buildActivity(My_account_Activity.class).setup().get();
		// The address row only gets its click listener after the account page's own load, so
		// clicking it earlier would do nothing.
		waitFor(() -> account.findViewById(R.id.addsmanage_layoutid).hasOnClickListeners());
		account.findViewById(R.id.addsmanage_layoutid).performClick();
		AddressListActivity list = next(account, AddressListActivity.class);
		// The list fills from a server request, so the test waits for a non-empty adapter before
		// handing the screen back.
		waitFor(() -> list.addressListView.getAdapter().getCount() > 0);
		return list;
	}

	@Test
	public void listsTheAddressesAndEditsOneWithTheThreeLevelPickers() throws Exception {
		login("1");
		AddressListActivity list = openList();
		ListView rows = list.addressListView;
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("样例街 88 号", WalletTest.rowText(rows, 1, R.id.textAddressAddress));
		// Position 1 is the second address, the street row checked above; the edit form then loads
		// that address from the server.
		rows.performItemClick(null, 1, 1);
		AddressEditActivity edit = next(list, AddressEditActivity.class);
		waitFor(() -> text(edit, R.id.editAddressName).equals("王小明"));
		assertEquals("上海 上海市 黄浦区", text(edit, R.id.textAreaInfo));

		// An empty receiver name is refused with a toast, and the test waits for that toast rather
		// than checking it at once.
		type(edit, R.id.editAddressName, "");
		edit.findViewById(R.id.buttonSend).performClick();
		waitFor(() -> "请填写收货人姓名".equals(ShadowToast.getTextOfLatestToast()));

		type(edit, R.id.editAddressName, "王大明");
		// The first click on the edit button shows the pickers; the second, after the three picks,
		// writes their names into the area label with no spaces.
		edit.findViewById(R.id.textAddressEditButton).performClick();
		pick(edit, R.id.textCityName, "北京");
		pick(edit, R.id.textAreaName, "北京市");
		pick(edit, R.id.textDistrictName, "西城区");
		edit.findViewById(R.id.textAddressEditButton).performClick();
		assertEquals("北京北京市西城区", text(edit, R.id.textAreaInfo));
		edit.findViewById(R.id.buttonSend).performClick();
		waitFor(edit::isFinishing);
		JSONObject saved = server.store.find("addresses", "address_id", "2");
		assertEquals("王大明", saved.getString("true_name"));
		assertEquals("2", saved.getString("city_id"));
		assertEquals("7", saved.getString("area_id"));

		// The open list refreshes after the edit, so row 1 changes to the new name without the
		// list being reopened.
		waitFor(() -> WalletTest.rowText(rows, 1, R.id.textAddressName).equals("王大明"));
	}

	@Test
	public void deletesAnAddressAndTheListFollows() throws Exception {
		login("1");
		AddressListActivity list = openList();
		// The edit form is built directly from an intent for address 1 while the list stays open,
		// so the list's refresh after the delete can be watched.
		Intent intent = new Intent(list, AddressEditActivity.class).putExtra("address_id", "1");
		AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
		edit.findViewById(R.id.buttonDelete).performClick();
		waitFor(edit::isFinishing);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(server.store.find("addresses", "address_id", "1"));
		// Two addresses less the deleted one leaves one row.
		waitFor(() -> list.addressListView.getAdapter().getCount() == 1);

		list.findViewById(R.id.textAddressAddButton).performClick();
		assertEquals(AddressAddActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// At least two address_list requests prove the list asked the server again after the
		// delete.
		assertTrue(server.store.hits.stream().filter(h -> h.contains("op=address_list")).count() >= 2);
	}
}
