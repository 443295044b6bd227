/*
 * Tests Mishop_YongjinmanageActivity, the bill list of shop 1. Each row shows the bill number,
 * period, amount and state. Radio buttons filter by state, a text field narrows the results, load
 * more adds pages, and a tap opens the detail screen. The tests read and clear the activity's
 * adapter field directly; click sets it to null before each tap so the waits can tell a new load
 * from the old one.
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
import org.robolectric.shadows.ShadowToast;

public class Mishop_YongjinmanageActivityTest extends ManagerTest {
	Mishop_YongjinmanageActivity activity;
	ListView list;

	private String row(int i, int id) {
		// Lays out the rows first so that getChildAt reaches the current adapter's views.
		shadowOf(list).populateItems();
		return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
	}

	private void open(int rows) throws Exception {
		activity = Robolectric.buildActivity(Mishop_YongjinmanageActivity.class).setup().get();
		list = activity.findViewById(R.id.mishop_yongjinmanage_listviewa);
		// Waits for an adapter that exactly matches the expected row count.
		waitFor(() -> activity.adapter != null && activity.adapter.getCount() == rows);
	}

	private void click(int id) throws Exception {
		activity.adapter = null;
		activity.findViewById(id).performClick();
	}

	@Test
	public void showsTheBillsByStateWithTheirTotalsAndOpensOne() throws Exception {
		managerLogin("xiaoming");
		open(1);
		assertEquals("20240401", row(0, R.id.mishop_yongjinmanage_danhao));
		assertEquals("2024-04-01～2024-04-30", row(0, R.id.mishop_yongjinmanage_time));
		assertEquals("￥101.94", row(0, R.id.mishop_yongjinmanage_jiage));
		assertEquals("结算完成", row(0, R.id.mishop_yongjinmanage_zhuangtai));
		shadowOf(list).performItemClick(0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Mishop_yongjin_xiangxiActivity.class.getName(), detail.getComponent().getClassName());
		// The extra is read under its exact key, which begins with a space.
		assertEquals("20240401", detail.getStringExtra(" mob_no"));

		click(R.id.midian_yongjin_radiobutton4);
		waitFor(() -> activity.adapter != null && activity.adapter.getCount() == 1);
		assertEquals("20240501", row(0, R.id.mishop_yongjinmanage_danhao));
		assertEquals("已出账", row(0, R.id.mishop_yongjinmanage_zhuangtai));
		assertEquals("￥19.90", row(0, R.id.mishop_yongjinmanage_jiage));

		click(R.id.midian_yongjin_radiobutton2);
		// This filter has no bills, and a toast is shown instead of rows.
		waitFor(() -> "没有数据!".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) activity.findViewById(R.id.yongjinmanage_editText1)).setText("0501");
		// With the keyword typed, the radiobutton4 filter still finds its one bill.
		click(R.id.midian_yongjin_radiobutton4);
		waitFor(() -> activity.adapter != null && activity.adapter.getCount() == 1);
	}

	@Test
	public void loadsMoreBillsAndOpensTheOneTapped() throws Exception {
		// Adds eleven bills numbered 2023011x through 20230120. With the seeded bill there are
		// twelve: ten on the first page and two from load more.
		for (int i = 10; i < 21; i++) {
			server.store.seed.getJSONArray("mishop_bills").put(new JSONObject().put("mob_no", "202301" + i).put("mishop_id", "1")
					.put("mob_start_date", "2023-01-01").put("mob_end_date", "2023-01-31").put("mob_state", "finished"));
		}
		managerLogin("xiaoming");
		open(10);
		activity.findViewById(R.id.yongjin_jiazai_more).performClick();
		waitFor(() -> activity.adapter.getCount() == 12);
		// No footer view remains after the last page loads.
		assertEquals(0, list.getFooterViewsCount());
		shadowOf(list).performItemClick(1);
		// Row 1 opens 20230119, and row 11, the last, opens the seeded bill 20240401.
		assertEquals("20230119", shadowOf(activity).getNextStartedActivity().getStringExtra(" mob_no"));
		shadowOf(list).performItemClick(11);
		assertEquals("20240401", shadowOf(activity).getNextStartedActivity().getStringExtra(" mob_no"));
	}

	@Test
	public void withoutALoginTheServersRefusalShows() throws Exception {
		// With no key, the toast repeats the server's refusal text.
		Robolectric.buildActivity(Mishop_YongjinmanageActivity.class).setup();
		waitFor(() -> "值为英文：请登录".equals(ShadowToast.getTextOfLatestToast()));
	}
}
