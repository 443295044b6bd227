/*
 * Tests the credit application's status screen and the account details screen it opens. The status
 * screen is built directly with an apply_state extra: 1 is under review, 2 is rejected and 3 is
 * approved. click idles the main looper after each click so that posted work and toasts land
 * before the asserts. The details tests read what the screen shows for an application seeded in
 * the test server's store, and for a member with no application.
 */
package net.galsalin.android.ui.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The credit application's status page (from the certification centre) and the credit account's details. */
public class CheckStateAccountActivityTest extends MallTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The state is passed as an int extra, the only input the status screen is given here.
	 */
	private static CheckStateAccountActivity open(int state) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckStateAccountActivity.class).putExtra("apply_state", state);
		return Robolectric.buildActivity(CheckStateAccountActivity.class, intent).setup().get();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idles the main looper so the click's toast or started activity is in place before the
		// asserts.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void eachStateHasItsTextsAndOnlyAReviewInProgressKeepsTheFormClosed() {
		CheckStateAccountActivity pending = open(1);
		assertEquals("正在审核", text(pending, R.id.tv_title));
		// Under review, re-uploading is refused with a toast and nothing is opened.
		click(pending, R.id.tv_re_upload);
		assertEquals("审核中，不能重新认证", ShadowToast.getTextOfLatestToast());

		CheckStateAccountActivity rejected = open(2);
		assertEquals("审核失败", text(rejected, R.id.tv_title));
		// A rejected application shows the suggestion row.
		assertEquals(View.VISIBLE, rejected.findViewById(R.id.rl_suggest).getVisibility());
		click(rejected, R.id.tv_re_upload);
		// Re-uploading after a rejection starts the first step of the credit form.
		assertEquals(CreditIdenty1_1Activity.class.getName(), shadowOf(rejected).getNextStartedActivity().getComponent().getClassName());

		CheckStateAccountActivity approved = open(3);
		assertEquals("恭喜您，已成功认证企业授信资质", text(approved, R.id.tv_state));
		// Only an approved state shows the credit account row.
		assertEquals(View.VISIBLE, approved.findViewById(R.id.rl_accountcredit).getVisibility());
	}

	@Test
	public void theAccountDetailsShowTheApplicationTheServerKeeps() throws Exception {
		// Member 2 is the member whose application is seeded below.
		login("2");
		// an application the mall has approved
		server.store.seed.getJSONArray("credit_applications").put(new JSONObject().put("member_id", "2")
				.put("company_name", "示例科技有限公司").put("register_address", "上海-上海市-黄浦区").put("area_info", "上海 上海市 黄浦区")
				.put("business_address", "示例路 5 号").put("register_tel", "021-00000000").put("deposit_bank", "示例银行")
				.put("bank_account", "6200000000000005").put("tax_certificate_pic", "http://www.shop.example/data/upload/client/credit_2_tax.png")
				.put("property_pic1", "http://www.shop.example/data/upload/client/credit_2_property.png"));
		// The enterprise row is marked approved to match the state passed to the screen.
		server.store.find("enterprise", "member_id", "2").put("apply_state", "3");
		CheckStateAccountActivity approved = open(3);
		click(approved, R.id.tv_look_info);
		// The details screen is built from the intent the status screen started, so it gets
		// whatever extras that intent carries.
		AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class, shadowOf(approved).getNextStartedActivity()).setup().get();
		// The details load from the server asynchronously, so the check waits for the company
		// name.
		waitFor(() -> text(info, R.id.tv_company_name).equals("示例科技有限公司"));
		assertEquals("上海 上海市 黄浦区", text(info, R.id.tv_area_info));
		assertEquals("6200000000000005", text(info, R.id.tv_bank_account));
		// optional pictures not sent: their "none" texts show instead
		assertEquals(View.VISIBLE, info.findViewById(R.id.tv_driving_license_pic).getVisibility());
		// No transaction picture was sent, so its image is hidden.
		assertEquals(View.GONE, info.findViewById(R.id.iv_transaction_details).getVisibility());
		// The property picture was sent, so its image shows.
		assertEquals(View.VISIBLE, info.findViewById(R.id.iv_property_pic1).getVisibility());
	}

	@Test
	public void withoutAnApplicationTheDetailsTellSo() throws Exception {
		login("1");
		AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		// With no application for member 1, the screen toasts and leaves the fields empty.
		waitFor(() -> "您还没有提交授信申请".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(info, R.id.tv_company_name));
	}
}
