/*
 * Tests the Mishop home screen: the shops and goods loaded from the test server, the taps that
 * start the shop, goods, search and list screens, the manager popup menu, and behaviour with no
 * network. The static helpers are package-visible; MishopShowActivityTest also calls offline. Each
 * tap that starts a screen is followed by one next or getNextStartedActivity call, because each
 * call takes one intent from Robolectric's queue of started intents, oldest first.
 */
package net.galsalin.android.mishop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import net.galsalin.android.MainActivity;
import net.galsalin.android.MallTest;
import net.selrozo.model.CategoryInfo;
import net.selrozo.model.ItemInfo;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class MishopTest extends MallTest {

	/**
	 * Throws ClassCastException if the id is not a TextView, and NullPointerException if the id is
	 * not in the layout.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Fails with a NullPointerException if nothing was started. Returns null when the intent has
	 * no next extra, as for the search screen.
	 */
	static String next(Activity a, Class<?> type) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("next");
	}

	/** Takes both kinds of network down, as NetworkChecker and NetworkErrorReceiver see them. */
	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			// Both types are replaced with disconnected infos on the shadow. Nothing here restores
			// them, so the rest of the test runs offline.
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
	}

	@Test
	public void showsShopsWithTheirHotGoodsAndTheNewestRecommendationsAndOpensThem() throws Exception {
		Mishop mishop = Robolectric.buildActivity(Mishop.class).setup().get();
		// The screen fills asynchronously. The first shop name turning non-empty marks the reply
		// as rendered, so the later reads see loaded data.
		waitFor(() -> text(mishop, R.id.shopname1).length() > 0);
		assertEquals("数码优选", text(mishop, R.id.shopname2));
		assertEquals("居家好物", text(mishop, R.id.shopname3));
		LinearLayout gallery = mishop.findViewById(R.id.mygallery1);
		// Three goods views sit in the first gallery. Tapping child 0 opens goods 201 in shop 1.
		assertEquals(3, gallery.getChildCount());
		assertEquals("赣南脐橙 10斤", text(mishop, R.id.onename));
		assertEquals("￥2999.00", text(mishop, R.id.fprice));

		gallery.getChildAt(0).performClick();
		Intent goods = shadowOf(mishop).getNextStartedActivity();
		assertEquals(Goodsdetailsx_Activity.class.getName(), goods.getComponent().getClassName());
		assertEquals("201", goods.getStringExtra("goods_id"));
		assertEquals("1", goods.getStringExtra("mishop_id"));

		// The second shop entry starts the shop screen with shopid 2 and a CategoryInfo holding
		// its goods, the same extras the search path passes.
		mishop.findViewById(R.id.shop2).performClick();
		Intent shop = shadowOf(mishop).getNextStartedActivity();
		assertEquals("2", shop.getStringExtra("shopid"));
		CategoryInfo store = (CategoryInfo) shop.getSerializableExtra("store");
		assertEquals("数码优选", store.getType());
		assertEquals("http://www.shop.example/data/upload/shop/goods/103.png", ((ItemInfo) store.getItems().get(0)).getPicUrl());

		// This picture opens MishopStre for goods 201, the same goods the first gallery view
		// opened.
		mishop.findViewById(R.id.timage).performClick();
		assertEquals("http://www.shop.example/mobile/index.php?act=mishop&op=goods_mishop&goods_id=201", next(mishop, MishopStre.class));
		mishop.findViewById(R.id.textmishopSearch).performClick();
		next(mishop, MishopSearchActivity.class);
		mishop.findViewById(R.id.seemorestree).performClick();
		next(mishop, AllShopActivity.class);
		mishop.findViewById(R.id.seemoresuixin).performClick();
		next(mishop, AllProductActivity.class);
	}

	@Test
	public void itsMenuLeadsToTheManagersLoginAndTheAllLists() throws Exception {
		Mishop mishop = Robolectric.buildActivity(Mishop.class).setup().get();
		waitFor(() -> text(mishop, R.id.shopname1).length() > 0);
		mishop.findViewById(R.id.gomanage).performClick();
		// The menu is a PopupWindow outside the activity's view tree, so it is reached through the
		// application shadow.
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.myshopmanager).performClick();
		// With no manager key set, the manager entry shows this toast and starts
		// Mishop_loginActivity. The popup's other entries still respond after that.
		assertEquals("进入米店请先登录！", ShadowToast.getTextOfLatestToast());
		next(mishop, Mishop_loginActivity.class);
		menu.getContentView().findViewById(R.id.godianpujie).performClick();
		next(mishop, AllShopActivity.class);
		menu.getContentView().findViewById(R.id.gosuixinkan).performClick();
		next(mishop, AllProductActivity.class);
	}

	@Test
	public void withoutANetworkItSaysSoAndAsksNothing() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MainActivity is built first and moved to tab 2 so that the back key's effect on its tabs
		// can be checked at the end.
		main.getTabHost().setCurrentTab(2);
		offline();
		// offline runs before Mishop is built, so the network check happens while the screen
		// starts.
		Mishop mishop = Robolectric.buildActivity(Mishop.class).setup().get();
		assertEquals("网络断开连接", ShadowToast.getTextOfLatestToast());
		// No request with act=mishop was made.
		assertFalse(server.store.hits.stream().anyMatch(h -> h.contains("act=mishop")));

		// Back is consumed, returning true, and MainActivity's TabHost moves to tab 0.
		assertTrue(mishop.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(0, main.getTabHost().getCurrentTab());
	}
}
