/*
 * Walks the three manager registration screens. Mishop_ManagerRegist shows the agreement and
 * starts step 2 only once its box is ticked, finishing itself. Mishop_RegistStep2 sends the
 * personal and bank fields and leaves a key on MyApp. Mishop_RegistStep3 applies for a shop with
 * that key. The step2 and step3 helpers build and submit those screens directly, so each step can
 * also be tested alone. The server store is read afterwards to see what was saved.
 */
package net.galsalin.android.mishop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import net.galsalin.android.MallTest;
import net.galsalin.android.common.MyApp;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class Mishop_ManagerRegistTest extends MallTest {
	/**
	 * The order matches the values passed to step2, from the account name to the card address.
	 */
	static final int[] STEP2 = { R.id.shop_e_name, R.id.password_fst, R.id.password_ag, R.id.shop_user_name, R.id.shop_user_phone,
			R.id.shop_user_email, R.id.shop_user_bankenum, R.id.shop_user_bankofadrees, R.id.shop_user_cardperson, R.id.shop_user_cardadress };

	/**
	 * A shorter list of values leaves the later fields empty. More than ten values would index
	 * past STEP2 and throw.
	 */
	private static Mishop_RegistStep2 step2(String... values) {
		Mishop_RegistStep2 step = Robolectric.buildActivity(Mishop_RegistStep2.class).setup().get();
		for (int i = 0; i < values.length; i++) {
			((EditText) step.findViewById(STEP2[i])).setText(values[i]);
		}
		// Submits right away; the caller waits or asserts on the outcome.
		step.findViewById(R.id.shop_registnext).performClick();
		return step;
	}

	private static Mishop_RegistStep3 step3(String name, String account) {
		Mishop_RegistStep3 step = Robolectric.buildActivity(Mishop_RegistStep3.class).setup().get();
		((EditText) step.findViewById(R.id.step3_mishop_name)).setText(name);
		((EditText) step.findViewById(R.id.step3_mishop_count)).setText(account);
		// Submits right away, so the outcome depends on the key already on MyApp.
		step.findViewById(R.id.step3_registnext).performClick();
		return step;
	}

	@Test
	public void aNewManagerAgreesGivesHisDataAndAppliesForHisShop() throws Exception {
		Mishop_ManagerRegist regist = Robolectric.buildActivity(Mishop_ManagerRegist.class).setup().get();
		WebView agreement = regist.findViewById(R.id.xieyiwebview);
		// The agreement is loaded into the WebView as data after setup returns, so the test waits
		// for it first.
		waitFor(() -> shadowOf(agreement).getLastLoadData() != null);
		assertTrue(shadowOf(agreement).getLastLoadData().data.startsWith("<html><h3>米店服务协议</h3>"));
		// The first tap, with the box unticked, only shows the toast.
		regist.findViewById(R.id.registnext).performClick();
		assertEquals("您还没同意注册协议噢！", ShadowToast.getTextOfLatestToast());
		((CheckBox) regist.findViewById(R.id.registchek)).setChecked(true);
		regist.findViewById(R.id.registnext).performClick();
		assertEquals(Mishop_RegistStep2.class.getName(), shadowOf(regist).getNextStartedActivity().getComponent().getClassName());
		// Moving on to step 2 also finishes the agreement screen.
		assertTrue(regist.isFinishing());

		Mishop_RegistStep2 step = step2("zhangsan", "abc123", "abc123", "张三", "13800000099", "zs@shop.example", "6222000000000099", "示例银行", "张三", "杭州");
		waitFor(() -> shadowOf(step).peekNextStartedActivity() != null);
		assertEquals(Mishop_RegistStep3.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());
		// The server stored the member under the account name with the bank account as typed.
		JSONObject member = server.store.find("mishop_members", "member_name", "zhangsan");
		assertEquals("6222000000000099", member.getString("ac_bank_account"));
		// After step 2 MyApp holds a 32-character key; the step 3 below needs it.
		assertEquals(32, ((MyApp) RuntimeEnvironment.getApplication()).getMishopKey().length());

		Mishop_RegistStep3 last = step3("张三的米店", "zhangsan");
		// Step 3 finishes itself once the application is accepted.
		waitFor(() -> last.isFinishing());
		assertEquals("资料已经提交，请耐心等待审核！", ShadowToast.getTextOfLatestToast());
		JSONObject shop = server.store.find("mishops", "mishop_name", "张三的米店");
		// The shop is linked to the member created in step 2 and stored with state 0.
		assertEquals(member.getString("mishop_member_id"), shop.getString("mishop_member_id"));
		assertEquals("0", shop.getString("state"));
	}

	@Test
	public void anEmptyFieldIsNamedAndTheServersRefusalClearsTheForm() throws Exception {
		// Only five values are given, so the phone field and all after it are empty. The phone
		// field is the one named in the toast, and the empty hit log below shows nothing was sent.
		Mishop_RegistStep2 step = step2("lisi", "abc123", "abc123", "李四", "");
		assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
		idleFor(100);
		assertEquals(0, server.store.hits.size());

		// The two passwords differ, and the account name is the one other tests log in with. After
		// the toast the account field is empty and no next step was started.
		Mishop_RegistStep2 taken = step2("xiaoming", "abc123", "abc124", "李四", "1", "e", "1", "b", "m", "a");
		waitFor(() -> "两次输入的密码不一致".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", ((EditText) taken.findViewById(R.id.shop_e_name)).getText().toString());
		assertNull(shadowOf(taken).getNextStartedActivity());

		// An empty shop name is reported by toast before anything else happens.
		step3("", "x");
		assertEquals("米店名称不能为空!", ShadowToast.getTextOfLatestToast());
		((MyApp) RuntimeEnvironment.getApplication()).setMishopKey("none");
		// With a key of none, the refusal toast appears, the account field is cleared and no shop
		// of that name is stored.
		Mishop_RegistStep3 stale = step3("新米店", "x");
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", ((EditText) stale.findViewById(R.id.step3_mishop_count)).getText().toString());
		assertNull(server.store.find("mishops", "mishop_name", "新米店"));
	}
}
