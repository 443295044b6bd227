/*
 * Cancels paid order 3 from the paid-orders list. Its cancel button opens the refund screen, which
 * lists the goods, shows the refund rules dialog, and submits with the prepay method and a reason.
 * The test checks the fake server's refund row and the list's refunding label. A second test shows
 * order 5 is refused with a toast.
 */
package net.galsalin.android.ui.mystore;

import static net.galsalin.android.ui.mystore.Screens.row;
import static net.galsalin.android.ui.mystore.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class Cancel_order_ActivityTest extends MallTest {

	@Test
	public void aPaidOrderIsRefundedFromTheListAndTheListShowsItRefunding() throws Exception {
		login("1");
		// state 20 selects the list tab that holds order 3.
		OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
				new Intent().putExtra("state", "20")).setup().get();
		waitFor(() -> row(list.orderListLayout, "9000000003") != null);
		row(list.orderListLayout, "9000000003").findViewById(R.id.buttonQuXiao).performClick();
		Cancel_order_Activity cancel = Screens.next(list, Cancel_order_Activity.class);
		waitFor(() -> texts(cancel).contains("赣南脐橙 10斤"));
		String shown = texts(cancel);
		assertTrue(shown, shown.contains("示例旗舰店|进入店铺 >|红富士苹果 5斤|￥39.90| ×2|赣南脐橙 10斤|￥59.00| ×1|退款方式|预存款|在线支付|"));

		cancel.refundRulesView.performClick();
		// The rules link opens an alert dialog, read here from its decor view.
		assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("退款说明"));
		cancel.prepayRadio.setChecked(true);
		cancel.refundReasonEdit.setText("不想要了");
		cancel.submitView.performClick();
		waitFor(() -> cancel.isFinishing());
		assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
		JSONObject refund = server.store.seed.getJSONArray("refunds").getJSONObject(0);
		// 138.80 is the goods total, 2 × 39.90 + 59.00 = 138.80, and payment_type 0 is what the
		// prepay radio records.
		assertEquals("3|0|138.80|0|不想要了", refund.getString("order_id") + "|" + refund.getString("rec_id") + "|"
				+ refund.getString("refund_amount") + "|" + refund.getString("payment_type") + "|" + refund.getString("buyer_message"));
		// The open list updates without being reopened, so the row is looked up afresh on each
		// check.
		waitFor(() -> row(list.orderListLayout, "9000000003") != null && texts(row(list.orderListLayout, "9000000003")).contains("退款中"));
	}

	@Test
	public void anOrderThatCannotBeRefundedIsRefused() throws Exception {
		login("1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Cancel_order_Activity.class).putExtra("order_id", "5");
		Robolectric.buildActivity(Cancel_order_Activity.class, intent).setup();
		// The screen refuses order 5 on load, so no form is filled before the refusal toast.
		waitFor(() -> ShadowToast.showedToast("该订单不能申请退款"));
		assertEquals("该订单不能申请退款", ShadowToast.getTextOfLatestToast());
	}
}
