/*
 * Drives the phone-based password reset against the test server that MallTest supplies.
 * openFromLogin reaches the reset screen the way a user does: it clicks the login screen's
 * forgotten-password entry and builds the screen from the Intent that click started. verifyPhone
 * asks for a code, reads the code stored for that phone in the seed's find_sms_codes, and confirms
 * it. It then builds the set-new-password screen from the next Intent. The tests either finish the
 * reset and check the stored password, or check each refusal toast, local or from the server.
 */
package net.galsalin.android.ui.mystore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class Mobile_phone_Forget_password_ActivityTest extends MallTest {

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Building the reset screen from the Intent the login screen really started, rather than a
	 * fresh one, gives it the same extras it gets in use.
	 */
	private static Mobile_phone_Forget_password_Activity openFromLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.wangjimima).performClick();
		return Robolectric.buildActivity(Mobile_phone_Forget_password_Activity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
	}

	private Mobile_phone_Set_new_password_Activity verifyPhone(String phone) throws Exception {
		Mobile_phone_Forget_password_Activity page = openFromLogin();
		type(page, R.id.wangjimima_shouji_shoujihao, phone);
		page.findViewById(R.id.sjwangjimima_huoqu_yanzheng).performClick();
		// Waiting for the sent toast first means the code request has finished before
		// find_sms_codes is read for that phone.
		waitFor(() -> "已发送到您手机请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
		type(page, R.id.shoujiwangjimima_yanzhengma, server.store.seed.getJSONObject("find_sms_codes").getString(phone));
		page.findViewById(R.id.shouji_wangjimima_queren).performClick();
		waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent next = shadowOf(page).getNextStartedActivity();
		// The confirm step hands the next screen the account name, and the phone 13800000002
		// belongs to the member named zhangsan.
		assertEquals("zhangsan", next.getStringExtra("username"));
		return Robolectric.buildActivity(Mobile_phone_Set_new_password_Activity.class, next).setup().get();
	}

	@Test
	public void resetsThePasswordWithTheCodeSentToThePhone() throws Exception {
		Mobile_phone_Set_new_password_Activity page = verifyPhone("13800000002");
		type(page, R.id.setpassword__shouji_mima, "new123");
		type(page, R.id.setpassword_queren, "new123");
		page.findViewById(R.id.shouji_setpassword__queren).performClick();
		waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		// Member id 2 owns the phone 13800000002, so the new password appears on that member's
		// row, and the login screen is the next screen started.
		assertEquals("new123", server.store.find("members", "member_id", "2").getString("member_passwd"));
		assertOverTls("op=find_password", "op=resetPassword");
	}

	@Test
	public void checksThePhoneAndTheCodeAndTellsTheServersRefusal() throws Exception {
		Mobile_phone_Forget_password_Activity page = openFromLogin();
		// "12345" is refused on the device, so its toast is asserted at once. "13900000000"
		// reaches the server and comes back as an unregistered number, so that toast is waited
		// for.
		type(page, R.id.wangjimima_shouji_shoujihao, "12345");
		page.findViewById(R.id.sjwangjimima_huoqu_yanzheng).performClick();
		assertEquals("请输入有效的手机号！", ShadowToast.getTextOfLatestToast());
		type(page, R.id.wangjimima_shouji_shoujihao, "13900000000");
		page.findViewById(R.id.sjwangjimima_huoqu_yanzheng).performClick();
		waitFor(() -> "该手机号未注册！".equals(ShadowToast.getTextOfLatestToast()));
		type(page, R.id.wangjimima_shouji_shoujihao, "13800000002");
		// Confirming with the code field empty is refused locally. The wrong code "000000" needs a
		// server round trip, hence waitFor.
		page.findViewById(R.id.shouji_wangjimima_queren).performClick();
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		type(page, R.id.shoujiwangjimima_yanzhengma, "000000");
		page.findViewById(R.id.shouji_wangjimima_queren).performClick();
		waitFor(() -> "验证码错误！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theNewPasswordIsCheckedTwiceAndItsKeyServesOnce() throws Exception {
		Mobile_phone_Set_new_password_Activity page = verifyPhone("13800000002");
		type(page, R.id.setpassword__shouji_mima, "new123");
		type(page, R.id.setpassword_queren, "new124");
		page.findViewById(R.id.shouji_setpassword__queren).performClick();
		assertEquals("两次输入的信息不匹配！", ShadowToast.getTextOfLatestToast());
		type(page, R.id.setpassword_queren, "new123");
		page.findViewById(R.id.shouji_setpassword__queren).performClick();
		// The matching pair succeeds and starts the next screen. Clicking again with the same
		// verification key is refused by the server, which shows the key is used up after one
		// reset.
		waitFor(() -> shadowOf(page).getNextStartedActivity() != null);
		page.findViewById(R.id.shouji_setpassword__queren).performClick();
		waitFor(() -> "验证信息已失效，请重新找回密码！".equals(ShadowToast.getTextOfLatestToast()));
	}
}
