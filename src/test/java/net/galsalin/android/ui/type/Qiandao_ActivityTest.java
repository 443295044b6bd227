/*
 * Drives the daily sign-in screen against the test mall server. With a login, the activity loads
 * the sign page into its WebView. Since that WebView fetches nothing, loadPage reads the page
 * itself and hands its alert to the activity's chrome client, and the resulting toast is what the
 * test checks. Signing in twice checks that only the first visit earns points. Without a login,
 * the activity toasts and finishes without ever creating a WebView.
 */
package net.galsalin.android.ui.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsResult;
import android.webkit.WebView;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.galsalin.android.MallTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class Qiandao_ActivityTest extends MallTest {

	private static JsResult jsResult() throws Exception {
		// The receiver interface is nested in JsResult and named by its binary name, so it is
		// loaded by reflection.
		Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
		// Every call on the proxy returns null, so confirming or cancelling the result has no
		// effect.
		Object proxy = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[] { receiver }, (p, m, a) -> null);
		return ReflectionHelpers.callConstructor(JsResult.class, ClassParameter.from(receiver, proxy));
	}

	/** Robolectric's WebView loads nothing: the test loads the page and hands its alert to the page's chrome client. */
	private static String loadPage(WebView web) throws Exception {
		String html;
		try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// The dot stops at line ends, so a match is one alert on one line, and the greedy group
		// runs to that line's last quote-parenthesis.
		Matcher alert = Pattern.compile("alert\\('(.*)'\\)").matcher(html);
		assertTrue(alert.find());
		shadowOf(web).getWebChromeClient().onJsAlert(web, "", alert.group(1), jsResult());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void signsTheMemberInOnceADay() throws Exception {
		String key = login("1");
		Qiandao_Activity activity = Robolectric.buildActivity(Qiandao_Activity.class).setup().get();
		waitFor(() -> activity.webView != null);
		assertEquals("http://www.mall.example/wap/tmpl/member/member_sign.html?app_tag=1&key=" + key,
				shadowOf(activity.webView).getLastLoadedUrl());
		assertEquals("签到成功，获得5积分", loadPage(activity.webView));
		// After the first visit, the balance includes the 5 points just granted.
		assertEquals("1205", server.store.find("members", "member_id", "1").getString("member_points"));
		// Loading the same page again must neither add a sign-in row nor change the balance.
		assertEquals("今天已经签到过了，明天再来吧", loadPage(activity.webView));
		assertEquals(1, server.store.seed.getJSONArray("signins").length());
		assertEquals("1205", server.store.find("members", "member_id", "1").getString("member_points"));
	}

	@Test
	public void withoutALoginItAsksForOneAndCloses() throws Exception {
		Qiandao_Activity activity = Robolectric.buildActivity(Qiandao_Activity.class).setup().get();
		waitFor(() -> activity.isFinishing());
		assertEquals("请登录后再试！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, activity.webView);
	}
}
