/*
 * Exercises the member hub as a tab of MainActivity. openHub opens it through MallTest's openTab,
 * text reads a TextView, and opened clicks a view and returns the class name of the activity the
 * click started. The tests cover the logged-in member's figures, the reload on the updateuers
 * broadcast, and the logged-out layout. They also cover an expired key being cleared and where
 * each entry leads.
 */
package net.galsalin.android.ui.mystore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galsalin.android.ui.fenlei.My_account_Activity;

import net.galsalin.android.MainActivity;
import net.galsalin.android.MallTest;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.sale.Sale_C_Acitivity;
import net.galsalin.android.ui.account.CreditIdenty1_1Activity;
import net.galsalin.android.ui.home.MsgActivity;
import net.galsalin.android.ui.home.WebForActivity;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MyStoreActivityTest extends MallTest {

	/**
	 * Opening the hub through MainActivity's tab, rather than building it alone, places it inside
	 * the tab host as it is in use.
	 */
	private static MyStoreActivity openHub() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return openTab(main, R.id.main_tab_mystore, MyStoreActivity.class);
	}

	private static String text(MyStoreActivity hub, int id) {
		return ((TextView) hub.findViewById(id)).getText().toString();
	}

	/**
	 * getNextStartedActivity also takes the Intent off the shadow's queue, so successive calls
	 * each see only the activity their own click started.
	 */
	private static String opened(MyStoreActivity hub, int id) {
		hub.findViewById(id).performClick();
		Intent next = shadowOf(hub).getNextStartedActivity();
		return next.getComponent().getClassName();
	}

	@Test
	public void showsTheMembersInfoCountsAndLevel() throws Exception {
		login("1");
		MyStoreActivity hub = openHub();
		// The name appears only after the member info request, so the test waits on it before
		// asserting the other fields.
		waitFor(() -> text(hub, R.id.textMyUserName).equals("buyer"));
		assertEquals("1200", text(hub, R.id.textMyPoint));
		assertEquals("300.00", text(hub, R.id.textMyPredepoit));
		// gift cards, coupons, goods and store favourites, footprints
		assertEquals("1 2 2 1 3", text(hub, R.id.lipinka) + " " + text(hub, R.id.youhuiquan) + " "
				+ text(hub, R.id.shangpinshoucang) + " " + text(hub, R.id.dianpushoucang) + " " + text(hub, R.id.liulanzuji));
		// orders to pay, to ship, to receive, to evaluate
		assertEquals("2 1 1 1", text(hub, R.id.daifukuant) + " " + text(hub, R.id.daifahuo) + " "
				+ text(hub, R.id.daishouhuo) + " " + text(hub, R.id.daipingjia));
		assertEquals(View.GONE, hub.findViewById(R.id.linearLayoutNOLogin).getVisibility());
		// The level badge is checked through the drawable resource it was created from.
		assertEquals(R.drawable.yonghuyeyinmihuiyuanicon,
				shadowOf(hub.findViewById(R.id.dengji_img).getBackground()).getCreatedFromResId());
	}

	@Test
	public void reloadsOnTheUpdateuersBroadcast() throws Exception {
		login("2");
		MyStoreActivity hub = openHub();
		waitFor(() -> text(hub, R.id.textMyPoint).equals("80"));
		// The seed row changes after the first load, so seeing 95 instead of 80 proves the
		// broadcast made the hub fetch the member again.
		server.store.find("members", "member_id", "2").put("member_points", "95");
		hub.sendBroadcast(new Intent("updateuers"));
		waitFor(() -> text(hub, R.id.textMyPoint).equals("95"));
	}

	@Test
	public void aMemberWhoseNameHoldsTheWordErrorSeesTheirInfo() throws Exception {
		login("2");
		server.store.find("members", "member_id", "2").put("member_name", "terror_fan");
		MyStoreActivity hub = openHub();
		waitFor(() -> text(hub, R.id.textMyUserName).equals("terror_fan"));
		assertEquals("80", text(hub, R.id.textMyPoint));
	}

	@Test
	public void withoutLoginItOffersLoginAndRegisterAndEntriesAskForLogin() throws Exception {
		MyStoreActivity hub = openHub();
		assertEquals(View.VISIBLE, hub.findViewById(R.id.linearLayoutNOLogin).getVisibility());
		assertEquals(View.GONE, hub.findViewById(R.id.textMyUserName).getVisibility());
		assertEquals(LoginActivity.class.getName(), opened(hub, R.id.buttonLoginSubmit));
		assertEquals(Mobile_phone_registeredActivity.class.getName(), opened(hub, R.id.mystore_regist));
		// Without login, the orders entry leads to the login screen and shows the please-log-in
		// toast.
		assertEquals(LoginActivity.class.getName(), opened(hub, R.id.wodedingdan));
		assertEquals("请登录!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aKeyTheServerNoLongerKnowsIsDropped() throws Exception {
		((MyApp) RuntimeEnvironment.getApplication()).setLoginKey("expired");
		MyStoreActivity hub = openHub();
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", ((MyApp) RuntimeEnvironment.getApplication()).getLoginKey());
		assertEquals(View.VISIBLE, hub.findViewById(R.id.linearLayoutNOLogin).getVisibility());
	}

	@Test
	public void itsEntriesOpenTheirScreens() throws Exception {
		login("1");
		((MyApp) RuntimeEnvironment.getApplication()).setIsSeller(1);
		MyStoreActivity hub = openHub();
		hub.findViewById(R.id.daifukuan_layout).performClick();
		// The to-pay entry passes state "10" to the list it opens, the state the order list tests
		// use for unpaid orders.
		assertEquals("10", shadowOf(hub).getNextStartedActivity().getStringExtra("state"));
		assertEquals(GoodsCollection.class.getName(), opened(hub, R.id.shangpinshoucang_layout));
		assertEquals(StoreCollection.class.getName(), opened(hub, R.id.dianpushoucang_layout));
		assertEquals(FootsCollection.class.getName(), opened(hub, R.id.liulanzuji_layout));
		assertEquals(Wallet.class.getName(), opened(hub, R.id.wodeqianbao));
		assertEquals(RechargeActivity.class.getName(), opened(hub, R.id.huafeichongzhi));
		// Both the top-up entry and the account balance row open RechargeActivity.
		assertEquals(RechargeActivity.class.getName(), opened(hub, R.id.ll_accountBalance));
		assertEquals(Shake_Activity.class.getName(), opened(hub, R.id.yaoyiyao_alayout));
		assertEquals(MsgActivity.class.getName(), opened(hub, R.id.xiaoxitongzhi));
		assertEquals(My_account_Activity.class.getName(), opened(hub, R.id.ll_acccount_jump));
		assertEquals(Sale_C_Acitivity.class.getName(), opened(hub, R.id.changeob));
		assertEquals(CreditIdenty1_1Activity.class.getName(), opened(hub, R.id.rl_AcountAuth));
		assertEquals(WebForActivity.class.getName(), opened(hub, R.id.rl_qiandao));
		assertEquals(SettingActivity.class.getName(), opened(hub, R.id.buttonSetting));
	}
}
