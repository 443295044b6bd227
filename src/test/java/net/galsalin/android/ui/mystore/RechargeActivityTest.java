/*
 * Tests the top-up screen in the two modes its fromwhere extra selects: topping up a phone through
 * the details and pay pages, and binding a gift card with a captcha the server drew. Screens are
 * chained as in the app: a click starts an Intent, and next checks the Intent's target class and
 * builds that activity from it, so the extras pass on as in real use. Results are checked on views
 * and toasts and in the fake server's store of orders, gift cards, captcha codes and request hits.
 * The Contacts provider answers the phone-book queries, so picking a number from the contacts can
 * run in the test.
 */
package net.galsalin.android.ui.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.galsalin.android.ui.type.BuyStep1Activity;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RechargeActivityTest extends MallTest {

	/** The top-up screen as the member hub (chongzhi) or the gift-card list (bind) opens it. */
	static RechargeActivity open(String fromwhere) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("fromwhere", fromwhere);
		// setup() runs the whole create-start-resume sequence, so the views and any load the
		// screen starts on opening exist when this returns.
		return Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity takes the Intent off the queue, so a second call for the same
		// click gets null and fails on getComponent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private RechargeDetails details(String phone, int amount) throws Exception {
		RechargeActivity recharge = open("chongzhi");
		((EditText) recharge.findViewById(R.id.chongzhiphone)).setText(phone);
		// amount is the id of an amount button, such as R.id.wushiyuan for a 50 top-up, not a sum
		// of money.
		recharge.findViewById(amount).performClick();
		recharge.findViewById(R.id.lijichongzhi).performClick();
		// Only a filled number and a chosen amount make the click start the details screen; next
		// fails otherwise.
		return next(recharge, RechargeDetails.class);
	}

	@Test
	public void topsUpAPhoneThroughItsDetailsToThePayPage() throws Exception {
		login("1");
		RechargeDetails details = details("13900000005", R.id.wushiyuan);
		// The details screen fills its fields from a server lookup of the number, so the region
		// text is awaited before anything is read.
		waitFor(() -> text(details, R.id.rechargeadree).length() > 0);
		assertEquals("归属地： 上海中国移动", text(details, R.id.rechargeadree));
		assertEquals("手机号： 13900000005", text(details, R.id.rechargephone));
		assertEquals("充值金额： 50", text(details, R.id.rechargemoney));
		// A 50 top-up costs 49.00, and that same amount appears below in the pay Intent and in the
		// stored order.
		assertEquals("应付总价： ￥49.00", text(details, R.id.rechargepaymoney));

		((CheckBox) details.findViewById(R.id.checkboxpay)).setChecked(true);
		// With the payment box checked, the confirm click creates the order on the server and
		// starts the pay page only after the reply, hence the wait.
		details.findViewById(R.id.querenfukuan).performClick();
		waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
		Intent pay = shadowOf(details).getNextStartedActivity();
		assertEquals(PayMentWebAcivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("R1003", pay.getStringExtra("pay_sn"));
		assertEquals(1, pay.getIntExtra("type", 0));
		assertEquals("49.00", pay.getStringExtra("payamount"));
		JSONObject order = server.store.find("recharges", "pay_sn", "R1003");
		assertEquals("13900000005", order.getString("mobile_number"));
		assertEquals("49.00", order.getString("order_amount"));
		assertEquals("0", order.getString("payment_state"));

		PayMentWebAcivity page = Robolectric.buildActivity(PayMentWebAcivity.class, pay).setup().get();
		assertEquals(View.GONE, page.findViewById(R.id.rl_zhifubao).getVisibility());
		// The pay page, opened with type 1, hides its rl_zhifubao row. Its pay request ends with
		// this order's pay_sn and the chongzhi type.
		waitFor(() -> server.store.hits.stream().anyMatch(h -> h.contains("op=pay&") && h.endsWith("pay_sn=R1003&type=chongzhi")));
		assertOverTls("op=pay&");
	}

	@Test
	public void theFormWantsANumberAnAmountAndAPaymentChoice() throws Exception {
		login("1");
		RechargeActivity recharge = open("chongzhi");
		recharge.findViewById(R.id.lijichongzhi).performClick();
		// Each check toasts and stops the click, so the number is checked before the amount.
		assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) recharge.findViewById(R.id.chongzhiphone)).setText("13800000001");
		recharge.findViewById(R.id.lijichongzhi).performClick();
		assertEquals("请选择充值金额！", ShadowToast.getTextOfLatestToast());
		// Neither refused click starts a screen.
		assertNull(shadowOf(recharge).getNextStartedActivity());

		RechargeDetails details = details("13800000001", R.id.shiyuan);
		waitFor(() -> text(details, R.id.rechargeadree).length() > 0);
		details.findViewById(R.id.querenfukuan).performClick();
		// Without the payment box checked, the confirm click only toasts, and no create_order
		// request reaches the server.
		assertEquals("请选择支付喔！~", ShadowToast.getTextOfLatestToast());
		assertFalse(server.store.hits.stream().anyMatch(h -> h.contains("op=create_order")));
	}

	@Test
	public void aNumberTheServerCannotTopUpIsRefused() throws Exception {
		login("1");
		RechargeDetails details = details("17000000000", R.id.yibaiyuan);
		// The server's lookup refuses this number, so the details screen finishes itself, and the
		// toast carries the refusal.
		waitFor(details::isFinishing);
		assertEquals("暂不支持该号码充值", ShadowToast.getTextOfLatestToast());
	}

	/** Contacts as the phone keeps them: one contact (7) whose number is data row 12. */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Any URI other than the phone table is taken as the picked data row: an in-memory
			// SQLite table answers with data row 12 and contact_id 7, the row the picker result
			// points at.
			if (!uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
				// SQLiteDatabase.create(null) opens a database that lives only in memory.
				SQLiteDatabase data = SQLiteDatabase.create(null);
				data.execSQL("create table data (_id, contact_id)");
				data.execSQL("insert into data values (?, ?)", new Object[] { 12, 7 });
				return data.rawQuery("select _id, contact_id from data", null);
			}
			MatrixCursor cursor = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
			// The phone query selects by contact id, so only contact 7 yields a number; any other
			// id gets an empty cursor.
			if (selection.endsWith(" = 7")) {
				cursor.addRow(new Object[] { "13900000007" });
			}
			return cursor;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void theNumberCanBePickedFromTheContacts() throws Exception {
		login("1");
		// Registering under the contacts authority routes the activity's content-resolver queries
		// to this provider.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("fromwhere", "chongzhi");
		ActivityController<RechargeActivity> screen = Robolectric.buildActivity(RechargeActivity.class, intent).setup();
		RechargeActivity recharge = screen.get();
		recharge.findViewById(R.id.rechargeperson).performClick();
		Intent pick = shadowOf(recharge).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Answers the pick as if row 12 was chosen; the screen then resolves that row to contact 7
		// and fills in the contact's number.
		shadowOf(recharge).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/12")));
		assertEquals("13900000007", text(recharge, R.id.chongzhiphone));
		// The number must survive a full pause-to-resume cycle and not be reset when the screen
		// comes back.
		screen.pause().stop().restart().start().resume(); // the page comes back after the phone was away
		assertEquals("13900000007", text(recharge, R.id.chongzhiphone));
	}

	/** The code of the captcha the server last drew for the key. */
	String captcha(String key) {
		// The server keeps each member's captcha under the session key, so the test can type the
		// exact code drawn for this member.
		return server.store.seed.optJSONObject("seccodes").optString(key);
	}

	@Test
	public void bindsAGiftCardWithTheCaptchaTheServerDrewForTheMember() throws Exception {
		// login returns the session key that the captcha store is keyed by.
		String key = login("1");
		RechargeActivity recharge = open("bind");
		assertEquals(View.VISIBLE, recharge.findViewById(R.id.bindlayout).getVisibility());
		// The bind screen asks for a captcha when it opens, so the code exists only once that
		// request has been served.
		waitFor(() -> !captcha(key).isEmpty());
		recharge.findViewById(R.id.validate_button).performClick();
		assertEquals("以上内容不能为空，谢谢合作！", ShadowToast.getTextOfLatestToast());

		((EditText) recharge.findViewById(R.id.validate_idcard)).setText("wxyz5678ijkl");
		((EditText) recharge.findViewById(R.id.validate)).setText("0000");
		String first = captcha(key);
		recharge.findViewById(R.id.validate_button).performClick();
		// A wrong code makes the server draw a new captcha, so the test waits for the code to
		// change before typing it. Card 2 stays unbound after the wrong code.
		waitFor(() -> !first.equals(captcha(key)));
		assertEquals("", server.store.find("giftcards", "g_card_id", "2").getString("member_id"));

		((EditText) recharge.findViewById(R.id.validate)).setText(captcha(key));
		recharge.findViewById(R.id.validate_button).performClick();
		waitFor(() -> "礼品卡绑定成功".equals(ShadowToast.getTextOfLatestToast()));
		// A successful bind closes the screen and gives card 2 to member 1.
		assertTrue(recharge.isFinishing());
		assertEquals("1", server.store.find("giftcards", "g_card_id", "2").getString("member_id"));
		assertOverTls("op=gift_card_bind");
		assertOverTls("op=makecode");
	}

	@Test
	public void aGiftCardBoundInTheWalletIsOfferedAtCheckout() throws Exception {
		String key = login("1");
		RechargeActivity recharge = open("bind");
		waitFor(() -> !captcha(key).isEmpty());
		((EditText) recharge.findViewById(R.id.validate_idcard)).setText("WXYZ5678IJKL");
		((EditText) recharge.findViewById(R.id.validate)).setText(captcha(key));
		// The card number is typed in upper case here, unlike the test above, and the bind still
		// succeeds.
		recharge.findViewById(R.id.validate_button).performClick();
		waitFor(() -> "礼品卡绑定成功".equals(ShadowToast.getTextOfLatestToast()));
		// Opens checkout for cart entry 201|1 the way a goods detail page starts it; once this
		// bind is done, the gift-card row counts two usable cards.
		Intent checkout = new Intent(RuntimeEnvironment.getApplication(), BuyStep1Activity.class).putExtra("cart_id", "201|1").putExtra("cartFlag", "goodsDetailsFlag");
		BuyStep1Activity buy = Robolectric.buildActivity(BuyStep1Activity.class, checkout).setup().get();
		waitFor(() -> "2张可用".equals(text(buy, R.id.buy_giftcard)));
	}
}
