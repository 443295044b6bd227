package net.galsalin.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import mallserver.MallServer;

import net.galsalin.android.common.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in server for each test and runs the main looper while waiting on the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class MallTest {
	protected MallServer server;

	@Before
	public void startServer() throws Exception {
		server = MallServer.start(80);
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** Logs the member in as the app does: the server's key kept by MyApp. */
	protected String login(String memberId) throws Exception {
		String key = server.store.login(server.store.find("members", "member_id", memberId));
		((MyApp) RuntimeEnvironment.getApplication()).setLoginKey(key);
		return key;
	}

	/**
	 * Clicks a tab's radio in MainActivity and starts the activity that tab holds: Robolectric's
	 * TabHost keeps each tab's content Intent without starting it.
	 */
	protected static <T extends Activity> T openTab(MainActivity main, int radioId, Class<T> type) {
		main.findViewById(radioId).performClick();
		Intent content = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		return Robolectric.buildActivity(type, content).setup().get();
	}

	/** Fails unless requests naming each part came, all of them over HTTPS. */
	protected void assertOverTls(String... parts) {
		for (String part : parts) {
			assertTrue(part + " never came", server.store.hits.stream().anyMatch(h -> h.contains(part)));
			assertTrue(part + " came over plain HTTP", server.store.hits.stream().filter(h -> h.contains(part)).allMatch(server.store.tlsHits::contains));
		}
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Moves the app's clock on, running what falls due. */
	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}
}
