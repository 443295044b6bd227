/*
 * Robolectric tests of the manager login screen and the dashboard it leads to. The login helper
 * builds a fresh login activity, fills both fields and clicks the button. Each test then polls
 * with the inherited waitFor until the asynchronous reply appears, either as a started activity or
 * as a toast. Success is checked through the key held by MyApp and the "midian_user" preferences,
 * which a later login screen in the same test reads back.
 */
package net.galsalin.android.mishop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import net.galsalin.android.MallTest;
import net.galsalin.android.common.MyApp;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class Mishop_loginActivityTest extends MallTest {

	private Mishop_loginActivity login(String name, String password) {
		// Each call builds a new activity through the whole lifecycle with setup(), so activities
		// from earlier calls are left untouched. The click only starts the request, so callers
		// must wait for its outcome.
		Mishop_loginActivity activity = Robolectric.buildActivity(Mishop_loginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.mishop_login_username)).setText(name);
		((EditText) activity.findViewById(R.id.mishop_login_password)).setText(password);
		activity.findViewById(R.id.mishop_login_loginbutton).performClick();
		return activity;
	}

	@Test
	public void theManagerLogsInKeepsHisKeyAndReachesHisDashboard() throws Exception {
		Mishop_loginActivity activity = login("xiaoming", "123456");
		// peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity on the
		// next line can still consume it.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(Mishop_homeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences("midian_user", Context.MODE_PRIVATE);
		// After a successful login the application holds a 32-character key, and the preferences
		// hold the same value under "key".
		assertEquals(32, app.getMishopKey().length());
		assertEquals(app.getMishopKey(), prefs.getString("key", ""));
		assertEquals("xiaoming", prefs.getString("username", ""));

		// This second login screen comes up with the password from the first login already filled
		// in, which shows that a successful login saves what was typed.
		Mishop_loginActivity again = Robolectric.buildActivity(Mishop_loginActivity.class).setup().get();
		assertEquals("123456", ((EditText) again.findViewById(R.id.mishop_login_password)).getText().toString());
		again.findViewById(R.id.mishop_login_zhucebutton).performClick();
		assertEquals(Mishop_ManagerRegist.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aWrongPasswordOrAShopUnderReviewIsRefused() throws Exception {
		Mishop_loginActivity activity = login("xiaoming", "654321");
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// The second refusal uses a new activity from the helper, so the null check below applies
		// only to that one. Neither refusal sets a key, so getMishopKey stays the empty string.
		activity = login("xinkai", "123456");
		waitFor(() -> "米店正在审核中，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("", ((MyApp) RuntimeEnvironment.getApplication()).getMishopKey());
	}

	@Test
	public void theDashboardOpensTheManagersScreens() {
		Mishop_homeActivity home = Robolectric.buildActivity(Mishop_homeActivity.class).setup().get();
		// The two arrays are paired by index. getNextStartedActivity consumes each intent, so
		// every click is checked only against its own screen.
		int[] buttons = { R.id.mishop_home_myshop, R.id.mishop_home_goods, R.id.mishop_home_order, R.id.mishop_home_yongjin };
		Class<?>[] screens = { Mishop_MyShop.class, Mishop_goodsmanagerActivity.class, Mishop_OrderManageActivity.class, Mishop_YongjinmanageActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// This button starts no screen and only shows a toast.
		home.findViewById(R.id.mishop_home_count).performClick();
		assertEquals("功能开发中", ShadowToast.getTextOfLatestToast());
	}
}
