/*
 * Opens the balance screen from the wallet and covers two paths. With the fake server running, the
 * balance text fills from a POST to the index action, and the drill-down screen lists three rows.
 * With the server stopped, the screen shows the network toast and finishes itself.
 */
package net.galsalin.android.ui.mystore;

import static net.galsalin.android.ui.mystore.WalletTest.fromWallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountBalanceTest extends MallTest {

	@Test
	public void theBalanceRequestFillsTheScreenAndTheDrillDownLoadsItsRows() throws Exception {
		AccountBalance balance = fromWallet(R.id.wallet_balance, AccountBalance.class);
		TextView shown = (TextView) balance.findViewById(R.id.yonghuyue_t);
		// The text is filled by a server answer that arrives after setup, so the test waits rather
		// than reading it at once.
		waitFor(() -> shown.getText().length() > 0);
		assertTrue(shown.getText().toString().contains("新品首发") && shown.getText().toString().contains("生鲜特惠"));
		assertTrue(server.store.hits.contains("POST /mobile/index.php?act=index&version=4.0"));

		// DrillDown is called directly with a null view, and it still opens the next screen.
		balance.DrillDown(null);
		DrillDownActivity details = RechargeActivityTest.next(balance, DrillDownActivity.class);
		ViewGroup rows = (ViewGroup) details.findViewById(R.id.layout_data);
		waitFor(() -> rows.getChildCount() == 3);
		assertTrue(((TextView) rows.getChildAt(0)).getText().toString().contains("新品首发"));
	}

	@Test
	public void aServerThatCannotBeReachedClosesTheScreen() throws Exception {
		server.stop();
		server = null;
		AccountBalance balance = fromWallet(R.id.wallet_balance, AccountBalance.class);
		// With no server to answer, finishing is the only sign the failed request was handled.
		waitFor(balance::isFinishing);
		assertEquals("网络不好噢 ~请您重新再试！", ShadowToast.getTextOfLatestToast());
	}
}
