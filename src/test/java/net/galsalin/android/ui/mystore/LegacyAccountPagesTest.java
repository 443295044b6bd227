/*
 * Tests the registration by name and e-mail, the password retrieval by e-mail, and two pages that
 * show HTML, all started directly by Intent. register and retrieve fill the fields and submit, and
 * the tests read either the local validation toast or, after waiting, the server's answer. A
 * successful registration must leave the app logged in as the new member, with the login broadcast
 * sent. The agreement page fetches its HTML from the URL passed in url_html, while the
 * instructions page shows the content extra as it is.
 */
package net.galsalin.android.ui.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.galsalin.android.common.MyApp;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The legacy registration by e-mail and password retrieval by e-mail (nothing opens them), and the agreement pages. */
public class LegacyAccountPagesTest extends MallTest {

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * The same page is reused across several calls in one test, so a failed attempt must leave it
	 * open for the next one.
	 */
	private static void register(RegistActivity page, String name, String password, String confirm, String email) {
		type(page, R.id.edit_zhuce_zhangh, name);
		type(page, R.id.edit_zhuce_mima, password);
		type(page, R.id.edit_zhuce_quedmm, confirm);
		type(page, R.id.edit_zhuce_youxiang, email);
		page.findViewById(R.id.zhuce_zhuce).performClick();
	}

	@Test
	public void registersByNameAndEmailThenLogsIn() throws Exception {
		RegistActivity page = Robolectric.buildActivity(RegistActivity.class).setup().get();
		register(page, "lisi_01", "secret1", "secret1", "lisi@shop.test");
		waitFor(page::isFinishing);
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		assertEquals("lisi_01", app.getLoginName());
		JSONObject member = server.store.find("members", "member_name", "lisi_01");
		// The app's login key must be a server session that maps to the new member's id, which
		// shows the registration also logged in.
		assertEquals(member.getString("member_id"), server.store.sessions.get(app.getLoginKey()));
		assertEquals("lisi@shop.test", member.getString("member_email"));
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "www.selrozo.net".equals(i.getAction())));
		assertOverTls("act=login");
	}

	@Test
	public void registrationChecksItsFieldsAndATakenName() throws Exception {
		RegistActivity page = Robolectric.buildActivity(RegistActivity.class).setup().get();
		// "ab" has two characters, below the 3 to 15 allowed, so it is refused before any request.
		register(page, "ab", "secret1", "secret1", "a@shop.test");
		assertEquals("用户名必须在3-15为字符之间！", ShadowToast.getTextOfLatestToast());
		register(page, "lisi", "secret1", "secret2", "a@shop.test");
		assertEquals("两次密码不一样，请重新输入！", ShadowToast.getTextOfLatestToast());
		register(page, "lisi", "secret1", "secret1", "not-an-email");
		assertEquals("邮箱格式不正确，请重新输入！", ShadowToast.getTextOfLatestToast());
		// Valid fields with an existing member name reach the server, which refuses the name, and
		// the page stays open.
		register(page, "buyer", "secret1", "secret1", "b@shop.test");
		waitFor(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.isFinishing());
	}

	/**
	 * Builds a fresh page on each call, so each attempt starts from empty fields.
	 */
	private static Retrieve_password_Activity retrieve(String name, String email) {
		Retrieve_password_Activity page = Robolectric.buildActivity(Retrieve_password_Activity.class).setup().get();
		type(page, R.id.user_zhangh, name);
		type(page, R.id.passs_zhaohuiyx, email);
		page.findViewById(R.id.chazhao_password).performClick();
		return page;
	}

	@Test
	public void retrievesThePasswordByNameAndEmail() throws Exception {
		Retrieve_password_Activity page = retrieve("buyer", "buyer@shop.test");
		waitFor(page::isFinishing);
		assertEquals("密码查找成功，请查收！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void retrievalRefusesABadEmailAndANameThatDoesNotOwnIt() throws Exception {
		// "buyer" is not an e-mail address, so the attempt is refused locally with a toast.
		retrieve("buyer", "buyer");
		assertEquals("请填写有效的邮箱或账号", ShadowToast.getTextOfLatestToast());
		// A well-formed address that belongs to another member is refused by the server.
		Retrieve_password_Activity page = retrieve("buyer", "zhangsan@shop.test");
		waitFor(() -> "用户名或邮箱错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.isFinishing());
	}

	@Test
	public void theAgreementPageShowsTheServedAgreementAndTheInstructionsPageItsContent() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Menber_level.class)
				.putExtra("url_html", "http://www.shop.example/mobile/index.php?act=article&op=getServicesAgreement");
		Menber_level level = Robolectric.buildActivity(Menber_level.class, intent).setup().get();
		WebView web = level.findViewById(R.id.shouming_webview);
		// The agreement is fetched asynchronously and then passed to loadDataWithBaseURL, so the
		// test waits until that call has been recorded.
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<h3>服务协议</h3>"));

		intent = new Intent(RuntimeEnvironment.getApplication(), Instructions_WebView_Activity.class)
				.putExtra("title", "使用说明").putExtra("content", "<p>说明</p>");
		Instructions_WebView_Activity page = Robolectric.buildActivity(Instructions_WebView_Activity.class, intent).setup().get();
		assertEquals("使用说明", ((TextView) page.findViewById(R.id.shouming_name_zhi)).getText().toString());
		// The instructions page loads the content extra during setup, so no wait is needed.
		assertEquals("<p>说明</p>", shadowOf((WebView) page.findViewById(R.id.shouming_webview)).getLastLoadDataWithBaseURL().data);
	}
}
