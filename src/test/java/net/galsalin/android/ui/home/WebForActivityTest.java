/*
 * Checks the in-app web page screens: the URL each one loads, the JavaScript alert bridge of
 * WebForActivity, its tab bar, and the event it records on the server. open builds WebForActivity
 * from an intent carrying a URL, a title and the key abc, and the tests then read the web view's
 * shadow or hand its chrome client alert calls directly. jsResult supplies the JsResult those
 * alert calls need.
 */
package net.galsalin.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.webkit.JsResult;
import android.webkit.WebView;

import java.lang.reflect.Proxy;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class WebForActivityTest extends MallTest {

	/**
	 * JsResult has no public constructor, so one is built by reflection around a proxy of its
	 * hidden receiver interface that returns null for every call.
	 */
	private static JsResult jsResult() throws Exception {
		Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
		Object proxy = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[] { receiver }, (p, m, a) -> null);
		return ReflectionHelpers.callConstructor(JsResult.class, ClassParameter.from(receiver, proxy));
	}

	private static WebForActivity open(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebForActivity.class);
		intent.putExtra("weburl", url);
		intent.putExtra("title", "活动");
		intent.putExtra("key", "abc");
		return Robolectric.buildActivity(WebForActivity.class, intent).setup().get();
	}

	@Test
	public void loadsTheCallersUrlWithTheKeyAndRecordsTheActivityEvent() throws Exception {
		// Grants the phone state permission and sets a device id on the shadow telephony service
		// before the activity is built.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("860000000000001");
		WebForActivity activity = open("http://www.shop.example/wap/tmpl/activity.html?activity_id=12");
		WebView webView = activity.findViewById(R.id.web_view);
		// The key is appended with an ampersand because the URL already carries a query string.
		assertEquals("http://www.shop.example/wap/tmpl/activity.html?activity_id=12&key=abc",
				shadowOf(webView).getLastLoadedUrl());
		waitFor(() -> server.store.logs.size() == 1);
		// The activity_id of 12 in the loaded URL is recorded as the event activity_12.
		assertEquals("activity_12", server.store.logs.get(0).getString("EventID"));
	}

	@Test
	public void theBridgeOpensANewPageForOpenurlAndToastsForPopup() throws Exception {
		WebForActivity activity = open("http://www.shop.example/wap/tmpl/index.html");
		WebView webView = activity.findViewById(R.id.web_view);
		// The alert message is a JSON command: openurl starts a new WebForActivity for the given
		// URL, and popup shows its content as a toast.
		shadowOf(webView).getWebChromeClient().onJsAlert(webView, "", "{\"type\":\"openurl\",\"url\":\"http://www.shop.example/wap/tmpl/b.html\",\"title\":\"B\"}", jsResult());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebForActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://www.shop.example/wap/tmpl/b.html", next.getStringExtra("weburl"));

		shadowOf(webView).getWebChromeClient().onJsAlert(webView, "", "{\"type\":\"popup\",\"content\":\"领取成功\"}", jsResult());
		assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theTabBarSwitchesMainsTabAndCloses() {
		WebForActivity activity = open("http://www.shop.example/wap/tmpl/index.html");
		// The tab bar does not switch tabs itself; it broadcasts the tab name for the main screen
		// to pick up, then finishes.
		activity.findViewById(R.id.main_tab_cart).performClick();
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("updatatabhost", sent.getAction());
		assertEquals("cart", sent.getStringExtra("intentvalue"));
		assertEquals(true, activity.isFinishing());
	}

	@Test
	public void webCommonActivityLoadsItsUrl() {
		Bundle bundle = new Bundle();
		bundle.putString("url", "http://www.shop.example/wap/tmpl/join_shop.html?app_tag=1");
		bundle.putString("title", "招商加盟");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebCommonActivity.class).putExtras(bundle);
		// WebCommonActivity reads its URL from the extras bundle and loads it unchanged, with no
		// key added.
		WebCommonActivity activity = Robolectric.buildActivity(WebCommonActivity.class, intent).setup().get();
		WebView webView = activity.findViewById(R.id.web_view);
		assertEquals("http://www.shop.example/wap/tmpl/join_shop.html?app_tag=1", shadowOf(webView).getLastLoadedUrl());
	}
}
