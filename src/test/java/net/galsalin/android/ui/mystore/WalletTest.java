package net.galsalin.android.ui.mystore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import net.galsalin.android.MainActivity;
import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The wallet the member hub's 我的钱包 opens, and the screens its entries open. */
public class WalletTest extends MallTest {

	/** Opens the wallet as the hub does, clicks an entry and opens the screen it starts. */
	static <T extends Activity> T fromWallet(int entry, Class<T> type) {
		Wallet wallet = Robolectric.buildActivity(Wallet.class, new Intent(RuntimeEnvironment.getApplication(), Wallet.class)).setup().get();
		wallet.findViewById(entry).performClick();
		return RechargeActivityTest.next(wallet, type);
	}

	/** The text of view id in row position of a list. */
	static String rowText(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The text of view id in the child-th row of a layout that holds its rows itself. */
	static String childText(ViewGroup rows, int child, int id) {
		return ((TextView) rows.getChildAt(child).findViewById(id)).getText().toString();
	}

	@Test
	public void theMemberHubOpensTheWalletTheTopUpAndTheCollections() throws Exception {
		login("1");
		MyStoreActivity hub = openTab(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.main_tab_mystore, MyStoreActivity.class);
		int[] buttons = { R.id.wodeqianbao, R.id.huafeichongzhi, R.id.shangpinshoucang_layout, R.id.dianpushoucang_layout, R.id.liulanzuji_layout };
		Class<?>[] screens = { Wallet.class, RechargeActivity.class, GoodsCollection.class, StoreCollection.class, FootsCollection.class };
		for (int i = 0; i < buttons.length; i++) {
			hub.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(hub).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(i == 1 ? "chongzhi" : null, next.getStringExtra("fromwhere"));
		}
	}

	@Test
	public void theWalletOpensItsFiveScreens() {
		Wallet wallet = Robolectric.buildActivity(Wallet.class).setup().get();
		int[] entries = { R.id.wallet_balance, R.id.wallet_coupons, R.id.wallet_hongbao, R.id.wallet_giftcard, R.id.wallet_exchange };
		Class<?>[] screens = { AccountBalance.class, Coupons_Activity.class, HongBao_List_Activity.class, GiftCardActivity.class, ExchangeActivity.class };
		for (int i = 0; i < entries.length; i++) {
			wallet.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
		}
		wallet.findViewById(R.id.imageBack).performClick();
		assertEquals(true, wallet.isFinishing());
	}
}
