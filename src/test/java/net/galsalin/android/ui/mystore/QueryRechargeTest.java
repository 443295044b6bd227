/*
 * Tests the top-up history screen the way a member reaches it. Each test logs a member in, opens
 * the top-up screen and clicks its query button, then builds the history from the Intent that
 * click started; the open and next helpers come from RechargeActivityTest. Rows are read straight
 * from the list's adapter, and results are checked against the row texts, the toasts, the pay-page
 * Intent a row starts and the fake server's seeded store.
 */
package net.galsalin.android.ui.mystore;

import static net.galsalin.android.ui.mystore.RechargeActivityTest.next;
import static net.galsalin.android.ui.mystore.RechargeActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class QueryRechargeTest extends MallTest {

	/** The history as the top-up screen's 查询 button opens it. */
	private QueryRecharge openHistory() throws Exception {
		RechargeActivity recharge = open("chongzhi");
		recharge.findViewById(R.id.chongzhichaxun).performClick();
		QueryRecharge history = next(recharge, QueryRecharge.class);
		// Waits for the progress dialog to close, which marks the end of the first load; without
		// the wait the adapter could still be empty.
		waitFor(() -> !history.progressDialog.isShowing());
		return history;
	}

	private static View row(QueryRecharge history, int position) {
		ListView list = history.listView;
		// Passing no convertView makes the adapter bind a fresh row each time, so any position can
		// be read without laying the list out or scrolling.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheMembersTopUpsNewestFirstAndAnUnpaidOneOpensThePayPage() throws Exception {
		login("1");
		QueryRecharge history = openHistory();
		// Member 1's seed holds two top-ups, and the unpaid one comes first.
		assertEquals(2, history.listView.getAdapter().getCount());
		View unpaid = row(history, 0);
		assertEquals("手机号码：13900000009", text(unpaid, R.id.rechargereturnphonenum));
		assertEquals("实际支付：98.00", text(unpaid, R.id.rechargereturnshijizhifu));
		assertEquals("未付款", text(unpaid, R.id.rechargereturnfukuanzhuangtai));
		assertEquals("已付款", text(row(history, 1), R.id.rechargereturnfukuanzhuangtai));

		// The pay Intent carries the row's own pay_sn and amount, with type 1 as for a top-up.
		unpaid.findViewById(R.id.querylayout).performClick();
		Intent pay = shadowOf(history).getNextStartedActivity();
		assertEquals(PayMentWebAcivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("R1002", pay.getStringExtra("pay_sn"));
		assertEquals("98.00", pay.getStringExtra("payamount"));
		assertEquals(1, pay.getIntExtra("type", 0));
		assertOverTls("op=mobile_chongzhi_list");
	}

	@Test
	public void pagesFiveAtATime() throws Exception {
		login("1");
		for (int i = 0; i < 5; i++) {
			// Each clone is parsed from member 1's order text, so it is a separate object. It gets
			// its own order_id, pay_sn and add_time. With the two seeded orders member 1 now has
			// seven: a full first page of five and a second page of two.
			server.store.seed.getJSONArray("recharges").put(new JSONObject(server.store.find("recharges", "order_id", "1").toString())
					.put("order_id", "1" + i).put("pay_sn", "R2" + i).put("add_time", "170000000" + i));
		}
		QueryRecharge history = openHistory();
		history.findViewById(R.id.queryreturnback).performClick();
		// On the first page the back button only toasts and loads nothing, so the list still holds
		// five rows.
		assertEquals("已经是第一页了！", ShadowToast.getTextOfLatestToast());
		assertEquals(5, history.listView.getAdapter().getCount());
		history.findViewById(R.id.queryreturnnext).performClick();
		// The second page holds the last two of the seven, and the count is awaited because the
		// page loads from the server.
		waitFor(() -> history.listView.getAdapter().getCount() == 2);
		assertTrue(text(row(history, 1), R.id.rechargereturndate).startsWith("下单时间：2023-11-1"));
		history.findViewById(R.id.queryreturnnext).performClick();
		// On the last page the next button only toasts, and the back click then reloads the five
		// rows of page one.
		assertEquals("没有下一页了哦~！", ShadowToast.getTextOfLatestToast());
		history.findViewById(R.id.queryreturnback).performClick();
		waitFor(() -> history.listView.getAdapter().getCount() == 5);
	}

	@Test
	public void aMemberWithoutTopUpsSeesTheEmptyPage() throws Exception {
		login("2");
		QueryRecharge history = openHistory();
		// Member 2 has no top-ups, so the empty view shows and the scroll view holding the list is
		// gone.
		assertEquals(View.VISIBLE, history.findViewById(R.id.noqueryreturn).getVisibility());
		assertEquals(View.GONE, history.findViewById(R.id.queryscrollview).getVisibility());
	}
}
