/*
 * Checks the pay-password screen opened from the account security menu. The member asks for an SMS
 * code for their phone; the test reads that code from the server's sms_codes store, then submits
 * the phone, the code and the password twice. The screen finishes and the server stores the
 * password only when every field is filled, both passwords match and the code is the one sent.
 * Each refused attempt leaves the stored pay password at its seeded value.
 */
package com.galsalin.android.ui.fenlei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import net.galsalin.android.MallTest;
import net.galsalin.android.ui.mystore.Menber_level;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class Payment_password_ActivityTest extends MallTest {

	/**
	 * Opens the screen through Account_security_Activity's click, so the Intent carries whatever
	 * the menu puts on it.
	 */
	private static Payment_password_Activity open() {
		Account_security_Activity security = Robolectric.buildActivity(Account_security_Activity.class).setup().get();
		security.findViewById(R.id.shoujizhifu_idlayout).performClick();
		return Robolectric.buildActivity(Payment_password_Activity.class, shadowOf(security).getNextStartedActivity()).setup().get();
	}

	/** Phone, code, pay password and its confirmation, then the confirm button. */
	private static void submit(Payment_password_Activity page, String phone, String code, String password, String confirm) {
		((EditText) page.findViewById(R.id.passwordshoujihao_zhifu)).setText(phone);
		((EditText) page.findViewById(R.id.spasswordhoujizhuce_yanzhengma)).setText(code);
		((EditText) page.findViewById(R.id.passwordzhuce_shouji_shoujihao)).setText(password);
		((EditText) page.findViewById(R.id.passwordshoujizhuce_password)).setText(confirm);
		// Only the confirm click runs validation and sends a request; setting the fields alone
		// sends nothing.
		page.findViewById(R.id.shouji_zhifupass_queren).performClick();
	}

	/**
	 * Requests a code for a fixed phone number and waits for the send-success toast, after which
	 * the server has recorded the code. Reading sms_codes before that could find no entry and
	 * throw JSONException.
	 */
	private String sendCode(Payment_password_Activity page) throws Exception {
		((EditText) page.findViewById(R.id.passwordshoujihao_zhifu)).setText("13800000001");
		page.findViewById(R.id.passwordsjzc_huoqu_yanzheng).performClick();
		waitFor(() -> "发送成功注意查收！".equals(ShadowToast.getTextOfLatestToast()));
		return server.store.seed.getJSONObject("sms_codes").getString("13800000001");
	}

	@Test
	public void setsThePayPasswordWithTheCodeTheServerSent() throws Exception {
		login("1");
		Payment_password_Activity page = open();
		submit(page, "13800000001", sendCode(page), "654321", "654321");
		waitFor(page::isFinishing);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals("654321", server.store.find("members", "member_id", "1").getString("member_paypwd"));
		assertOverTls("act=member_safety&op=send", "act=member_safety&op=bind");
	}

	@Test
	public void anEmptyFieldOrTwoDifferentPasswordsAreRefused() throws Exception {
		login("1");
		Payment_password_Activity page = open();
		// Clicking send with the phone field still empty shows its toast synchronously, so it is
		// asserted without waitFor.
		page.findViewById(R.id.passwordsjzc_huoqu_yanzheng).performClick();
		assertEquals("不能有为空的信息项！", ShadowToast.getTextOfLatestToast());
		String code = sendCode(page);
		// An empty confirmation is caught in the same synchronous way as the empty phone.
		submit(page, "13800000001", code, "654321", "");
		assertEquals("不能有为空的信息项！", ShadowToast.getTextOfLatestToast());
		// The two passwords differ only in their last digit; this refusal is awaited rather than
		// asserted at once.
		submit(page, "13800000001", code, "654321", "654320");
		waitFor(() -> "两次输入的支付密码不一致".equals(ShadowToast.getTextOfLatestToast()));
		// A well-formed but wrong code passes the field checks and is refused with the code-error
		// toast.
		submit(page, "13800000001", "000000", "654321", "654321");
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.isFinishing());
		// The seeded pay password is unchanged, so none of the refused submissions stored a new
		// one.
		assertEquals("112233", server.store.find("members", "member_id", "1").getString("member_paypwd"));
	}

	@Test
	public void theAgreementOpensTheServicesAgreementPage() {
		Payment_password_Activity page = open();
		// The agreement link needs no login. It opens Menber_level with the agreement page address
		// in the url_html extra.
		page.findViewById(R.id.passwordshoujizhuce_xieyi).performClick();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(Menber_level.class.getName(), next.getComponent().getClassName());
		assertEquals("http://www.shop.example/mobile/index.php?act=article&op=getServicesAgreement", next.getStringExtra("url_html"));
	}
}
