/*
 * Robolectric tests of the certification centre and the two-step enterprise application form, run
 * against the server held by MallTest. The centre fetches the member's states and labels one row
 * each for enterprise, VAT and credit certification, and each row starts the page that fits its
 * state. Step one checks the contact fields and starts step two for a result. Step two uploads the
 * form with three photos and finishes, and its result finishes step one.
 */
package com.dramevo.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.galsalin.android.ui.account.CheckStateAccountActivity;
import net.galsalin.android.ui.account.CreditIdenty1_1Activity;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class EnterpriseCertificationActivityTest extends MallTest {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	/** The certification centre as the home screen's entry opens it, once it shows the enterprise state. */
	private ActivityController<EnterpriseCertificationActivity> openCentre(String enterState) throws Exception {
		// setup runs the centre through resume; the wait needs both a request naming
		// enterprise_state and the expected enterprise label.
		ActivityController<EnterpriseCertificationActivity> centre = Robolectric.buildActivity(EnterpriseCertificationActivity.class).setup();
		waitFor(() -> server.store.hits.stream().anyMatch(h -> h.contains("enterprise_state")) && text(centre.get(), R.id.tv_enter).equals(enterState));
		return centre;
	}

	/**
	 * Clicks the view and returns the class name of the activity it started; a click that starts
	 * nothing makes this throw.
	 */
	private static String opened(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theEnterpriseFormSendsItsDataAndThreePhotosAndThePendingStateShows() throws Exception {
		login("1");
		// Member 1 has no application yet, so the enterprise row offers to certify.
		ActivityController<EnterpriseCertificationActivity> centre = openCentre("认证此项");
		centre.get().findViewById(R.id.ll_enter).performClick();
		EnterpriseCertificationOneActivity one = Robolectric.buildActivity(EnterpriseCertificationOneActivity.class,
				shadowOf(centre.get()).getNextStartedActivity()).setup().get();
		type(one, R.id.ed_name, "李四");
		type(one, R.id.ed_phone, "13800000001");
		type(one, R.id.ed_companyname, "示例贸易有限公司");
		one.findViewById(R.id.tv_next).performClick();
		// The request is kept so that step two's result can later be replayed into step one.
		IntentForResult toTwo = shadowOf(one).getNextStartedActivityForResult();
		EnterpriseCertificationTwoActivity two = Robolectric.buildActivity(EnterpriseCertificationTwoActivity.class, toTwo.intent).setup().get();
		PhotoPicks.pick(two, R.id.btn_up_lisen, PhotoPicks.png("license"));
		PhotoPicks.pick(two, R.id.btn_up_card_one, PhotoPicks.png("front"));
		PhotoPicks.pick(two, R.id.btn_up_card_two, PhotoPicks.png("back"));
		// R.id.LinearLayout is the submit control; step two finishes once the upload succeeds.
		two.findViewById(R.id.LinearLayout).performClick();
		waitFor(two::isFinishing);
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

		JSONObject row = server.store.find("enterprise", "member_id", "1");
		// The stored row carries buy_state 1, the pending state that the centre shows at the end
		// of this test.
		assertEquals("1", row.getString("buy_state"));
		assertEquals("示例贸易有限公司", row.getString("company_name1"));
		assertEquals("李四", row.getString("contacts_name"));
		for (String pic : new String[] { "yingyezhao", "id_cardf", "id_cardb" }) {
			// Each photo is stored under enterprise_<member>_<photo> and must be non-empty.
			assertTrue(server.store.files.get("enterprise_1_" + pic).length > 0);
		}
		// Each activity here was built on its own, so step two's result code and intent are handed
		// to step one by hand.
		shadowOf(one).receiveResult(toTwo.intent, shadowOf(two).getResultCode(), shadowOf(two).getResultIntent());
		assertTrue(one.isFinishing());
		// Pausing and resuming the centre makes it reload, and the label then reads pending,
		// trailing spaces included.
		centre.pause().resume();
		waitFor(() -> text(centre.get(), R.id.tv_enter).equals("审核中    "));
	}

	@Test
	public void theFormChecksItsFieldsAndTheServerRefusesASecondApplication() throws Exception {
		// Member 2 already has an application, so a submit without photos draws the server's
		// refusal.
		login("2");
		EnterpriseCertificationOneActivity one = Robolectric.buildActivity(EnterpriseCertificationOneActivity.class).setup().get();
		// Fields are checked in order: the empty name is reported first, then the phone.
		one.findViewById(R.id.tv_next).performClick();
		assertEquals("联系人姓名不能为空", ShadowToast.getTextOfLatestToast());
		type(one, R.id.ed_name, "张三");
		one.findViewById(R.id.tv_next).performClick();
		assertEquals("联系电话不能为空", ShadowToast.getTextOfLatestToast());
		type(one, R.id.ed_phone, "13800000002");
		type(one, R.id.ed_companyname, "示例科技有限公司");
		one.findViewById(R.id.tv_next).performClick();
		EnterpriseCertificationTwoActivity two = Robolectric.buildActivity(EnterpriseCertificationTwoActivity.class,
				shadowOf(one).getNextStartedActivityForResult().intent).setup().get();
		two.findViewById(R.id.LinearLayout).performClick();
		waitFor(() -> "企业采购认证已提交，不能重复提交".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(two.isFinishing());
	}

	@Test
	public void theCentreShowsEachStateAndOpensItsPage() throws Exception {
		login("2");
		EnterpriseCertificationActivity centre = openCentre("认证成功").get();
		// For member 2 the VAT row shows failed and the credit row offers to certify.
		assertEquals("认证失败", text(centre, R.id.tv_zeng));
		assertEquals("认证此项", text(centre, R.id.tv_extension));
		centre.findViewById(R.id.ll_enter).performClick();
		// The enterprise and VAT rows pass their states, 3 and 2, as extras to their status pages.
		assertEquals(3, shadowOf(centre).getNextStartedActivity().getIntExtra("enterprise_state", -1));
		centre.findViewById(R.id.ll_zeng).performClick();
		assertEquals(2, shadowOf(centre).getNextStartedActivity().getIntExtra("value_state", -1));
		assertEquals(CreditIdenty1_1Activity.class.getName(), opened(centre, R.id.ll_account));

		// the mall approves the credit application
		server.store.find("enterprise", "member_id", "2").put("apply_state", "3");
		// A fresh centre loads the changed row; the credit label is awaited on its own after the
		// enterprise one.
		EnterpriseCertificationActivity again = openCentre("认证成功").get();
		waitFor(() -> text(again, R.id.tv_extension).equals("认证成功"));
		again.findViewById(R.id.ll_account).performClick();
		Intent status = shadowOf(again).getNextStartedActivity();
		assertEquals(CheckStateAccountActivity.class.getName(), status.getComponent().getClassName());
		// Once approved, the credit row opens the status page with apply_state 3 instead of the
		// form.
		assertEquals(3, status.getIntExtra("apply_state", -1));
	}

	@Test
	public void withoutLoginTheCentreAsksForIt() throws Exception {
		Robolectric.buildActivity(EnterpriseCertificationActivity.class).setup();
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
	}
}
