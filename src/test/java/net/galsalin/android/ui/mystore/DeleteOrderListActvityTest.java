/*
 * Checks the recycle bin of deleted orders. It lists orders with a delete state and offers
 * after-sale through the refund screen, and a delete there sets delete_state to 2 on the server. A
 * second test adds 24 copies of order 8 to show that one press of the more button adds one page
 * under the first. A third test shows member 2's empty-bin toast.
 */
package net.galsalin.android.ui.mystore;

import static net.galsalin.android.ui.mystore.Screens.row;
import static net.galsalin.android.ui.mystore.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DeleteOrderListActvityTest extends MallTest {

	@Test
	public void listsTheDeletedOrdersAndADeleteThereDropsThem() throws Exception {
		login("1");
		// Marking order 5 deleted puts it in the bin alongside order 8.
		server.store.find("orders", "order_id", "5").put("delete_state", "1");
		DeleteOrderListActvity bin = Robolectric.buildActivity(DeleteOrderListActvity.class).setup().get();
		waitFor(() -> texts(bin.orderListLayout).contains("9000000008"));
		String shown = texts(bin.orderListLayout);
		assertTrue(shown, shown.contains("数码专营店   >|交易完成|订单编号：9000000005|示例手机 X2 Pro|"));
		assertTrue(shown, shown.contains("订单编号：9000000008|蓝牙耳机|￥199.00|×1|合计：|￥209.00|"));

		// a received order offers evaluation and after-sale (through the refund screen)
		row(bin.orderListLayout, "9000000005").findViewById(R.id.buttonShenqingshouhou).performClick();
		// After-sale from the bin starts the refund screen for order 5 rather than the after-sale
		// form.
		Intent afterSale = shadowOf(bin).getNextStartedActivity();
		assertEquals(Cancel_order_Activity.class.getName(), afterSale.getComponent().getClassName());
		assertEquals("5", afterSale.getStringExtra("order_id"));

		row(bin.orderListLayout, "9000000008").findViewById(R.id.btndelorder).performClick();
		waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		// A delete from the bin sets delete_state to 2, and the bin list request must have gone
		// over TLS.
		assertEquals("2", server.store.find("orders", "order_id", "8").getString("delete_state"));
		assertOverTls("state_type=deleted");
	}

	@Test
	public void moreAddsTheNextPageOnceAboveOneFooter() throws Exception {
		login("1");
		// Ids 110 to 133 with matching order and pay numbers add 24 more bin orders, enough for
		// more than two pages.
		for (int i = 10; i < 34; i++) {
			server.store.seed.getJSONArray("orders").put(new JSONObject(server.store.find("orders", "order_id", "8").toString())
					.put("order_id", "1" + i).put("order_sn", "80000000" + i).put("pay_sn", "P9" + i));
		}
		DeleteOrderListActvity bin = Robolectric.buildActivity(DeleteOrderListActvity.class).setup().get();
		// Eleven children are ten orders plus the more footer.
		waitFor(() -> bin.orderListLayout.getChildCount() == 11);
		bin.loadMoreText.performClick();
		// idleFor(20) lets the click's queued work start before the row count is polled.
		idleFor(20);
		waitFor(() -> bin.orderListLayout.getChildCount() > 11);
		// 21 children are twenty orders plus the footer, which stays last as the text check shows,
		// so exactly one page was added.
		assertEquals(21, bin.orderListLayout.getChildCount());
		assertTrue(texts(bin.orderListLayout).endsWith("|加载更多|"));
	}

	@Test
	public void anEmptyRecycleBinIsToldOf() throws Exception {
		login("2");
		Robolectric.buildActivity(DeleteOrderListActvity.class).setup();
		// Member 2 has no deleted orders, so the screen only shows the empty toast.
		waitFor(() -> "没有删除的订单喔！".equals(ShadowToast.getTextOfLatestToast()));
	}
}
