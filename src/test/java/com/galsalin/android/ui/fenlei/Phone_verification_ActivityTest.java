/*
 * Checks binding a mobile number to member 2 from the account security menu: ask for an SMS code,
 * read it from the server's sms_codes store, enter it and confirm. The screen finishes, and the
 * stored member_mobile changes, only with the code that was sent. An empty phone or an empty code
 * is refused at once, while a short number or a wrong code is refused with an awaited toast.
 */
package com.galsalin.android.ui.fenlei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class Phone_verification_ActivityTest extends MallTest {

	private static Phone_verification_Activity open() {
		Account_security_Activity security = Robolectric.buildActivity(Account_security_Activity.class).setup().get();
		security.findViewById(R.id.shoujiyanzheng_idlayout).performClick();
		return Robolectric.buildActivity(Phone_verification_Activity.class,
				org.robolectric.Shadows.shadowOf(security).getNextStartedActivity()).setup().get();
	}

	/**
	 * Sets both fields together, so passing an empty code clears whatever code was typed before.
	 */
	private static void type(Phone_verification_Activity page, String phone, String code) {
		((EditText) page.findViewById(R.id.yanzheng_shouji_shoujihao)).setText(phone);
		((EditText) page.findViewById(R.id.shoujiyanzheng_yanzhengma)).setText(code);
	}

	@Test
	public void bindsThePhoneWithTheCodeTheServerSent() throws Exception {
		login("2");
		Phone_verification_Activity page = open();
		// The code is left empty here because it is only known once the server has sent it.
		type(page, "13900000123", "");
		page.findViewById(R.id.sjyanzheng_huoqu_yanzheng).performClick();
		// Waiting on the send toast ensures the code has been stored before it is read on the next
		// line.
		waitFor(() -> "发送成功主注意查收".equals(ShadowToast.getTextOfLatestToast()));
		type(page, "13900000123", server.store.seed.getJSONObject("sms_codes").getString("13900000123"));
		page.findViewById(R.id.shouji_yanzheng_queren).performClick();
		waitFor(page::isFinishing);
		assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("13900000123", server.store.find("members", "member_id", "2").getString("member_mobile"));
	}

	@Test
	public void checksThePhoneAndTheCodeAndTellsTheServersRefusal() throws Exception {
		login("2");
		Phone_verification_Activity page = open();
		page.findViewById(R.id.sjyanzheng_huoqu_yanzheng).performClick();
		assertEquals("请输入有效的手机号！", ShadowToast.getTextOfLatestToast());
		// A three-digit number gets past the empty check, and its refusal toast has to be awaited.
		type(page, "139", "");
		page.findViewById(R.id.sjyanzheng_huoqu_yanzheng).performClick();
		waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
		// Confirming with an empty code is refused synchronously, so no wait is needed.
		page.findViewById(R.id.shouji_yanzheng_queren).performClick();
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		type(page, "13900000123", "111111");
		page.findViewById(R.id.shouji_yanzheng_queren).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.isFinishing());
		// member_mobile keeps its seeded value, so no refused attempt bound a number.
		assertEquals("13800000002", server.store.find("members", "member_id", "2").getString("member_mobile"));
	}
}
