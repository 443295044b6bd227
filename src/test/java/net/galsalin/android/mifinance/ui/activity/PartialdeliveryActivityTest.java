/*
 * Exercises partial pickup of a pre-purchase order: choosing a count and a date, spending finance
 * coins, submitting, then paying on the next screen, and checks the rows the test server writes.
 * Other cases are a plus click before the order has loaded and an order whose pickup term has
 * ended. open passes only the order id, as the order list does.
 */
package net.galsalin.android.mifinance.ui.activity;

import static net.galsalin.android.mifinance.Views.next;
import static net.galsalin.android.mifinance.Views.texts;
import static net.galsalin.android.mifinance.Views.value;
import static net.galsalin.android.mifinance.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PartialdeliveryActivityTest extends MallTest {

	/** Opened as the order list's "分批提货" opens it. */
	private static PartialdeliveryActivity open(String orderId) {
		return Robolectric.buildActivity(PartialdeliveryActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PartialdeliveryActivity.class).putExtra("order_id", orderId)).setup().get();
	}

	@Test
	public void picksUpPartOfAnOrderPayingItsShareWithInterestLessFinanceCoins() throws Exception {
		login("1");
		// Member 1 gets 10.00 finance coins, the amount the checkbox later takes off the price.
		server.store.find("finance_accounts", "member_id", "1").put("jinrongbi", "10.00");
		PartialdeliveryActivity pickup = open("2");
		// The interest text marks that the order has loaded; clicks before it leave the count
		// alone.
		waitFor(() -> texts(pickup).contains("(含利息"));
		// Plus, plus, minus, minus walks the count 1 → 2 → 3 → 2 → 1, so one item is picked up in
		// the end.
		pickup.findViewById(R.id.goodsdefrag_zengjia).performClick();
		pickup.findViewById(R.id.goodsdefrag_zengjia).performClick();
		pickup.findViewById(R.id.goodsdefrag_jianshao).performClick();
		pickup.findViewById(R.id.goodsdefrag_jianshao).performClick();
		pickup.findViewById(R.id.re_time_pick).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so 2 is March: the date is 4 March 2025.
		picker.updateDate(2025, 2, 4);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// One item costs ¥28.17 including ¥0.17 interest for the chosen date.
		waitFor(() -> texts(pickup).contains("¥28.17(含利息¥0.17)"));
		((CheckBox) pickup.findViewById(R.id.myCheckBox)).setChecked(true);
		// Checking the box takes the coins off: 28.17 − 10.00 = 18.17, the interest unchanged.
		waitFor(() -> texts(pickup).contains("¥18.17(含利息¥0.17)"));
		((EditText) pickup.findViewById(R.id.edi_remark)).setText("先提一件");
		pickup.findViewById(R.id.btn_tihuo).performClick();
		waitFor(() -> shadowOf(pickup).peekNextStartedActivity() != null);
		// Order 2 had 5 items taken, so picking up one makes 6.
		assertEquals("6", value(server.store, "yucai_orders", "order_id", "2", "goods_taken"));
		// The new lading row 2 records one item, the price after coins, the coins spent and the
		// remark.
		assertEquals("1|18.17|10.00|先提一件", value(server.store, "yucai_ladings", "lading_id", "2", "goods_num") + "|"
				+ value(server.store, "yucai_ladings", "lading_id", "2", "tihuo_amount") + "|"
				+ value(server.store, "yucai_ladings", "lading_id", "2", "jinrongbi") + "|"
				+ value(server.store, "yucai_ladings", "lading_id", "2", "pay_message"));
		// The coins spent are taken off the member's balance: 10.00 − 10.00 = 0.00.
		assertEquals("0.00", value(server.store, "finance_accounts", "member_id", "1", "jinrongbi"));

		PartialdeliveryNextActivity pay = next(pickup, PartialdeliveryNextActivity.class);
		waitFor(() -> texts(pay).contains("¥18.17"));
		pay.findViewById(R.id.btn_tihuo).performClick();
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		// The pay screen's result is handed to the pickup screen by hand, since the two activities
		// are built separately; receiving it makes the pickup screen finish.
		shadowOf(pickup).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		assertTrue(pickup.isFinishing());
	}

	@Test
	public void plusBeforeTheOrderHasLoadedKeepsTheCount() throws Exception {
		// No login and no wait: the order never loads, so the plus click leaves the count at its
		// start of 1.
		PartialdeliveryActivity pickup = open("2");
		pickup.findViewById(R.id.goodsdefrag_zengjia).performClick();
		assertEquals("1", ((TextView) pickup.findViewById(R.id.goos_number)).getText().toString());
	}

	@Test
	public void anOrderPastItsPickupTermCannotBePickedUp() throws Exception {
		login("1");
		// Setting lading_end on the store row before opening makes the server treat the order's
		// pickup term as over.
		server.store.find("yucai_orders", "order_id", "2").put("lading_end", "1740787200");
		PartialdeliveryActivity pickup = open("2");
		// One toast comes on load; the submit click raises a second, different one.
		waitFor(() -> "当前订单不可提货".equals(ShadowToast.getTextOfLatestToast()));
		pickup.findViewById(R.id.btn_tihuo).performClick();
		assertEquals("当前商品不可提货", ShadowToast.getTextOfLatestToast());
		// The seed still holds its single lading row, so the refused submit wrote nothing.
		assertEquals(1, server.store.seed.getJSONArray("yucai_ladings").length());
	}
}
