/*
 * Covers phone registration, starting from the member hub's register button. Each test types into
 * the registration screen's fields, then clicks either the get-code button or the confirm button.
 * The code the server issued is read back from the seed's sms_codes map. Success is judged by
 * three things: the activity finishing, its result Intent and the stored member row. The other
 * tests cover the password, code and agreement checks, the agreement link, and the switch to the
 * other registration screen.
 */
package net.galsalin.android.ui.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import net.galsalin.android.MallTest;
import net.galsalin.android.ui.home.WebCommonActivity;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class Mobile_phone_registeredActivityTest extends MallTest {

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private Mobile_phone_registeredActivity openFromTheHub() {
		MyStoreActivity hub = Robolectric.buildActivity(MyStoreActivity.class).setup().get();
		hub.findViewById(R.id.mystore_regist).performClick();
		// The screen is built from the Intent the hub really started, so it gets the same extras
		// it gets in use.
		return Robolectric.buildActivity(Mobile_phone_registeredActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
	}

	@Test
	public void registersWithTheCodeTheServerSentToThePhone() throws Exception {
		Mobile_phone_registeredActivity page = openFromTheHub();
		type(page, R.id.zhuce_shouji_shoujihao, "13900000009");
		type(page, R.id.shoujizhuce_password, "abc123");
		type(page, R.id.zhuce_shouji_tuijianma, "INV01");
		page.findViewById(R.id.sjzc_huoqu_yanzheng).performClick();
		waitFor(() -> "已发送到您手机请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
		String code = server.store.seed.getJSONObject("sms_codes").getString("13900000009");
		type(page, R.id.shoujizhuce_yanzhengma, code);
		page.findViewById(R.id.shouji_zhuce_queren).performClick();
		// On success the screen finishes with a result instead of starting another activity, so
		// finishing is what the test waits for.
		waitFor(page::isFinishing);
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
		Intent result = shadowOf(page).getResultIntent();
		assertEquals("13900000009", result.getStringExtra("username"));
		JSONObject member = server.store.find("members", "member_mobile", "13900000009");
		assertEquals("abc123", member.getString("member_passwd"));
		// The recommendation code typed into zhuce_shouji_tuijianma is stored as the new member's
		// inviter_code, and the password is stored as typed.
		assertEquals("INV01", member.getString("inviter_code"));
		assertOverTls("op=register_sms");
	}

	@Test
	public void checksThePasswordTheCodeAndTheAgreementAndTellsTheServersRefusal() throws Exception {
		Mobile_phone_registeredActivity page = openFromTheHub();
		type(page, R.id.zhuce_shouji_shoujihao, "13800000001");
		// Get-code checks the password before any request. An empty password gives the
		// empty-password toast at once, and "123456" is refused because it has digits only,
		// without letters.
		page.findViewById(R.id.sjzc_huoqu_yanzheng).performClick();
		assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
		type(page, R.id.shoujizhuce_password, "123456");
		page.findViewById(R.id.sjzc_huoqu_yanzheng).performClick();
		assertEquals("6-20位的数字与字母混编组成！", ShadowToast.getTextOfLatestToast());
		type(page, R.id.shoujizhuce_password, "abc123");
		page.findViewById(R.id.shouji_zhuce_queren).performClick();
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		type(page, R.id.shoujizhuce_yanzhengma, "000000");
		// With the agreement unchecked, confirm is refused locally even though a code is typed.
		// Checking it again lets the wrong code reach the server.
		page.agreementCheck.setChecked(false);
		page.findViewById(R.id.shouji_zhuce_queren).performClick();
		assertEquals("请阅读并同意服务协议后注册！", ShadowToast.getTextOfLatestToast());
		page.agreementCheck.setChecked(true);
		page.findViewById(R.id.shouji_zhuce_queren).performClick();
		waitFor(() -> "验证码错误！".equals(ShadowToast.getTextOfLatestToast()));
		// 13800000001 already belongs to a member, so the server refuses to send it a code, and
		// the screen stays open.
		page.findViewById(R.id.sjzc_huoqu_yanzheng).performClick();
		waitFor(() -> "该手机号已注册！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.isFinishing());
	}

	@Test
	public void theAgreementOpensTheServicesDocument() {
		Mobile_phone_registeredActivity page = openFromTheHub();
		page.findViewById(R.id.shoujizhuce_xieyi).performClick();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(WebCommonActivity.class.getName(), next.getComponent().getClassName());
		// The agreement is document id 2 on the shop site, opened in WebCommonActivity through its
		// url extra.
		assertEquals("http://www.shop.example/mobile/index.php?act=document&id=2", next.getStringExtra("url"));
		page.findViewById(R.id.shouji_zhuce_back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void theOtherWayOpensTheMembersRegistration() {
		Mobile_phone_registeredActivity page = openFromTheHub();
		page.findViewById(R.id.shoujizhuce_qitazhuce).performClick();
		// Switching to the members' registration screen also closes this one.
		assertEquals(RegistActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());
	}
}
