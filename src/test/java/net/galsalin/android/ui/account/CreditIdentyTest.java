/*
 * Walks the four-step credit application from the my-store hub. Step 1 takes typed company fields
 * and a three-level region dialog, and steps 2 to 4 take photos from the gallery or the camera
 * before the submission. Each step is built from the intent the previous one started, so data
 * travels in the intents' extras; the second test builds those extras by hand as nested bundles.
 * Gallery is registered under the "media" authority before each test and answers a picked
 * picture's file path. fromAlbum and fromCamera hand the pickers' results back through
 * receiveResult.
 */
package net.galsalin.android.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.ParcelFileDescriptor;
import android.app.Dialog;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dramevo.Fragment.EnterpriseCertificationActivity;
import com.dramevo.Fragment.PhotoPicks;

import java.io.File;
import java.io.FileNotFoundException;

import net.galsalin.android.MallTest;
import net.galsalin.android.ui.mystore.MyStoreActivity;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 授信认证, four steps: company data and region, four photos, three photos, optional photos and the application. */
public class CreditIdentyTest extends MallTest {

	/** A click through ButterKnife's debouncer, which takes clicks again once the main looper has run. */
	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Running the looper resets the debouncer, so the next click is accepted.
		waitForIdle();
	}

	private static void waitForIdle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * A depth-first search for the first TextView whose text equals the given text. It returns
	 * null if none matches, and is used for dialog buttons that have no id.
	 */
	private static View find(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Clicks each ListView met in depth-first order with the next entry of positions. level is a
	 * one-element array so the count survives the recursion. The tree must hold no more lists than
	 * positions.
	 */
	private static void pickList(View root, int[] positions, int[] level) {
		if (root instanceof ListView) {
			((ListView) root).performItemClick(null, positions[level[0]], positions[level[0]]);
			level[0]++;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			pickList(((ViewGroup) root).getChildAt(i), positions, level);
		}
	}

	/**
	 * The phone's gallery: a picture's content Uri names its file (the _data column); the picture
	 * itself can't be opened for a preview (Robolectric's ImageView can't show a file's picture).
	 */
	public static class Gallery extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			// A single row whose DATA column names the cache-dir file given by the Uri's last
			// segment. For example, a Uri ending in "tax" gives the path cache/tax.png.
			cursor.addRow(new Object[] { new File(getContext().getCacheDir(), uri.getLastPathSegment() + ".png").getPath() });
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Opening the picture always fails, so the screen can't load a preview from it.
			throw new FileNotFoundException("no preview");
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void installGallery() {
		// "media" is the authority of MediaStore Uris, so picked picture Uris resolve to Gallery.
		Robolectric.setupContentProvider(Gallery.class, "media");
	}

	/** The photo button, then "相册" in the sheet, and the gallery's picture of the file handed back. */
	private static void fromAlbum(Activity step, int button, File file) {
		click(step, button);
		Dialog sheet = ShadowDialog.getLatestDialog();
		// The sheet's options have no ids, so "相册" is found by its text.
		find(sheet.getWindow().getDecorView(), "相册").performClick();
		IntentForResult album = shadowOf(step).getNextStartedActivityForResult();
		// The album must be opened with ACTION_PICK.
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		// The file name without ".png" becomes the Uri's last segment; for example, tax.png gives
		// …/tax, which Gallery maps back to tax.png.
		Uri picture = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file.getName().replace(".png", ""));
		shadowOf(step).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picture));
	}

	/** The photo button, then "拍照" in the sheet, and the camera's picture handed back. */
	private static void fromCamera(Activity step, int button) {
		click(step, button);
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
		IntentForResult camera = shadowOf(step).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera result carries a 4×4 bitmap in the "data" extra.
		Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		shadowOf(step).receiveResult(camera.intent, Activity.RESULT_OK, photo);
	}

	private static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	private CreditIdenty1_1Activity openFromTheHub() throws Exception {
		MyStoreActivity hub = Robolectric.buildActivity(MyStoreActivity.class).setup().get();
		hub.findViewById(R.id.rl_AcountAuth).performClick();
		CreditIdenty1_1Activity step1 = Robolectric.buildActivity(CreditIdenty1_1Activity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
		// Step 1 loads its provinces on open; waiting for both of the store's provinces keeps the
		// region dialog from opening empty.
		waitFor(() -> step1.provinces.size() == 2);
		return step1;
	}

	@Test
	public void theFourStepsSendTheApplicationAndLeadToTheCertificationCentre() throws Exception {
		login("1");
		CreditIdenty1_1Activity step1 = openFromTheHub();
		click(step1, R.id.edit_companyAdress);
		// Positions {1, 0, 0} pick the second province, then the first city and the first
		// district, giving the region asserted below.
		pickList(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new int[] { 1, 0, 0 }, new int[1]);
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		// The field joins the three names with dashes.
		assertEquals("上海-上海市-黄浦区", ((TextView) step1.findViewById(R.id.edit_companyAdress)).getText().toString());
		type(step1, R.id.edit_companyName, "示例贸易有限公司");
		type(step1, R.id.edit_businessAddress, "示例路3号");
		type(step1, R.id.edit_registerTel, "021-12345678");
		type(step1, R.id.edit_depositBank, "示例银行");
		type(step1, R.id.edit_bank_account, "6222000000000002");
		click(step1, R.id.tv_nextStep);

		CreditIdenty1_2Activity step2 = Robolectric.buildActivity(CreditIdenty1_2Activity.class, shadowOf(step1).getNextStartedActivity()).setup().get();
		fromAlbum(step2, R.id.btn_tax_certificate_pic, PhotoPicks.png("tax"));
		fromCamera(step2, R.id.btn_idcard_front_pic);
		fromAlbum(step2, R.id.btn_idcard_back_pic, PhotoPicks.png("idback"));
		fromAlbum(step2, R.id.btn_cooperation_pic, PhotoPicks.png("cooperation"));
		click(step2, R.id.tv_nextStep);

		CreditIdenty2_1Activity step3 = Robolectric.buildActivity(CreditIdenty2_1Activity.class, shadowOf(step2).getNextStartedActivity()).setup().get();
		fromCamera(step3, R.id.btn_guarantee_pic1);
		fromAlbum(step3, R.id.btn_organization_pic1, PhotoPicks.png("organization"));
		fromAlbum(step3, R.id.btn_license_pic1, PhotoPicks.png("license"));
		click(step3, R.id.tv_nextStep);

		CreditIdenty2_2Activity step4 = Robolectric.buildActivity(CreditIdenty2_2Activity.class, shadowOf(step3).getNextStartedActivity()).setup().get();
		fromAlbum(step4, R.id.btn_property_pic1, PhotoPicks.png("property"));
		click(step4, R.id.tv_submit);
		waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了") != null);

		JSONObject application = server.store.find("credit_applications", "member_id", "1");
		assertEquals("示例贸易有限公司", application.getString("company_name"));
		// The stored area_info separates the names with spaces, not the dashes shown in step 1.
		assertEquals("上海 上海市 黄浦区", application.getString("area_info"));
		assertEquals("6222000000000002", application.getString("bank_account"));
		for (String pic : new String[] { "tax_certificate_pic", "idcard_front_pic", "guarantee_pic", "license_pic", "property_pic1" }) {
			// Each picture is stored as a file named credit_1 plus the field name, and must not be
			// empty, whether it came from the album or the camera.
			assertTrue(pic, server.store.files.get("credit_1_" + pic).length > 0);
		}
		// Submitting puts member 1's enterprise row under review (state 1).
		assertEquals("1", server.store.find("enterprise", "member_id", "1").getString("apply_state"));

		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了").performClick();
		// Dismissing the dialog opens the certification centre and closes step 4.
		assertEquals(EnterpriseCertificationActivity.class.getName(), shadowOf(step4).getNextStartedActivity().getComponent().getClassName());
		assertTrue(step4.isFinishing());
	}

	@Test
	public void eachStepChecksItsFieldsAndTheServerRefusesAnApplicationUnderReview() throws Exception {
		login("1");
		CreditIdenty1_1Activity step1 = openFromTheHub();
		click(step1, R.id.tv_nextStep);
		// Fields are checked in order: the company name first, then the registered address.
		assertEquals("单位名称不能为空", ShadowToast.getTextOfLatestToast());
		type(step1, R.id.edit_companyName, "示例贸易有限公司");
		click(step1, R.id.tv_nextStep);
		assertEquals("注册地址不能为空", ShadowToast.getTextOfLatestToast());

		// Step 2 is built with no intent; a single photo is not enough to go on.
		CreditIdenty1_2Activity step2 = Robolectric.buildActivity(CreditIdenty1_2Activity.class).setup().get();
		fromAlbum(step2, R.id.btn_tax_certificate_pic, PhotoPicks.png("tax"));
		click(step2, R.id.tv_nextStep);
		assertEquals("请将资料填写完整", ShadowToast.getTextOfLatestToast());

		// A seeded enterprise row already under review makes the server refuse the submission.
		server.store.seed.getJSONArray("enterprise").put(new JSONObject().put("member_id", "1").put("buy_state", "0")
				.put("zeng_state", "0").put("apply_state", "1"));
		Bundle step01 = new Bundle();
		Bundle step02 = new Bundle();
		step02.putBundle("step01", step01);
		Bundle step03 = new Bundle();
		step03.putBundle("step02", step02);
		// These empty bundles are nested as step 4 reads them: step03 holds step02, which holds
		// step01.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditIdenty2_2Activity.class).putExtra("step03", step03);
		CreditIdenty2_2Activity step4 = Robolectric.buildActivity(CreditIdenty2_2Activity.class, intent).setup().get();
		click(step4, R.id.tv_submit);
		// The server's refusal comes back as a toast once the request is answered.
		waitFor(() -> "审核中，不能重新认证".equals(ShadowToast.getTextOfLatestToast()));
	}
}
