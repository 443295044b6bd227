/*
 * Opens the after-sale form the way the order detail does, by reusing the intent the detail
 * started for a result, and then checks the return flow and the amount checks. One test returns
 * one of two ordered units and reads back the refund row on the fake server. The other shows that
 * an empty or too-large amount is refused and nothing is recorded.
 */
package net.galsalin.android.ui.mystore;

import static net.galsalin.android.ui.mystore.Screens.texts;
import static net.galsalin.android.ui.mystore.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.galsalin.android.MallTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class Apply_After_sale_ActivityTest extends MallTest {

	/** The after-sale form of the order's first goods, as the order detail opens it. */
	private Apply_After_sale_Activity open(String orderSn) throws Exception {
		Order_details_Activity detail = Order_details_ActivityTest.openFromList(orderSn);
		// The first goods row's after-sale button starts the form for a result; the intent is
		// captured rather than launched so the form can be built under test.
		withText(detail.goodsListLayout.getChildAt(0), "申请售后").performClick();
		Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
		Apply_After_sale_Activity form = Robolectric.buildActivity(Apply_After_sale_Activity.class, intent).setup().get();
		// The form is ready only when its goods info is set, its store link is shown and the
		// loading dialog has closed.
		waitFor(() -> form.goodsInfo != null && texts(form).contains("进入店铺"));
		waitFor(() -> !form.loadingDialog.isShowing());
		return form;
	}

	@Test
	public void aReturnOfTheReceivedGoodsIsRecordedOnTheServer() throws Exception {
		login("1");
		// Order 5's first goods is set to a quantity of 2 so the return count can be stepped up
		// and down.
		server.store.find("orders", "order_id", "5").getJSONArray("goods").getJSONObject(0).put("goods_num", "2");
		Apply_After_sale_Activity form = open("9000000005");
		assertTrue(texts(form), texts(form).contains("数码专营店|进入店铺 >|示例手机 X2 Pro|￥2999.00| x2|"));
		// From 1, the first press reaches the ordered 2 and the next press shows the over-quantity
		// toast; one minus brings it back to 1, and the amount follows as 1 × 2999.00.
		form.goodsPlusButton.performClick();
		form.goodsPlusButton.performClick();
		form.goodsPlusButton.performClick();
		assertEquals("不能大于下单数量", ShadowToast.getTextOfLatestToast());
		form.goodsMinusButton.performClick();
		assertEquals("1", form.goodsNumView.getText().toString());
		assertEquals("2999.00", form.refundAmountEdit.getText().toString());
		form.radioRefundAndReturn.setChecked(true);
		form.refundNoteEdit.setText("屏幕有坏点");
		form.submitButton.performClick();
		waitFor(() -> form.isFinishing());
		assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
		// On success the form sets a result intent carrying the panduan extra.
		assertEquals("chenggong", shadowOf(form).getResultIntent().getStringExtra("panduan"));
		JSONObject refund = server.store.seed.getJSONArray("refunds").getJSONObject(0);
		// refund_type 2 is what the refund-and-return choice records, and rec_id 6 is the goods
		// row the form was opened for.
		assertEquals("6|2|2999.00|1|屏幕有坏点", refund.getString("rec_id") + "|" + refund.getString("refund_type") + "|"
				+ refund.getString("refund_amount") + "|" + refund.getString("goods_num") + "|" + refund.getString("buyer_message"));
	}

	@Test
	public void theAmountMustBeGivenAndNoMoreThanWasPaid() throws Exception {
		login("1");
		Apply_After_sale_Activity form = open("9000000004");
		form.submitButton.performClick();
		waitFor(() -> "退款金额不正确".equals(ShadowToast.getTextOfLatestToast()));
		// 1999.01 is a value the test treats as above what order 4 paid, so the same toast shows a
		// second time.
		form.refundAmountEdit.setText("1999.01");
		form.submitButton.performClick();
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("退款金额不正确", ShadowToast.getTextOfLatestToast());
		// No refund row is stored and the form stays open after either refusal.
		assertEquals(0, server.store.seed.getJSONArray("refunds").length());
		assertTrue(!form.isFinishing());
	}
}
