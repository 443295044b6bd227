/*
 * Drives the payment screen for a pay_sn and an amount. The payment SDK outcomes are set
 * statically through UPPayAssistEx.setPayResult and PayTask.setResult. open waits until the screen
 * has its prepay result and has requested order_info. payWithUnionPay feeds the UnionPay
 * activity's result back into the screen. awaitAlert waits for a new plain AlertDialog, and
 * clickNegative presses its negative button and returns the Intent that started. The tests cover a
 * cancel, a success with the one-off offer, an Alipay failure then success, an already paid order,
 * a stopped server and instalments.
 */
package net.galsalin.android.ui.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.List;

import net.galsalin.android.MainActivity;
import net.galsalin.android.MallTest;
import net.galsalin.android.ui.home.WebCommonActivity;
import net.galsalin.android.ui.home.WebForActivity;
import net.talranor.android.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayMentWebAcivityTest extends MallTest {

	@After
	public void payNothing() {
		// After each test both outcomes return to a cancel, because the static results would
		// otherwise carry a success into the next test.
		UPPayAssistEx.setPayResult("cancel");
		PayTask.setResult("resultStatus={6001};memo={用户中途取消};result={}");
	}

	/** The pay page as the order list's pay button opens it: the group's pay_sn and amount. */
	private PayMentWebAcivity openFromOrderList(String paySn, String amount) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMentWebAcivity.class);
		intent.putExtra("pay_sn", paySn);
		intent.putExtra("payamount", amount);
		return open(intent);
	}

	private PayMentWebAcivity open(Intent intent) throws Exception {
		PayMentWebAcivity pay = Robolectric.buildActivity(PayMentWebAcivity.class, intent).setup().get();
		// Both conditions must hold: resultMap holds the prepay answer (result_code, prepay_id),
		// and the server's hit log must show the order_info request.
		waitFor(() -> pay.resultMap != null && server.store.hits.stream().anyMatch(h -> h.contains("op=order_info")));
		return pay;
	}

	private static void findPayButtons(View view, List<Button> found) {
		// Depth first, this collects every visible Button whose text is the pay label. The loop
		// condition stops at once for views that are not ViewGroups.
		if (view instanceof Button && view.getVisibility() == View.VISIBLE && "付款".contentEquals(((Button) view).getText())) {
			found.add((Button) view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			findPayButtons(((ViewGroup) view).getChildAt(i), found);
		}
	}

	/** Opens the member's orders (as the hub's 我的订单 does) and clicks the first order's 付款. */
	private PayMentWebAcivity payFromOrderList() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("state", "all");
		OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
		List<Button> pay = new ArrayList<>();
		// The search runs on each poll and adds again whatever it finds, so buttons can repeat.
		// Only the first is clicked, so repeats do no harm.
		waitFor(() -> {
			findPayButtons(orders.getWindow().getDecorView(), pay);
			return !pay.isEmpty();
		});
		pay.get(0).performClick();
		return open(shadowOf(orders).getNextStartedActivity());
	}

	/** Clicks UnionPay and hands the pay page what UnionPay's pay activity answers. */
	private static void payWithUnionPay(PayMentWebAcivity pay) {
		pay.findViewById(R.id.rl_yinlian).performClick();
		Intent started = shadowOf(pay).getNextStartedActivityForResult().intent;
		assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
		// UnionPay receives the transaction number "UP" followed by the pay_sn, for example
		// "UPP1001".
		assertEquals("UP" + pay.paySn, started.getStringExtra("tn"));
		// Only create() runs on the UnionPay activity. Its result code and Intent are read from
		// the shadow and delivered to the pay screen as if it had returned.
		PayActivity union = Robolectric.buildActivity(PayActivity.class, started).create().get();
		shadowOf(pay).receiveResult(started, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
		// Anything started in answer to that result is taken off the queue, so later checks see
		// only what comes after.
		shadowOf(pay).getNextStartedActivity();
	}

	/** The pay page's latest message dialog (its loading dialogs left out), once there is one. */
	private static AlertDialog awaitAlert(AlertDialog after) throws Exception {
		// The latest dialog must differ from the one passed in and be exactly AlertDialog, not a
		// subclass, which keeps loading dialogs out. Pass null for the first message.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != after && ShadowAlertDialog.getLatestAlertDialog().getClass() == AlertDialog.class);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String orderState(String orderId) throws Exception {
		return server.store.find("orders", "order_id", orderId).getString("order_state");
	}

	private static Intent clickNegative(AlertDialog dialog, PayMentWebAcivity pay) {
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// idleFor(0) lets the button's posted work run before the started-activity queue is read.
		idleFor(0);
		return shadowOf(pay).getNextStartedActivity();
	}

	@Test
	public void aCancelledUnionPaymentLeavesTheOrderUnpaidAndLeadsBackToTheOrders() throws Exception {
		login("1");
		PayMentWebAcivity pay = openFromOrderList("P1001", "258.90");
		assertEquals("SUCCESS", pay.resultMap.get("result_code"));
		assertTrue(pay.resultMap.get("prepay_id").startsWith("wx"));
		assertTrue(server.store.hits.contains("POST /pay/unifiedorder"));
		// buildWxPayXml writes the amount in cents, so 1.15 becomes total_fee 115.
		assertTrue(pay.buildWxPayXml("P1001", "P1001", "1.15").contains("<total_fee>115</total_fee>"));
		// Without instalment data the rl_jiexinfenqi row stays hidden.
		assertEquals(View.GONE, pay.findViewById(R.id.rl_jiexinfenqi).getVisibility());

		payWithUnionPay(pay);
		AlertDialog dialog = awaitAlert(null);
		assertEquals("您取消了支付~", shadowOf(dialog).getMessage().toString());
		Intent next = clickNegative(dialog, pay);
		assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
		// The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, and both orders of P1001 keep
		// state "10".
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
		assertEquals("10", orderState("1"));
		assertEquals("10", orderState("2"));
		assertOverTls("op=pay&");
	}

	@Test
	public void aUnionPaymentTheServiceConfirmsShipsTheOrdersAndShowsTheOfferOnce() throws Exception {
		login("1");
		// Here the screen is reached through the order list's first pay button, which carries
		// P1001 and 258.90.
		PayMentWebAcivity pay = payFromOrderList();
		assertEquals("P1001", pay.paySn);
		assertEquals("258.90", pay.payAmount);
		UPPayAssistEx.setPayResult("success");
		payWithUnionPay(pay);
		// A confirmed UnionPay payment moves both orders of the group to state "20".
		assertEquals("20", orderState("1"));
		assertEquals("20", orderState("2"));
		// The wait ends at the first dialog that has a dialog_title view, the offer dialog.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("一元购", ((TextView) offer.findViewById(R.id.dialog_title)).getText().toString());
		assertEquals("恭喜您获得一次一元购机会", ((TextView) offer.findViewById(R.id.dialog_msg)).getText().toString());
		offer.findViewById(R.id.dialog_canc).performClick();
		// The offer page is started through the application, so it is read from the application's
		// shadow rather than the pay screen's.
		Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WebForActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://www.shop.example/wap/tmpl/yiyuan.html", web.getStringExtra("weburl"));
	}

	@Test
	public void alipayCancelledIsAFailureAndPaidIsConfirmedByTheService() throws Exception {
		login("1");
		// Listing member 1 in shown_to before paying keeps the offer dialog away, so awaitAlert
		// meets only the payment messages.
		server.store.seed.getJSONObject("pay_offer").getJSONArray("shown_to").put("1");
		PayMentWebAcivity pay = openFromOrderList("P1001", "258.90");
		pay.findViewById(R.id.rl_zhifubao).performClick();
		// With the reset cancel result, the Alipay path still requests getSignForAli first and
		// then reports failure. Order 1 stays at "10".
		AlertDialog failed = awaitAlert(null);
		assertTrue(server.store.hits.stream().anyMatch(h -> h.contains("op=getSignForAli")));
		assertEquals("支付失败", shadowOf(failed).getMessage().toString());
		assertEquals(OrderListActivity.class.getName(), clickNegative(failed, pay).getComponent().getClassName());
		assertEquals("10", orderState("1"));

		// Status 9000 makes the payment succeed. awaitAlert(failed) skips the earlier dialog,
		// order 1 moves to "20", and the negative button now leads to MainActivity.
		PayTask.setResult("resultStatus={9000};memo={};result={}");
		pay.findViewById(R.id.rl_zhifubao).performClick();
		AlertDialog done = awaitAlert(failed);
		assertTrue(shadowOf(done).getMessage().toString().startsWith("支付成功"));
		assertEquals("20", orderState("1"));
		assertEquals(MainActivity.class.getName(), clickNegative(done, pay).getComponent().getClassName());
	}

	@Test
	public void anOrderThatIsPaidAlreadyIsRefused() throws Exception {
		login("1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMentWebAcivity.class).putExtra("pay_sn", "P1002")
				.putExtra("payamount", "138.80");
		PayMentWebAcivity pay = Robolectric.buildActivity(PayMentWebAcivity.class, intent).setup().get();
		waitFor(pay::isFinishing);
		assertEquals("该订单不存在或已支付", ShadowToast.getTextOfLatestToast());
		assertEquals("www.selrozo.net", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void withTheServerDownThePayPageStaysOpen() throws Exception {
		login("1");
		server.stop();
		server = null;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMentWebAcivity.class).putExtra("pay_sn", "P1001")
				.putExtra("payamount", "258.90");
		PayMentWebAcivity pay = Robolectric.buildActivity(PayMentWebAcivity.class, intent).setup().get();
		// There is no dialog or toast to wait for here, so the test sleeps, then drains the looper
		// before checking that the screen did not finish.
		Thread.sleep(500); // the pay request is refused at once
		idleFor(0);
		assertFalse(pay.isFinishing());
	}

	@Test
	public void goodsBoughtOnInstalmentsOfferThemAndTheirPage() throws Exception {
		login("1");
		for (String goods : new String[] { "103", "201" }) {
			// Goods 103 and 201 get installment_rate 0.01 and installment_limit 20000, and order 1
			// asks for 3 periods.
			server.store.seed.getJSONObject("goods_detail").getJSONObject(goods).put("installment_rate", 0.01).put("installment_limit", 20000);
		}
		server.store.find("orders", "order_id", "1").put("periods", "3");
		PayMentWebAcivity pay = openFromOrderList("P1001", "258.90");
		waitFor(() -> pay.findViewById(R.id.rl_jiexinfenqi).getVisibility() == View.VISIBLE);
		assertEquals("3", ((TextView) pay.findViewById(R.id.tv_term)).getText().toString());
		// The term shows 3 and the money shows 88.89. That figure matches 258.90 × (1 + 0.01 × 3)
		// / 3 = 88.889, rounded to cents.
		assertEquals("88.89", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
		pay.findViewById(R.id.rl_jiexinfenqi).performClick();
		Intent web = shadowOf(pay).getNextStartedActivity();
		assertEquals(WebCommonActivity.class.getName(), web.getComponent().getClassName());
		// Only the start of the instalment page's URL is checked, up to the key parameter, after
		// pay_sn P1001.
		assertTrue(web.getExtras().getString("url").startsWith("http://www.shop.example/mobile/../wap/tmpl/member/installment.html?pay_sn=P1001&key="));
	}
}
