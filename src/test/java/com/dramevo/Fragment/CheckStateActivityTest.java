/*
 * Robolectric tests of CheckStateActivity, which reads the application state from the int extra
 * enterprise_state, and of the data and photo screens it leads to. States 1, 3 and 2 show the
 * pending, approved and rejected texts. Only state 2 lets the re-upload button start
 * EnterpriseCertificationOneActivity for a result; the other states toast a refusal. The data view
 * fills from the logged-in member's record on the test server and starts the photo screen with
 * each image's URL.
 */
package com.dramevo.Fragment;

import static com.dramevo.Fragment.EnterpriseCertificationActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

/** The enterprise application's status page, its data view and the full-screen photo. */
public class CheckStateActivityTest extends MallTest {

	/**
	 * setup drives the activity through create, start and resume, so its views are filled before
	 * the test reads them.
	 */
	private static CheckStateActivity open(int state) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckStateActivity.class).putExtra("enterprise_state", state);
		return Robolectric.buildActivity(CheckStateActivity.class, intent).setup().get();
	}

	@Test
	public void eachStateHasItsTextsAndOnlyARejectionMayBeSentAgain() {
		CheckStateActivity pending = open(1);
		assertEquals("申请审核中", text(pending, R.id.tv_title));
		// The pending page hides the suggestion row with INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, pending.findViewById(R.id.rl_suggest).getVisibility());
		pending.findViewById(R.id.tv_re_upload).performClick();
		assertEquals("正在审核中,不能重新认证", ShadowToast.getTextOfLatestToast());

		CheckStateActivity approved = open(3);
		assertEquals("申请已通过", text(approved, R.id.tv_title));
		assertEquals("您已可以享受企业采购服务", text(approved, R.id.tv_suggest));
		approved.findViewById(R.id.tv_re_upload).performClick();
		assertEquals("审核已经成功,不能重新认证", ShadowToast.getTextOfLatestToast());

		CheckStateActivity rejected = open(2);
		assertEquals("认证失败", text(rejected, R.id.tv_state));
		assertEquals("请修改资料后重新提交", text(rejected, R.id.tv_suggest));
		rejected.findViewById(R.id.tv_re_upload).performClick();
		// A rejection starts the form for a result instead of toasting.
		IntentForResult again = shadowOf(rejected).getNextStartedActivityForResult();
		assertEquals(EnterpriseCertificationOneActivity.class.getName(), again.intent.getComponent().getClassName());
		// the form sent again closes the status page
		shadowOf(rejected).receiveResult(again.intent, 0x6F, new Intent().putExtra("code", 100));
		// 0x6F equals 111, the same request code the VAT status test replays.
		assertTrue(rejected.isFinishing());
	}

	@Test
	public void theDataViewShowsTheSentDataAndOpensEachPhotoFullScreen() throws Exception {
		// Member 2's record supplies the company name, phone and photo paths asserted below.
		login("2");
		CheckStateActivity approved = open(3);
		approved.findViewById(R.id.tv_look_info).performClick();
		UploadedDataAvtivity data = Robolectric.buildActivity(UploadedDataAvtivity.class,
				shadowOf(approved).getNextStartedActivity()).setup().get();
		// The record arrives asynchronously, so the test waits on the company name before reading
		// any field.
		waitFor(() -> text(data, R.id.tv_company_name).equals("示例科技有限公司"));
		assertEquals("13800000002", text(data, R.id.contacts_phone).trim());
		data.findViewById(R.id.rl_look_card_up).performClick();
		Intent photo = shadowOf(data).getNextStartedActivity();
		assertEquals("http://www.shop.example/data/upload/enterprise/2_id_cardf.png", photo.getStringExtra("url"));
		data.findViewById(R.id.rl_look_lisen).performClick();
		photo = shadowOf(data).getNextStartedActivity();
		assertEquals("http://www.shop.example/data/upload/enterprise/2_yingyezhao.png", photo.getStringExtra("url"));

		LookLargePhotoActivity large = Robolectric.buildActivity(LookLargePhotoActivity.class, photo).setup().get();
		PhotoView view = large.findViewById(R.id.iv_photo);
		// Picasso hands its results over in batches after a delay on the app's clock
		waitFor(() -> {
			// Each pass advances the app's clock by 250 ms, letting a pending batch deliver before
			// the drawable is checked again.
			idleFor(250);
			return view.getDrawable() != null;
		});
		// Hits are logged as method and path, so this shows the licence image was really requested
		// from the server.
		assertTrue(server.store.hits.contains("GET /data/upload/enterprise/2_yingyezhao.png"));
	}

	@Test
	public void withoutLoginTheDataViewAsksForIt() {
		// Built without a login, the data view only toasts; its photo row then starts nothing.
		UploadedDataAvtivity data = Robolectric.buildActivity(UploadedDataAvtivity.class).setup().get();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		data.findViewById(R.id.rl_look_lisen).performClick();
		assertNull(shadowOf(data).getNextStartedActivity());
	}
}
