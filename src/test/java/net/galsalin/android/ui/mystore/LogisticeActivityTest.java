/*
 * Tests the tracking page. For shipped order 9000000004, opened from its order details, the test
 * checks the company, the waybill, the goods and the tracking steps, listed newest first, plus the
 * back control. For order id 3, which has not shipped, the page shows the network toast and no
 * waybill.
 */
package net.galsalin.android.ui.mystore;

import static net.galsalin.android.ui.mystore.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LogisticeActivityTest extends MallTest {

	@Test
	public void showsTheCompanyWaybillGoodsAndTrackingNewestFirst() throws Exception {
		login("1");
		// Opened through the order details page, so the page gets the order in the way the details
		// screen passes it.
		Order_details_Activity detail = Order_details_ActivityTest.openFromList("9000000004");
		detail.findViewById(R.id.wuliuxinxi_xx).performClick();
		LogisticeActivity logistics = Screens.next(detail, LogisticeActivity.class);
		waitFor(() -> texts(logistics).contains("SF1000000004"));
		String shown = texts(logistics);
		// The whole text is passed as the assertion message so a failure shows what the page
		// actually displayed.
		assertTrue(shown, shown.contains("示例手机 X1|×1|快递公司：|顺丰速运|运单号：|SF1000000004|"));
		// The steps are dated 06-09 08:00, 06-08 16:00 and 06-08 08:00, in that order, which is
		// newest first.
		assertTrue(shown, shown.contains("快件正在派送中，派送员：李师傅 13900000000|2024-06-09 08:00:00|快件已到达北京转运中心|2024-06-08 16:00:00|商家已发货，快件已揽收|2024-06-08 08:00:00|"));
		assertOverTls("op=get_express");
		logistics.findViewById(R.id.imageBack).performClick();
		assertTrue(logistics.isFinishing());
	}

	@Test
	public void anOrderNotShippedHasNoTracking() throws Exception {
		login("1");
		// The page is started directly with the orderid extra 3, skipping the details page.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticeActivity.class).putExtra("orderid", "3");
		LogisticeActivity logistics = Robolectric.buildActivity(LogisticeActivity.class, intent).setup().get();
		waitFor(() -> "网络状态不太好喔，请稍后再试试~".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!texts(logistics).contains("SF"));
	}
}
