/*
 * Robolectric tests for the review list screen, which reads goods_id from its Intent, adds one row
 * view per review into the layout_pingjiaz container ten at a time, and loads the next page from a
 * load-more button. Tests add reviews to the server's seed before opening, then wait on the
 * container's child count as the sign that a page has arrived.
 */
package net.galsalin.android.ui.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** All reviews of a goods, opened as the detail's review link opens it (goods_id), ten a page. */
public class GoodsEvaluationActivityTest extends MallTest {

	private static Goods_Evaluation_Activity open(String goodsId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Goods_Evaluation_Activity.class).putExtra("goods_id", goodsId);
		return Robolectric.buildActivity(Goods_Evaluation_Activity.class, intent).setup().get();
	}

	/**
	 * The review rows are this container's children, so its child count is the number of reviews
	 * shown so far.
	 */
	private static ViewGroup rows(Goods_Evaluation_Activity activity) {
		return activity.findViewById(R.id.layout_pingjiaz);
	}

	@Test
	public void listsTheReviewsPageByPage() throws Exception {
		JSONArray evaluations = server.store.seed.getJSONArray("evaluations");
		// Eleven extra reviews for goods 103 fill the first page of ten. With the single review
		// the seed already holds for 103, the second page brings the remaining two, giving 11 + 1
		// = 12 rows, and the seeded review comes last.
		for (int i = 1; i <= 11; i++) {
			evaluations.put(new JSONObject().put("geval_id", "10" + i).put("geval_goodsid", "103").put("geval_frommembername", "user" + i)
					.put("geval_content", "评价" + i).put("geval_addtime", "2024-08-" + (10 + i)).put("geval_scores", "3")
					.put("user_photo", "http://www.shop.example/data/upload/shop/avatar/3.png").put("geval_image", new JSONArray()));
		}
		// The first row shows the review with the highest i, whose add time is the latest, so the
		// list is expected newest first; its score of 3 shows as a RatingBar rating of 3.
		Goods_Evaluation_Activity activity = open("103");
		waitFor(() -> rows(activity).getChildCount() == 10);
		TextView first = rows(activity).getChildAt(0).findViewById(R.id.goodspinlun_item_title);
		assertEquals("评价11", first.getText().toString());
		assertEquals(3f, ((RatingBar) rows(activity).getChildAt(0).findViewById(R.id.goodspinlun_item_xingji)).getRating(), 0);

		activity.findViewById(R.id.yongjin_jiazai_more).performClick();
		waitFor(() -> rows(activity).getChildCount() == 12);
		TextView last = rows(activity).getChildAt(11).findViewById(R.id.goodspinlun_item_name);
		assertEquals("zhangsan", last.getText().toString());
		// A third load-more click finds nothing left and only toasts that there is no more data.
		activity.findViewById(R.id.yongjin_jiazai_more).performClick();
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.goodspingjia_imageBacka).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void showsTheReviewPicturesAndSaysSoWhenThereAreNoReviews() throws Exception {
		// The first review of goods 101 carries one picture and the second none, so each row's
		// picture layout holds that many children.
		Goods_Evaluation_Activity activity = open("101");
		waitFor(() -> rows(activity).getChildCount() == 2);
		assertEquals(1, ((ViewGroup) rows(activity).getChildAt(0).findViewById(R.id.goodspinlun_tulayout)).getChildCount());
		assertEquals(0, ((ViewGroup) rows(activity).getChildAt(1).findViewById(R.id.goodspinlun_tulayout)).getChildCount());

		// Goods 202 has no reviews, so the very first page already toasts that there is no more
		// data.
		open("202");
		waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
	}
}
