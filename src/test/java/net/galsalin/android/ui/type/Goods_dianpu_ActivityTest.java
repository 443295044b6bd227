/*
 * Robolectric tests for the store screen, a WebView page opened with dianpu_url, name, store_id
 * and biaoji extras. The activity appends app_tag=1, plus the member key when someone is logged
 * in, to the URL it loads; it shows a category menu button only on the first store page, and it
 * acts on JSON messages the page sends through JavaScript alerts. Tests read the loaded URL from
 * the WebView's shadow, feed alerts through its WebChromeClient, and build the next screen from
 * the Intent the activity starts.
 */
package net.galsalin.android.ui.type;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.lang.reflect.Proxy;

import net.galsalin.android.MallTest;
import net.galsalin.android.ui.search.SearchActivity;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class Goods_dianpu_ActivityTest extends MallTest {

	/**
	 * The JsResult$ResultReceiver interface is reached by name and implemented with a proxy whose
	 * methods all return null. The JsResult is then built by reflection around it, so the activity
	 * can confirm or cancel it without effect.
	 */
	private static JsResult jsResult() throws Exception {
		Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
		Object proxy = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[] { receiver }, (p, m, a) -> null);
		return ReflectionHelpers.callConstructor(JsResult.class, ClassParameter.from(receiver, proxy));
	}

	/** As the goods detail's and the vouchers' store links open it. */
	private static Goods_dianpu_Activity openStore(String storeId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Goods_dianpu_Activity.class)
				.putExtra("dianpu_url", "http://www.store.example/wap/tmpl/store.html?store_id=" + storeId)
				.putExtra("name", "示例旗舰店").putExtra("store_id", storeId).putExtra("biaoji", "biaoji");
		return Robolectric.buildActivity(Goods_dianpu_Activity.class, intent).setup().get();
	}

	@Test
	public void loadsTheStorePageWithTheKeyAndItsCategoryMenuOpensACategoryPage() throws Exception {
		// login returns the member key, which must appear as the key parameter after app_tag=1.
		String key = login("1");
		Goods_dianpu_Activity store = openStore("1");
		assertEquals("http://www.store.example/wap/tmpl/store.html?store_id=1&app_tag=1&key=" + key,
				shadowOf(store.web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, store.findViewById(R.id.webdianpufenlei).getVisibility());

		// Tapping the menu button requests the store's categories, and popupwindow_test is set
		// only once they have arrived. The menu holds one entry, the view with id 0, and clicking
		// the view with id 1001 must start a page named after its category.
		store.findViewById(R.id.webdianpufenlei).performClick();
		waitFor(() -> store.popupwindow_test != null);
		LinearLayout menu = store.dianpufenlei_linearlayout;
		assertEquals(1, menu.getChildCount());
		assertEquals("新鲜水果", ((TextView) menu.findViewById(0)).getText());
		menu.findViewById(1001).performClick();
		Intent category = shadowOf(store).getNextStartedActivity();
		assertEquals("橙子", category.getStringExtra("name"));

		// Building the started Intent shows that a category page loads store_category.html with
		// store_id and stc_id, plus the app tag and key, and is titled with the category name.
		Goods_dianpu_Activity page = Robolectric.buildActivity(Goods_dianpu_Activity.class, category).setup().get();
		assertEquals("http://www.store.example/wap/tmpl/store_category.html?store_id=1&stc_id=3&app_tag=1&key=" + key,
				shadowOf(page.web).getLastLoadedUrl());
		assertEquals("橙子", ((TextView) page.findViewById(R.id.webtitlename_test)).getText());

		// The search button starts SearchActivity with this store's store_id.
		store.findViewById(R.id.webshousuo_test).performClick();
		Intent search = shadowOf(store).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("1", search.getStringExtra("store_id"));
	}

	@Test
	public void thePagesAlertsOpenGoodsAndPagesAndShowMessages() throws Exception {
		Goods_dianpu_Activity store = openStore("2");
		WebView web = store.web;
		// A goods message must open the third detail screen with that goods id. An openurl message
		// starts this activity for the given URL; without a login only app_tag is added to it, and
		// the menu button is hidden. A popup message toasts its content.
		shadowOf(web).getWebChromeClient().onJsAlert(web, "", "{\"type\":\"goods\",\"goods_id\":\"103\"}", jsResult());
		Intent goods = shadowOf(store).getNextStartedActivity();
		assertEquals(Goodsdetailsx_Activity.class.getName(), goods.getComponent().getClassName());
		assertEquals("103", goods.getStringExtra("goods_id"));
		shadowOf(web).getWebChromeClient().onJsAlert(web, "", "{\"type\":\"openurl\",\"url\":\"http://www.store.example/wap/tmpl/b.html?x=1\",\"title\":\"B\"}", jsResult());
		Intent page = shadowOf(store).getNextStartedActivity();
		assertEquals("http://www.store.example/wap/tmpl/b.html?x=1", page.getStringExtra("dianpu_url"));
		Goods_dianpu_Activity next = Robolectric.buildActivity(Goods_dianpu_Activity.class, page).setup().get();
		assertEquals("http://www.store.example/wap/tmpl/b.html?x=1&app_tag=1", shadowOf(next.web).getLastLoadedUrl());
		assertEquals(View.GONE, next.findViewById(R.id.webdianpufenlei).getVisibility());
		shadowOf(web).getWebChromeClient().onJsAlert(web, "", "{\"type\":\"popup\",\"content\":\"已收藏\"}", jsResult());
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutALoginThePageGoesWithoutAKeyAndAnUnknownStoreSaysSo() throws Exception {
		Goods_dianpu_Activity store = openStore("9");
		// Without a login the URL gets app_tag but no key. Store 9 is unknown to the server, so
		// the category request toasts that the store does not exist and popupwindow_test stays
		// null.
		assertEquals("http://www.store.example/wap/tmpl/store.html?store_id=9&app_tag=1", shadowOf(store.web).getLastLoadedUrl());
		store.findViewById(R.id.webdianpufenlei).performClick();
		waitFor(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, store.popupwindow_test);
	}
}
