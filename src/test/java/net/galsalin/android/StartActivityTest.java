/*
 * Checks the launch screen. It fetches the start ad address, stores it in prefs as mb_ad_img,
 * loads the image and shows a skip countdown before opening MainActivity, and skipping opens
 * MainActivity at once. With no ad, or with no server, it still opens MainActivity. Error-log rows
 * saved earlier through LogManager are uploaded on launch and removed locally.
 */
package net.galsalin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.more.LogManager;
import net.galsalin.android.util.PrefsHelper;
import net.talranor.android.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartActivityTest extends MallTest {

	private StartActivity startAndShowAd() throws Exception {
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The condition itself moves the clock 1 s on each poll, so delayed steps before the
		// countdown appears are driven forward.
		waitFor(() -> {
			idleFor(1000);
			return activity.countdownView.getVisibility() == View.VISIBLE;
		});
		return activity;
	}

	/**
	 * Returns null when nothing was started, so a failed assertion reports null instead of
	 * throwing.
	 */
	private static String nextScreen(StartActivity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void showsTheServedAdThenOpensMainAfterTheCountdown() throws Exception {
		StartActivity activity = startAndShowAd();
		assertEquals("http://www.shop.example/data/upload/mobile/ad/start_ad.png",
				PrefsHelper.getPrefs(activity).getString("mb_ad_img", null));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_Countetime).getVisibility());
		// The countdown is only advanced after the image request has reached the server.
		waitFor(() -> server.store.hits.contains("GET /data/upload/mobile/ad/start_ad.png"));
		// 4500 ms of clock time lets the countdown run out and MainActivity start.
		idleFor(4500);
		assertEquals(MainActivity.class.getName(), nextScreen(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void skipOpensMainAtOnce() throws Exception {
		StartActivity activity = startAndShowAd();
		activity.findViewById(R.id.tv_Countetime).performClick();
		assertEquals(MainActivity.class.getName(), nextScreen(activity));
	}

	@Test
	public void withNoAdServedItOpensMain() throws Exception {
		// An empty mb_ad_img array gives the launch screen no ad to show.
		server.store.seed.put("mb_ad_img", new JSONArray());
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), nextScreen(activity));
	}

	@Test
	public void withTheServerDownItToastsAndStillOpensMain() throws Exception {
		// Setting server to null keeps the @After hook from stopping it a second time.
		server.stop();
		server = null;
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
		// After the failure toast, 3 s of clock time lets the delayed move to MainActivity happen.
		idleFor(3000);
		assertEquals(MainActivity.class.getName(), nextScreen(activity));
	}

	@Test
	public void storedErrorLogRowsReachTheServerAndAreCleared() throws Exception {
		LogManager logs = new LogManager(RuntimeEnvironment.getApplication());
		logs.saveLog("订单列表解析失败");
		Robolectric.buildActivity(StartActivity.class).setup();
		// The local log store is polled until it is empty; exactly one row must then have reached
		// the server.
		waitFor(() -> logs.getLogsJson().isEmpty());
		assertEquals(1, server.store.logs.size());
		assertTrue(server.store.logs.get(0).toString().contains("订单列表解析失败"));
	}
}
