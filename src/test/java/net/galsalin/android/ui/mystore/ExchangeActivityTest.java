/*
 * Tests the screen, opened from the wallet, that exchanges member points for vouchers. exchange
 * builds a row through the adapter, clicks its exchange button and waits for the confirmation
 * dialog; confirm presses the positive button and waits for the server's answer toast. One test
 * follows member 1's points through a cancel (unchanged 1200), a successful exchange (1100, plus
 * voucher 4 owned by member 1) and a refusal. The other test shows that without a login the
 * request is refused and the loading dialog is dismissed.
 */
package net.galsalin.android.ui.mystore;

import static net.galsalin.android.ui.mystore.WalletTest.fromWallet;
import static net.galsalin.android.ui.mystore.WalletTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ExchangeActivityTest extends MallTest {

	/**
	 * The exact-class check skips subclasses of AlertDialog such as ProgressDialog, so the wait
	 * does not end early on a loading dialog.
	 */
	private static AlertDialog exchange(ListView list, int position) throws Exception {
		list.getAdapter().getView(position, null, list).findViewById(R.id.exchange).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getClass() == AlertDialog.class);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void confirm(AlertDialog dialog, String answer) throws Exception {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The exchange request answers asynchronously, so the toast carrying the server's answer
		// must be awaited, not read at once.
		waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void exchangesPointsForAVoucherOnOffer() throws Exception {
		login("1");
		ExchangeActivity exchange = fromWallet(R.id.wallet_exchange, ExchangeActivity.class);
		waitFor(() -> exchange.listAdapter != null && exchange.pointsText.getText().length() > 0);
		assertEquals("buyer", exchange.nameText.getText().toString());
		assertEquals("积分 1200", exchange.pointsText.getText().toString());
		assertEquals("余额 ￥300.00", exchange.balanceText.getText().toString());
		ListView list = exchange.pointsListView;
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("10 元乐券", rowText(list, 0, R.id.duihuanquanming));
		assertEquals("100", rowText(list, 0, R.id.duihuanquanjifen));

		AlertDialog dialog = exchange(list, 0);
		assertEquals("示例旗舰店满100减10", shadowOf(dialog).getMessage().toString());
		// The negative button closes the dialog without a request, so the points stay at 1200.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals("1200", server.store.find("members", "member_id", "1").getString("member_points"));

		// The first offer costs 100 points: 1200 - 100 = 1100 after the exchange, and the new
		// voucher takes the offer's title as its voucher_title.
		confirm(exchange(list, 0), "兑换成功，祝您购物愉快~");
		assertEquals("1100", server.store.find("members", "member_id", "1").getString("member_points"));
		JSONObject voucher = server.store.find("vouchers", "voucher_id", "4");
		assertEquals("1", voucher.getString("member_id"));
		assertEquals("示例旗舰店满100减10", voucher.getString("voucher_title"));

		// The second offer is refused as insufficient points, and the balance stays at 1100.
		confirm(exchange(list, 1), "积分不足");
		assertEquals("1100", server.store.find("members", "member_id", "1").getString("member_points"));
		assertTrue(server.store.hits.stream().anyMatch(h -> h.contains("op=voucherexchange_save")));
	}

	@Test
	public void withoutALoginTheOfferIsRefused() throws Exception {
		ExchangeActivity exchange = fromWallet(R.id.wallet_exchange, ExchangeActivity.class);
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!exchange.loadingDialog.isShowing());
	}
}
