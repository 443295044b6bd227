/*
 * Checks that AppManager's exitApp finishes the screens built here and ends the process with
 * status 0. A temporary SecurityManager turns System.exit into a SecurityException that records
 * the exit code, so the JVM running the tests keeps going.
 */
package net.galsalin.android.ui.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import java.security.Permission;

import net.galsalin.android.MallTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppManagerTest extends MallTest {

	@Test
	@SuppressWarnings("removal")
	public void exitAppFinishesTheRegisteredScreensAndEndsTheProcess() {
		Intent list = new Intent(RuntimeEnvironment.getApplication(), GoodsTabActivity.class).putExtra("keyword", "手机");
		GoodsTabActivity tabs = Robolectric.buildActivity(GoodsTabActivity.class, list).setup().get();
		Intent store = new Intent(RuntimeEnvironment.getApplication(), Goods_dianpu_Activity.class)
				.putExtra("dianpu_url", "http://www.store.example/wap/tmpl/store.html?store_id=1");
		Goods_dianpu_Activity page = Robolectric.buildActivity(Goods_dianpu_Activity.class, store).setup().get();
		int[] status = { -1 };
		SecurityManager before = System.getSecurityManager();
		// checkPermission allows everything, so only exit calls are intercepted and the old
		// manager can be put back afterwards.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			AppManager.getInstance().exitApp();
			// Reached only if exitApp returns without calling System.exit. The AssertionError from
			// fail is not caught by the SecurityException handler.
			fail("the process goes on");
		} catch (SecurityException e) {
			assertEquals(0, status[0]);
		} finally {
			// The previous manager is restored even when an assertion fails, so later tests do not
			// run under the intercepting manager.
			System.setSecurityManager(before);
		}
		assertTrue(tabs.isFinishing());
		assertTrue(page.isFinishing());
	}
}
