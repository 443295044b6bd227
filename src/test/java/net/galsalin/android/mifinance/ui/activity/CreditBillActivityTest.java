/*
 * Checks the credit bill screen, whose tabs (all, to repay, repaid) each hold a CommonFragment
 * with a bill list filled from the test server. page finds a tab's list by the fragment's "id"
 * argument and returns null until that fragment and its view exist, so every lookup sits inside
 * waitFor. A stale login key makes the screen toast 请登录.
 */
package net.galsalin.android.mifinance.ui.activity;

import static net.galsalin.android.mifinance.Views.rows;
import static net.galsalin.android.mifinance.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import net.galsalin.android.MallTest;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mifinance.ui.fragment.CommonFragment;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CreditBillActivityTest extends MallTest {

	/** The bill list of the page with the index, once the pager has made it. */
	private static ListView page(CreditBillActivity bills, int index) {
		for (Fragment fragment : bills.getSupportFragmentManager().getFragments()) {
			// A fragment without a view yet is skipped, which is what keeps page returning null
			// until the tab is built.
			if (fragment instanceof CommonFragment && fragment.getArguments().getInt("id") == index && fragment.getView() != null) {
				return (ListView) fragment.getView().findViewById(R.id.credit_bill_lv);
			}
		}
		return null;
	}

	@Test
	public void showsAllBillsThoseToRepayAndThoseRepaid() throws Exception {
		login("1");
		CreditBillActivity bills = Robolectric.buildActivity(CreditBillActivity.class).setup().get();
		assertTrue(texts(bills).contains("信用账单|全部|待还款|已还款|"));
		// rows also reads the footer row, so each expected text ends with 没有更多了.
		waitFor(() -> page(bills, 0) != null && rows(page(bills, 0)).contains("C0000000000000001"));
		// Bills come latest due date first; the amount due includes the interest and is printed
		// without trailing zeros (3029.0, 522.86) while the interest always keeps two decimals.
		assertEquals("C0000000000000003|待还款|应还：¥3029.0（含利息¥30.00）|还款期限：2030-02-01|/"
				+ "C0000000000000002|待还款|应还：¥522.86（含利息¥5.16）|还款期限：2030-01-01|/"
				+ "C0000000000000001|已还款|应还：¥2019.0（含利息¥20.00）|还款期限：2025-01-01|/没有更多了|/", rows(page(bills, 0)));
		((TabLayout) bills.findViewById(R.id.tab)).getTabAt(2).select();
		// Selecting tab 2 is what makes its fragment and list appear.
		waitFor(() -> page(bills, 2) != null && rows(page(bills, 2)).contains("C0000000000000001"));
		assertEquals("C0000000000000001|已还款|应还：¥2019.0（含利息¥20.00）|还款期限：2025-01-01|/没有更多了|/", rows(page(bills, 2)));
		// Page 1 is read without its own wait, relying on it being made and filled by now; only
		// its start is checked, the two unpaid bills with the later due date first.
		assertTrue(rows(page(bills, 1)), rows(page(bills, 1)).startsWith("C0000000000000003|待还款|应还：¥3029.0（含利息¥30.00）|还款期限：2030-02-01|/"
				+ "C0000000000000002|"));
	}

	@Test
	public void aKeyTheServerNoLongerKnowsIsTold() throws Exception {
		((MyApp) RuntimeEnvironment.getApplication()).setLoginKey("stale");
		Robolectric.buildActivity(CreditBillActivity.class).setup();
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
	}
}
