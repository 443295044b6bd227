/*
 * Tests the feedback page and the help page, both started directly by Intent. send builds a fresh
 * feedback page on each call, fills the message and contact fields, and submits. Local validation
 * answers at once with a toast, while the server's answer must be awaited. The help test checks
 * the document URL its WebView loads and that its back button finishes the page.
 */
package net.galsalin.android.ui.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Feedback and help: nothing in the program opens them, so they start by Intent. */
public class FeekBaskActivityTest extends MallTest {

	private static FeekBaskActivity send(String message, String contact) {
		FeekBaskActivity page = Robolectric.buildActivity(FeekBaskActivity.class).setup().get();
		((EditText) page.findViewById(R.id.feekbask_message)).setText(message);
		((EditText) page.findViewById(R.id.feekbask_contact)).setText(contact);
		page.findViewById(R.id.feekbask_submit).performClick();
		return page;
	}

	@Test
	public void theServerKeepsTheMembersFeedback() throws Exception {
		login("2");
		// The feedback count is taken before submitting so the new record can be read at index
		// `before`, where a single append lands.
		int before = server.store.seed.getJSONArray("feedbacks").length();
		FeekBaskActivity page = send("配送太慢，希望改进", "13800000002");
		waitFor(page::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		JSONObject kept = server.store.seed.getJSONArray("feedbacks").getJSONObject(before);
		assertEquals("2", kept.getString("member_id"));
		assertEquals("配送太慢，希望改进", kept.getString("message"));
		assertEquals("13800000002", kept.getString("contact"));
	}

	@Test
	public void checksTheMessageAndThePhoneAndTellsTheServersRefusal() throws Exception {
		// An empty message is refused before the phone is checked. "12345" then fails the phone
		// format. Valid input without a login reaches the server, which answers that a login is
		// needed.
		send("", "13800000002");
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		send("好用", "12345");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		send("好用", "13800000002");
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void helpShowsTheHelpDocumentAndCloses() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertEquals("http://www.shop.example/mobile/index.php?act=document&id=1",
				shadowOf((WebView) help.findViewById(R.id.help_webview)).getLastLoadedUrl());
		// The back control finishes the page at once, so no wait is needed.
		help.findViewById(R.id.help_back).performClick();
		assertTrue(help.isFinishing());
	}
}
