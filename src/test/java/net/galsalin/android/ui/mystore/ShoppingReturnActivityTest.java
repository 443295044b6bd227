/*
 * Drives the cash-back order screen against the seeded test server. Each test logs a member in,
 * builds the activity, waits for its asynchronous load and then reads the list as joined text. The
 * tests cover the default status tab, the switch to the returned tab, paging in steps of five with
 * the first-page and last-page toasts, and the empty note for a member with no cash-back orders.
 */
package net.galsalin.android.ui.mystore;

import static net.galsalin.android.ui.mystore.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import net.galsalin.android.MallTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Nothing in the app opens the cash-back list; it is opened by Intent. */
public class ShoppingReturnActivityTest extends MallTest {

	@Test
	public void listsTheCashBackOrdersByStatusAndPagesThem() throws Exception {
		login("1");
		ShoppingReturnActivity cash = Robolectric.buildActivity(ShoppingReturnActivity.class).setup().get();
		// The list fills in asynchronously, so the test polls for the last expected order number
		// before reading the rows. Each row's texts come back followed by "|".
		waitFor(() -> texts(cash.returnListView).contains("9000000004"));
		String shown = texts(cash.returnListView);
		assertTrue(shown, shown.startsWith("订单号：9000000003|赣南脐橙 10斤|订单金额：￥59.00|方式/比例：预存款返现/5.0%|"));
		assertTrue(shown, shown.contains("订单号：9000000004|示例手机 X1|订单金额：￥1999.00|方式/比例：预存款返现/10.0%|下单时间：2024-06-07 08:00:00|订单状态：待返现|"));
		// On the first page the previous button answers with a toast and does not change the page.
		cash.findViewById(net.talranor.android.R.id.shoppingreturnprev).performClick();
		assertEquals("已经是第一页了！", ShadowToast.getTextOfLatestToast());

		// Switching to the shipped tab reloads the list with returned orders: 9000000005 heads it
		// and the last row's status reads 已返现.
		cash.shippedText.performClick();
		waitFor(() -> texts(cash.returnListView).startsWith("订单号：9000000005|"));
		assertTrue(texts(cash.returnListView).endsWith("订单状态：已返现|"));
		// That tab holds one page, so next is refused with a toast.
		cash.findViewById(net.talranor.android.R.id.shoppingreturnnext).performClick();
		assertEquals("没有下一页了哦~！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pagesFiveOrdersAtATime() throws Exception {
		// Five copies of order 4 are added with fresh order_id, order_sn and add_time. Member 1
		// then has seven orders in the default tab: the two shown in the first test plus these
		// five.
		for (int i = 0; i < 5; i++) {
			server.store.seed.getJSONArray("orders").put(new JSONObject(server.store.find("orders", "order_id", "4").toString())
					.put("order_id", "20" + i).put("order_sn", "700000000" + i).put("add_time", "1600000000"));
		}
		login("1");
		ShoppingReturnActivity cash = Robolectric.buildActivity(ShoppingReturnActivity.class).setup().get();
		// returnList is null until the first load lands, and the first page stops at five rows.
		waitFor(() -> cash.returnList != null && cash.returnList.size() == 5);
		cash.findViewById(net.talranor.android.R.id.shoppingreturnnext).performClick();
		// Next fetches the remaining two rows, and 7000000003 falls on that page. Previous then
		// brings back the full first page of five.
		waitFor(() -> cash.returnList.size() == 2 && texts(cash.returnListView).contains("7000000003|"));
		cash.findViewById(net.talranor.android.R.id.shoppingreturnprev).performClick();
		waitFor(() -> cash.returnList.size() == 5);
	}

	@Test
	public void aMemberWithoutCashBackSeesTheEmptyNote() throws Exception {
		login("2");
		ShoppingReturnActivity cash = Robolectric.buildActivity(ShoppingReturnActivity.class).setup().get();
		// Member 2 has no cash-back orders, so the empty note shows and the scroll view is hidden.
		waitFor(() -> cash.noDataLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, cash.scrollView.getVisibility());
		assertTrue(texts(cash).contains("暂无返现订单"));
	}
}
