/*
 * Tests the login page. The success test starts from the store hub's login button, submits member
 * 2's name and password, and checks the session, the stored name, the broadcast and the hub's
 * refreshed name. Other tests check the empty-field and wrong-password refusals and the two
 * third-party buttons. A third-party login called directly must create a member and bind it. The
 * register and forgotten-password links must open the phone pages, and cancel must finish the
 * page.
 */
package net.galsalin.android.ui.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.galsalin.android.common.MyApp;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends MallTest {

	private static MyApp app() {
		return (MyApp) RuntimeEnvironment.getApplication();
	}

	private static LoginActivity open() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	private static void submit(LoginActivity login, String name, String password) {
		((EditText) login.findViewById(R.id.edit_login_zhanghao)).setText(name);
		((EditText) login.findViewById(R.id.edit_login_mima)).setText(password);
		login.findViewById(R.id.login_dengl).performClick();
	}

	@Test
	public void logsInFromTheHubAndTheHubShowsTheMember() throws Exception {
		// The hub's controller is kept so the hub can be paused and resumed after the login, which
		// makes it show the member's name.
		ActivityController<MyStoreActivity> hubController = Robolectric.buildActivity(MyStoreActivity.class).setup();
		MyStoreActivity hub = hubController.get();
		hub.findViewById(R.id.buttonLoginSubmit).performClick();
		Intent next = shadowOf(hub).getNextStartedActivity();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		submit(login, "zhangsan", "abcdef");
		waitFor(login::isFinishing);
		// The app's login key must be a server session that belongs to member 2.
		assertEquals("2", server.store.sessions.get(app().getLoginKey()));
		assertEquals("zhangsan", app().getLoginName());
		assertOverTls("act=login");
		assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> "www.selrozo.net".equals(i.getAction())));
		hubController.pause().resume();
		waitFor(() -> ((TextView) hub.findViewById(R.id.textMyUserName)).getText().toString().equals("zhangsan"));
	}

	@Test
	public void aWrongPasswordOrAnEmptyFieldKeepsThePageAndTellsWhy() throws Exception {
		LoginActivity login = open();
		// An empty password is refused locally, before any request is sent.
		submit(login, "buyer", "");
		assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
		submit(login, "buyer", "wrong");
		// A wrong password is refused by the server; the page stays open and the login key stays
		// the empty string.
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertEquals("", app().getLoginKey());
	}

	@Test
	public void qqAndWeiboSignInsAreCancelledByTheUser() throws Exception {
		LoginActivity login = open();
		// Each third-party button ends in a cancellation toast and stores no login key.
		login.findViewById(R.id.qqdenglu).performClick();
		assertEquals("取消QQ登录", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.xinlangdl).performClick();
		assertEquals("取消微博登录", ShadowToast.getTextOfLatestToast());
		assertEquals("", app().getLoginKey());
	}

	@Test
	public void aQqAccountIsBoundToANewMemberOnItsFirstLogin() throws Exception {
		LoginActivity login = open();
		// Called directly with an openid, a nickname, an avatar URL and the type. The server
		// creates a member named by the nickname, stores the openid on it, and the app logs in
		// under that name.
		login.loginThirdParty("QQ-OPENID-9", "小王", "http://www.shop.example/qq.png", "qq");
		waitFor(login::isFinishing);
		assertEquals("小王", app().getLoginName());
		assertEquals("QQ-OPENID-9", server.store.find("members", "member_name", "小王").getString("qq_openid"));
	}

	@Test
	public void registerAndForgottenPasswordOpenThePhonePages() {
		LoginActivity login = open();
		login.findViewById(R.id.login_zhuce).performClick();
		assertEquals(Mobile_phone_registeredActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		login.findViewById(R.id.wangjimima).performClick();
		assertEquals(Mobile_phone_Forget_password_Activity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		login.findViewById(R.id.login_quxiao).performClick();
		assertTrue(login.isFinishing());
	}
}
