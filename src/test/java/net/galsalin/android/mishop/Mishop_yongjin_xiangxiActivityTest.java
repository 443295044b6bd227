/*
 * Tests of the bill detail screen, opened after the inherited managerLogin with a bill number in
 * the intent. The tests read the header texts and the two adapters, which are fields on the
 * activity, and learn that a load has finished when the adapter they are watching is set. When a
 * test needs to see a reload, it first sets the adapter to null so that waitFor cannot pass on the
 * old one. They also cover paging through the footer's "more" view, the order search, and a bill
 * that belongs to another shop.
 */
package net.galsalin.android.mishop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class Mishop_yongjin_xiangxiActivityTest extends ManagerTest {
	Mishop_yongjin_xiangxiActivity activity;
	ListView list;

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String row(int i, int id) {
		// populateItems makes the ListView create its child views from the adapter, so getChildAt
		// has something to return.
		shadowOf(list).populateItems();
		return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
	}

	private void open(String mobNo) {
		// The extra key is passed exactly as written, including its leading space.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Mishop_yongjin_xiangxiActivity.class).putExtra(" mob_no", mobNo);
		activity = Robolectric.buildActivity(Mishop_yongjin_xiangxiActivity.class, intent).setup().get();
		list = activity.findViewById(R.id.yongjinmanage_xiangxi_listviewa);
	}

	@Test
	public void showsTheBillsTotalsItsOrdersAndItsRefunds() throws Exception {
		managerLogin("xiaoming");
		open("20240401");
		waitFor(() -> activity.orderAdapter != null);
		// The money figure is the commission less the refunded commission shown on the next line:
		// 103.94 - 2.00 = 101.94.
		assertEquals("101.94", text(R.id.yongjin_xiangxi_money));
		assertEquals("103.94(佣金金额)-2.00(退换佣金)", text(R.id.yongjin_xiangxi_yongjin));
		assertEquals("结算状态：结算完成", text(R.id.xiangxi_zhuangtai));
		assertEquals("起止时间：2024-04-01至2024-04-30", text(R.id.xiangxi_time));
		assertEquals(2, activity.orderAdapter.getCount());
		// Row 1 is the second of the bill's two orders.
		assertEquals("8000000000000102", row(1, R.id.yongjin_xiangxi_dingdanhao));
		assertEquals("89.80", row(1, R.id.yongjin_xiangxi_orderjine));
		assertEquals("10.00", row(1, R.id.yongjin_xiangxi_yunfei));
		assertEquals("3.99", row(1, R.id.yongjin_xiangxi_yongjinjine));

		activity.refundTab.performClick();
		waitFor(() -> activity.refundAdapter != null);
		// On the refund tab the column header changes, and the rows reuse the same view ids:
		// orderjine holds the refund amount and yongjinjine holds a date.
		assertEquals("退款金额", text(R.id.yongjinxiangxi_orderjineb));
		assertEquals(1, activity.refundAdapter.getCount());
		assertEquals("39.90", row(0, R.id.yongjin_xiangxi_orderjine));
		assertEquals("2024-04-25", row(0, R.id.yongjin_xiangxi_yongjinjine));

		// Clearing the adapter before switching back is what lets the following waitFor see a
		// fresh load rather than the adapter that is already there.
		activity.orderAdapter = null;
		activity.orderListTab.performClick();
		waitFor(() -> activity.orderAdapter != null);
		((EditText) activity.findViewById(R.id.midian_yongjinxx_editText)).setText("0101");
		activity.orderAdapter = null;
		activity.findViewById(R.id.yongjinxximage_sousuo_b).performClick();
		waitFor(() -> activity.orderAdapter != null);
		assertEquals(1, activity.orderAdapter.getCount());
		assertEquals("8000000000000101", row(0, R.id.yongjin_xiangxi_dingdanhao));
		assertOverTls("op=detail");
	}

	@Test
	public void aTabOrASearchAfterMoreStartsFromPageOne() throws Exception {
		// Nine copies of order 1 are added, with ids 20 to 28 and numbers ending 200 to 208,
		// giving 11 orders. A first page holds 10, so one "more" click brings the list to 11.
		for (int i = 0; i < 9; i++) {
			server.store.seed.getJSONArray("mishop_orders").put(new JSONObject(server.store.find("mishop_orders", "order_id", "1").toString())
					.put("order_id", "2" + i).put("order_sn", "800000000000020" + i));
		}
		managerLogin("xiaoming");
		open("20240401");
		waitFor(() -> activity.orderAdapter != null);
		activity.footerView.findViewById(R.id.yongjin_jiazai_more).performClick();
		waitFor(() -> activity.orderAdapter.getCount() == 11);
		// Switching to the refund tab after paging still gives that tab's single refund.
		activity.refundTab.performClick();
		waitFor(() -> activity.refundAdapter != null);
		assertEquals(1, activity.refundAdapter.getCount());

		activity.orderListTab.performClick();
		// Going back to the order tab shows 10 orders, not 11, so the page count was reset to one.
		waitFor(() -> activity.orderAdapter.getCount() == 10);
		activity.footerView.findViewById(R.id.yongjin_jiazai_more).performClick();
		waitFor(() -> activity.orderAdapter.getCount() == 11);
		((EditText) activity.findViewById(R.id.midian_yongjinxx_editText)).setText("0101");
		// A search made after paging likewise starts from page one and returns only the matching
		// order.
		activity.findViewById(R.id.yongjinxximage_sousuo_b).performClick();
		waitFor(() -> activity.orderAdapter.getCount() == 1);
		assertEquals("8000000000000101", row(0, R.id.yongjin_xiangxi_dingdanhao));
	}

	@Test
	public void anotherShopsBillIsRefused() throws Exception {
		managerLogin("xiaoming");
		// Bill 20240502 does not belong to this manager's shop, so the screen shows an error toast
		// instead of data.
		open("20240502");
		waitFor(() -> "结算单不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
