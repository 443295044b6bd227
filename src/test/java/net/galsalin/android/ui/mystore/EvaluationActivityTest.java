/*
 * Drives the order evaluation screens under Robolectric against the test server, polling with
 * waitFor because every screen loads its data asynchronously. The first test opens the evaluation
 * list from an unevaluated order and saves a comment. It then shares a photo picked through the
 * stubbed Gallery provider, checking the stored record and the list's labels after each step. The
 * list's ActivityController is kept in a field so that test can pause and resume it to make the
 * list reload. The second test opens the member-wide list and checks the paging limits and the
 * rule that a goods must be commented before it can be shared.
 */
package net.galsalin.android.ui.mystore;

import static net.galsalin.android.ui.mystore.Screens.row;
import static net.galsalin.android.ui.mystore.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import java.io.File;
import java.io.FileOutputStream;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

public class EvaluationActivityTest extends MallTest {

	/** The gallery's answer for a picked photo: the file behind its content Uri. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static because Robolectric builds the provider itself; the test must set it before
		 * delivering the pick result, since query reads it on every call.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Projection, selection and Uri are ignored, so every query returns a one-column,
			// one-row cursor holding whatever path is set, including null if nothing was set.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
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

	/**
	 * Set only by openFromOrderList and left null in the member-wide test; the first test calls
	 * pause().resume() on it to make the list fetch its state again.
	 */
	private ActivityController<EvaluationActivity> list;

	/** The goods of the order to evaluate, as the order list's 评价晒单 opens them. */
	private EvaluationActivity openFromOrderList() throws Exception {
		// The extra selects the order list's unevaluated filter, so order 9000000005 appears
		// there. Its evaluate button starts an Intent, and EvaluationActivity is then built from
		// that Intent so it receives whatever extras the order list put on it.
		OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class,
				new Intent().putExtra("state", "40&evaluation_state=no")).setup().get();
		waitFor(() -> row(orders.orderListLayout, "9000000005") != null);
		row(orders.orderListLayout, "9000000005").findViewById(R.id.buttonPingjiashaidan).performClick();
		list = Robolectric.buildActivity(EvaluationActivity.class, shadowOf(orders).getNextStartedActivity()).setup();
		// The second goods' name appearing is the signal that the list has finished loading.
		waitFor(() -> texts(list.get().evaluationList).contains("蓝牙耳机"));
		return list.get();
	}

	/**
	 * Clicks the view `text` inside the row at child index `goods` and returns the activity that
	 * click started; index 1 is the second goods of the order.
	 */
	private static EvaluationDetailsActivity tap(EvaluationActivity list, int goods, int text) {
		list.evaluationList.getChildAt(goods).findViewById(text).performClick();
		return Screens.next(list, EvaluationDetailsActivity.class);
	}

	@Test
	public void aCommentIsSavedThenAPhotoIsSharedAndShown() throws Exception {
		login("1");
		EvaluationActivity evaluation = openFromOrderList();
		assertEquals("示例手机 X2 Pro|未评论|未晒单|蓝牙耳机|未评论|未晒单|", texts(evaluation.evaluationList));

		EvaluationDetailsActivity details = tap(evaluation, 1, R.id.pingjia);
		// Submitting with an empty description only shows a toast and the page stays open, which
		// is why the test fills the text and submits again.
		details.findViewById(R.id.evaluationpjbtn).performClick();
		assertEquals("您还没有添加任何描述评价哦~", ShadowToast.getTextOfLatestToast());
		details.goodsdetilsdesctext.setText("音质不错");
		((RatingBar) details.findViewById(R.id.fahuoratingbar)).setRating(3);
		details.findViewById(R.id.evaluationpjbtn).performClick();
		waitFor(details::isFinishing);
		assertEquals("感谢您的评论~", ShadowToast.getTextOfLatestToast());
		// The rating set on the delivery bar is stored as store_deliverycredit. geval_scores is 5
		// even though the test never sets the goods bar.
		JSONObject saved = server.store.find("order_evaluations", "geval_id", "2");
		assertEquals("5|103|5|音质不错|3", saved.getString("order_id") + "|" + saved.getString("goods_id") + "|"
				+ saved.getString("geval_scores") + "|" + saved.getString("geval_content") + "|" + saved.getString("store_deliverycredit"));
		// The stored score is changed on the server so that the next assertion, which expects 4,
		// proves the details page loads the score from the server and not from what was typed.
		saved.put("geval_scores", "4");

		list.pause().resume();
		waitFor(() -> texts(evaluation.evaluationList).equals("示例手机 X2 Pro|未评论|未晒单|蓝牙耳机|已评论|未晒单|"));
		RatingBar score = tap(evaluation, 1, R.id.pingjia).findViewById(R.id.goodsratingbar);
		assertEquals("4.0 of 5", score.getRating() + " of " + score.getNumStars());
		details = tap(evaluation, 1, R.id.shaidan);
		details.findViewById(R.id.evaluationimage1).performClick();
		// The first photo slot opens the gallery with ACTION_PICK for a result; the same Intent is
		// passed back below as the request being answered.
		ShadowActivity.IntentForResult pick = shadowOf(details).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// A real 40x30 JPEG is written so the upload has a file that can be decoded.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Gallery.path = photo.getPath();
		ShadowContentResolver.registerProviderInternal("media", Robolectric.buildContentProvider(Gallery.class).create("media").get());
		shadowOf(details).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		details.findViewById(R.id.evaluationpsdtn).performClick();
		waitFor(details::isFinishing);
		assertEquals("晒单成功！感谢您的参与！", ShadowToast.getTextOfLatestToast());
		// JSONArray.toString escapes each slash as "\/", so the escapes are removed before the URL
		// is compared.
		assertEquals("[\"http://www.shop.example/data/upload/shop/evaluate/2_0.jpg\"]", saved.getJSONArray("geval_image").toString().replace("\\/", "/"));

		list.pause().resume();
		waitFor(() -> texts(evaluation.evaluationList).endsWith("蓝牙耳机|已评论|已晒单|"));
		details = tap(evaluation, 1, R.id.shaidan);
		// Reopening the share page after the upload shows one photo in the image layout.
		assertEquals(1, ((LinearLayout) details.findViewById(R.id.evaluationlayout)).getChildCount());
		assertOverTls("act=member_evaluate");
	}

	@Test
	public void theMembersEvaluationsPageFiveOrdersAtATime() throws Exception {
		login("1");
		// Opened without extras, the list shows all of the member's evaluations, and the last
		// goods with both labels done marks the end of the load.
		EvaluationActivity evaluation = Robolectric.buildActivity(EvaluationActivity.class).setup().get();
		waitFor(() -> texts(evaluation.evaluationList).contains("红富士苹果 5斤|已评论|已晒单|"));
		assertTrue(texts(evaluation.evaluationList).startsWith("示例手机 X2 Pro|未评论|未晒单|蓝牙耳机|未评论|未晒单|"));
		// All goods fit on one page here, so next and back are both refused with a toast and the
		// list is not reloaded.
		evaluation.findViewById(R.id.evaluationnext).performClick();
		assertEquals("没有下一页了哦~！", ShadowToast.getTextOfLatestToast());
		evaluation.findViewById(R.id.evaluationback).performClick();
		assertEquals("已经是第一页了！", ShadowToast.getTextOfLatestToast());

		// sharing wants a comment first
		evaluation.evaluationList.getChildAt(0).findViewById(R.id.shaidan).performClick();
		assertEquals("亲，您要先评论了才能晒单哦~", ShadowToast.getTextOfLatestToast());
		assertOverTls("op=list&");
	}
}
