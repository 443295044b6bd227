/*
 * Checks the order detail screen, opened the way a tap on an order's goods opens it from the order
 * list. openFromList waits for the order's row, clicks its first goods item, builds the detail
 * from the started Intent, and waits until the order number is shown. The tests read the whole
 * shown text and follow the goods, store, logistics and after-sale links. They also check that
 * another member's order is refused.
 */
package net.galsalin.android.ui.mystore;

import static net.galsalin.android.ui.mystore.Screens.row;
import static net.galsalin.android.ui.mystore.Screens.texts;
import static net.galsalin.android.ui.mystore.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import net.galsalin.android.MallTest;
import net.galsalin.android.ui.type.Goods_dianpu_Activity;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class Order_details_ActivityTest extends MallTest {

	/** The detail of the order as a tap on its goods in the order list opens it. */
	static Order_details_Activity openFromList(String orderSn) throws Exception {
		OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		waitFor(() -> row(list.orderListLayout, orderSn) != null);
		ListView goods = row(list.orderListLayout, orderSn).findViewById(R.id.goodsListView);
		// performItemClick takes the child view, its position and its id, and the first goods item
		// at position 0 is enough to open the order.
		goods.performItemClick(goods.getChildAt(0), 0, 0);
		Order_details_Activity detail = Screens.next(list, Order_details_Activity.class);
		// The detail fills in after its request returns, so the order-number text is the sign that
		// it has loaded.
		waitFor(() -> texts(detail).contains("订单号：" + orderSn));
		return detail;
	}

	@Test
	public void showsTheOrdersGoodsAmountsAddressInvoiceAndLog() throws Exception {
		login("1");
		String shown = texts(openFromList("9000000003"));
		// Order 9000000003 has goods of 39.90 × 2 and 59.00 × 1, which make the shown total of
		// 138.80.
		assertTrue(shown, shown.contains("订单号：9000000003|待发货|订单金额：￥138.80|收货信息|王小明|13800000001|北京 北京市 东城区 示例路 1 号|"));
		assertTrue(shown, shown.contains("暂无物流信息|示例旗舰店|进入店铺 >|红富士苹果 5斤|￥39.90| ×2|赣南脐橙 10斤|￥59.00| ×1|"));
		assertTrue(shown, shown.contains("在线付款|发票信息|普通发票|发票抬头：个人|发票内容：明细|"));
		assertTrue(shown, shown.contains("实付款|￥138.80|下单信息|买家  于  2024-06-09 08:00:00  下单;|买家  于  2024-06-09 08:10:00  付款;|"));
		// nothing shipped yet: no after-sale
		assertTrue(!shown.contains("申请售后"));
		assertOverTls("op=order_detail");
	}

	@Test
	public void opensTheGoodsTheStoreTheLogisticsAndAfterSaleThenReloads() throws Exception {
		login("1");
		Order_details_Activity detail = openFromList("9000000005");
		ShadowActivity shadow = shadowOf(detail);
		// Child 1 of the goods list is the second goods item, whose goods_id is 103.
		detail.goodsListLayout.getChildAt(1).performClick();
		Intent goods = shadow.getNextStartedActivity();
		assertEquals(Goodsdetailsx_Activity.class.getName(), goods.getComponent().getClassName());
		assertEquals("103", goods.getStringExtra("goods_id"));
		detail.findViewById(R.id.layout_dianpujr).performClick();
		Intent store = shadow.getNextStartedActivity();
		assertEquals(Goods_dianpu_Activity.class.getName(), store.getComponent().getClassName());
		assertEquals("http://www.store.example/wap/tmpl/store.html?store_id=2", store.getStringExtra("dianpu_url"));
		detail.findViewById(R.id.wuliuxinxi_xx).performClick();
		assertEquals("5", shadow.getNextStartedActivity().getStringExtra("orderid"));

		// The first goods item of order 5 offers after-sale. Its button starts a screen for a
		// result with request code 100 and passes rec_id 6.
		withText(detail.goodsListLayout.getChildAt(0), "申请售后").performClick();
		ShadowActivity.IntentForResult afterSale = shadow.getNextStartedActivityForResult();
		assertEquals(100, afterSale.requestCode);
		assertEquals("6", afterSale.intent.getStringExtra("rec_id"));
		// A refund for rec_id 6 is seeded before the result comes back. The reloaded detail must
		// then drop after-sale from that item while the second item keeps it.
		server.store.seed.getJSONArray("refunds").put(new org.json.JSONObject().put("rec_id", "6"));
		// The log count is kept to show that the reload replaces the log rows instead of appending
		// a second set.
		int logs = detail.logLayout.getChildCount();
		// The result arrives with code 100 and the panduan extra set to chenggong, and this makes
		// the detail load again.
		shadow.receiveResult(afterSale.intent, 100, new Intent().putExtra("panduan", "chenggong"));
		waitFor(() -> detail.goodsListLayout.getChildCount() == 2 && withText(detail.goodsListLayout.getChildAt(0), "申请售后") == null);
		assertEquals(logs, detail.logLayout.getChildCount());
		assertTrue(withText(detail.goodsListLayout.getChildAt(1), "申请售后") != null);

		detail.back_fanhui(null);
		assertEquals("www.selrozo.net", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void anotherMembersOrderIsRefused() throws Exception {
		login("1");
		// Order 9 is not member 1's, so the server answers that the order does not exist and
		// orderInfo stays null.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Order_details_Activity.class).putExtra("order_id", "9");
		Order_details_Activity detail = Robolectric.buildActivity(Order_details_Activity.class, intent).setup().get();
		waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(detail.orderInfo);
	}
}
