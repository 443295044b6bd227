/*
 * Walks the VAT-invoice certification from the certification centre, through the form, to its
 * follow-up photo screen, against the server and store the base class exposes. The form is reached
 * by clicking the centre's VAT item. The region is chosen in the picker dialog by list positions.
 * The follow-up screen's submit is checked two ways: for what lands in the server store, and for
 * the server refusing a member whose application is already under review.
 */
package com.dramevo.Fragment;

import static com.dramevo.Fragment.EnterpriseCertificationActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ValueAddedActivityTest extends MallTest {

	private static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	/**
	 * Walks depth-first, adding each parent before its children, so ListViews come out in
	 * layout-tree order, which is the order pickRegion pairs with its positions.
	 */
	private static void collect(View view, List<View> into) {
		into.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}

	/** Picks the positions in the region picker's lists, then its confirm button. */
	private static void pickRegion(int... positions) {
		Dialog picker = ShadowDialog.getLatestDialog();
		List<View> views = new ArrayList<>();
		collect(picker.getWindow().getDecorView(), views);
		// level counts the ListViews seen so far and indexes positions, so positions needs one
		// entry per list in the dialog or the loop throws ArrayIndexOutOfBoundsException.
		int level = 0;
		for (View v : views) {
			if (v instanceof ListView) {
				ListView list = (ListView) v;
				list.performItemClick(null, positions[level], positions[level]);
				level++;
			}
		}
		// The confirm button is found by its label rather than an id; every Button with that text
		// is clicked.
		for (View v : views) {
			if (v instanceof Button && ((Button) v).getText().toString().equals("确定")) {
				v.performClick();
			}
		}
	}

	/** The VAT form as the certification centre opens it (state 0), once the regions are read. */
	private ValueAddedActivity openFromTheCentre() throws Exception {
		EnterpriseCertificationActivity centre = Robolectric.buildActivity(EnterpriseCertificationActivity.class).setup().get();
		// Waits until the centre has filled in the VAT item's label before clicking it, so the
		// click acts on the loaded state.
		waitFor(() -> text(centre, R.id.tv_zeng).equals("认证此项"));
		centre.findViewById(R.id.ll_zeng).performClick();
		// The form is built from the intent the centre started, so it gets whatever extras the
		// centre put in.
		ValueAddedActivity form = Robolectric.buildActivity(ValueAddedActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
		// The two provinces come from the area request that is later asserted over TLS; the
		// picker's lists are only useful once they are read.
		waitFor(() -> form.provinces.size() == 2);
		return form;
	}

	@Test
	public void theVatFormTakesARegionItsDataAndTwoPhotos() throws Exception {
		login("1");
		ValueAddedActivity form = openFromTheCentre();
		form.findViewById(R.id.rl_zeng).performClick();
		// Positions 0, 0, 1 pick the first province, its first city and that city's second
		// district; the field then shows the three names joined after four spaces, and
		// form.address holds 7 for that pick.
		pickRegion(0, 0, 1);
		assertEquals("    北京-北京市-西城区", text(form, R.id.ed_company_address));
		assertEquals("7", form.address);
		type(form, R.id.et_taxpayer_number, "91110000000000001X");
		type(form, R.id.ed_phone, "010-11111111");
		type(form, R.id.ed_companyname, "示例贸易有限公司");
		type(form, R.id.ed_bank_name, "示例银行");
		type(form, R.id.ed_bank_number, "6222000000000001");
		type(form, R.id.ed_company_address_xiang, "示例路1号");
		// Next starts the follow-up screen for a result, which is why the form stays open until
		// that result is fed back below.
		form.findViewById(R.id.tv_next).performClick();
		IntentForResult toNext = shadowOf(form).getNextStartedActivityForResult();
		ValueAddedNextActivity next = Robolectric.buildActivity(ValueAddedNextActivity.class, toNext.intent).setup().get();
		PhotoPicks.pick(next, R.id.btn_up_lisen, PhotoPicks.png("taxpayer"));
		PhotoPicks.pick(next, R.id.btn_up_card_one, PhotoPicks.png("bank"));
		// The submit control is the view with id LinearLayout; a successful upload toasts and
		// finishes the screen.
		next.findViewById(R.id.LinearLayout).performClick();
		waitFor(next::isFinishing);
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

		JSONObject row = server.store.find("enterprise", "member_id", "1");
		assertEquals("1", row.getString("zeng_state"));
		// The stored address lacks the four leading spaces the form field shows.
		assertEquals("北京-北京市-西城区", row.getString("company_address"));
		assertEquals("示例路1号", row.getString("company_address_detail"));
		// Uploaded photos are keyed by member id and document name.
		assertTrue(server.store.files.get("enterprise_1_taxpayer_zige").length > 0);
		assertTrue(server.store.files.get("enterprise_1_bank_yunxu").length > 0);
		// Robolectric does not deliver the follow-up's result on its own, so it is passed back by
		// hand; the form finishes on receiving it.
		shadowOf(form).receiveResult(toNext.intent, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
		assertTrue(form.isFinishing());
		assertOverTls("op=getAll_area");
		assertOverTls("op=enterprise_step2");
	}

	@Test
	public void theFormChecksItsFieldsAndTheServerRefusesASecondApplication() throws Exception {
		login("1");
		ValueAddedActivity form = openFromTheCentre();
		// With every field empty, the first check to fail is the taxpayer number.
		form.findViewById(R.id.tv_next).performClick();
		assertEquals("请输入纳税人识别号", ShadowToast.getTextOfLatestToast());
		type(form, R.id.et_taxpayer_number, "91110000000000001X");
		type(form, R.id.ed_phone, "010-11111111");
		type(form, R.id.ed_companyname, "示例贸易有限公司");
		type(form, R.id.ed_bank_name, "示例银行");
		type(form, R.id.ed_bank_number, "6222000000000001");
		form.findViewById(R.id.tv_next).performClick();
		// All five text fields are filled but no region was picked, so the address check fails
		// next.
		assertEquals("请选择公司地址", ShadowToast.getTextOfLatestToast());

		// an application already under review is not taken again
		server.store.seed.getJSONArray("enterprise").put(new JSONObject().put("member_id", "1").put("buy_state", "0")
				.put("zeng_state", "1").put("apply_state", "0"));
		// The follow-up screen is built directly from a DATA bundle of the seven field values,
		// skipping the form; every value is "x" since only the server's refusal is under test.
		android.os.Bundle data = new android.os.Bundle();
		for (String field : new String[] { "taxpayer_number", "phone", "company", "bank_name", "bank_number", "company_address",
				"company_address_xiang" }) {
			data.putString(field, "x");
		}
		ValueAddedNextActivity next = Robolectric.buildActivity(ValueAddedNextActivity.class,
				new android.content.Intent().putExtra("DATA", data)).setup().get();
		next.findViewById(R.id.LinearLayout).performClick();
		waitFor(() -> "增值税发票认证已提交，不能重复提交".equals(ShadowToast.getTextOfLatestToast()));
		// A refused submit does not finish the screen.
		assertFalse(next.isFinishing());
	}
}
