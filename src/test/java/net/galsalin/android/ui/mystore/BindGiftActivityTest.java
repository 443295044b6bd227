/*
 * Binds a gift card on the card screen, checking the empty-card and blank-captcha toasts and using
 * the captcha the fake server stored under the login key. A first bind with the right captcha is
 * answered with a toast of 0 and keeps the screen open. The captcha is then refreshed by tapping
 * its image, and a lower-case card secret binds card 2 to member 1.
 */
package net.galsalin.android.ui.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BindGiftActivityTest extends MallTest {

	private static void fill(BindGiftActivity page, String card, String code) {
		((EditText) page.findViewById(R.id.validate_idcard)).setText(card);
		((EditText) page.findViewById(R.id.validate)).setText(code);
		page.findViewById(R.id.validate_button).performClick();
	}

	@Test
	public void bindsACardByItsSecretAndTheDrawnCaptcha() throws Exception {
		String key = login("1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindGiftActivity.class);
		BindGiftActivity page = Robolectric.buildActivity(BindGiftActivity.class, intent).setup().get();
		// The screen requests a captcha when it starts, so the test waits until the server has
		// stored one for this key.
		waitFor(() -> server.store.seed.optJSONObject("seccodes").has(key));
		fill(page, "", "1234");
		assertEquals("礼品卡不能为空喔！", ShadowToast.getTextOfLatestToast());
		// A single space counts as an empty captcha.
		fill(page, "WXYZ5678IJKL", " ");
		assertEquals("验证码不能为空喔！", ShadowToast.getTextOfLatestToast());
		fill(page, "ABCD1234EFGH", server.store.seed.getJSONObject("seccodes").getString(key));
		waitFor(() -> "0".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(false, page.isFinishing());

		// Two makecode hits show the screen fetched a fresh captcha after the first attempt,
		// before the image is tapped.
		waitFor(() -> server.store.hits.stream().filter(h -> h.contains("op=makecode")).count() == 2);
		String shown = server.store.seed.getJSONObject("seccodes").getString(key);
		page.findViewById(R.id.validateimage).performClick();
		// Tapping the image must store a new captcha under the same key, different from the one
		// saved just before.
		waitFor(() -> !shown.equals(server.store.seed.optJSONObject("seccodes").optString(key)));
		fill(page, "wxyz5678ijkl", server.store.seed.getJSONObject("seccodes").getString(key));
		waitFor(() -> "礼品卡绑定成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(page.isFinishing());
		assertEquals("1", server.store.find("giftcards", "g_card_id", "2").getString("member_id"));
		// Both the captcha and the bind requests must have gone over TLS.
		assertOverTls("op=makecode", "op=gift_card_bind");
	}
}
