/*
 * Drives the credit account screen against the test server's store. A member with credit sees the
 * limit, available and used amounts and can open the bill list, an overdue bill replaces the
 * due-date countdown, and a member without credit gets a toast and the certification screen. open
 * waits until either the detail block or the apply row is visible, because which one appears
 * depends on the server reply.
 */
package net.galsalin.android.mifinance.ui.activity;

import static net.galsalin.android.mifinance.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import net.galsalin.android.MallTest;
import net.galsalin.android.ui.account.CreditIdenty1_1Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Nothing in the app opens this screen: it is opened by Intent. */
public class AccountOfCreditActivityTest extends MallTest {

	private static AccountOfCreditActivity open() throws Exception {
		AccountOfCreditActivity account = Robolectric.buildActivity(AccountOfCreditActivity.class).setup().get();
		// Waiting on either block lets the same helper serve members with and without credit.
		waitFor(() -> account.llCreditDetail.getVisibility() == View.VISIBLE || account.rlApply.getVisibility() == View.VISIBLE);
		return account;
	}

	@Test
	public void showsTheCreditAmountsLessTheUnpaidBillsAndOpensTheBills() throws Exception {
		login("1");
		AccountOfCreditActivity account = open();
		// Available is the limit less the used amount: 10000.00 − 3516.70 = 6483.30, shown as
		// 6483.3 without its trailing zero, while used keeps two decimals.
		assertTrue(texts(account), texts(account).contains("信用账期|信用额度（元）|10000.00|可用额度：|6483.3|已用额度：|3516.70|距最近还款日：|"));
		assertEquals(View.VISIBLE, account.tvSurplusAccountUnit.getVisibility());
		account.rlLookcreditBill.performClick();
		waitFor(() -> true);
		assertEquals(CreditBillActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anOverdueBillIsShownAsOverdue() throws Exception {
		login("1");
		// The store row is changed before the screen loads, so the server already reports bill 2
		// as overdue and 已逾期 takes the countdown's place.
		server.store.find("credit_bills", "order_credit_id", "2").put("overdue_at", "1740787200");
		AccountOfCreditActivity account = open();
		assertTrue(texts(account), texts(account).contains("距最近还款日：|已逾期|查看信用账单|"));
	}

	@Test
	public void aMemberWithoutCreditIsOfferedTheCertification() throws Exception {
		login("2");
		AccountOfCreditActivity account = open();
		// Member 2 has no credit, so the toast is raised while the screen loads and the apply row
		// is shown instead of the details.
		assertEquals("您还未开通信用账期", ShadowToast.getTextOfLatestToast());
		account.rlApply.performClick();
		waitFor(() -> true);
		assertEquals(CreditIdenty1_1Activity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
	}
}
