/*
 * Opens the goods picture, parameter and review page with the extras the details page sends, then
 * checks each tab and action. The picture tab loads a WebView on open. Clicking the tab views with
 * ids 1 and 2 loads parameters and reviews asynchronously, so the tests poll until those views
 * exist. Helpers from GoodsxiangxiActivityTest read the Intents the page starts. The cart, buy,
 * favourite, menu and back actions are covered, along with the no-stock and empty-data toasts.
 */
package net.galsalin.android.ui.type;

import static net.galsalin.android.ui.type.GoodsxiangxiActivityTest.clickWithoutExit;
import static net.galsalin.android.ui.type.GoodsxiangxiActivityTest.started;
import static net.galsalin.android.ui.type.GoodsxiangxiActivityTest.test;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import net.galsalin.android.MainActivity;
import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The picture / parameters / reviews page, opened with the extras the details' parameter link sends. */
public class GoodParameterActivityTest extends MallTest {

	/**
	 * goods_kucun carries the stock as text, and "0" makes the cart action refuse.
	 */
	private static Good_parameter_Activity open(String goodsId, String stock) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Good_parameter_Activity.class).putExtra("goods_id", goodsId)
				.putExtra("text_name", "示例手机 X1").putExtra("shopid", "2").putExtra("goods_kucun", stock)
				.putExtra("imageurl", "http://www.shop.example/data/upload/shop/goods/101.png");
		return Robolectric.buildActivity(Good_parameter_Activity.class, intent).setup().get();
	}

	@Test
	public void theTabsShowThePicturesTheParametersAndTheReviews() throws Exception {
		Good_parameter_Activity activity = open("101", "50");
		WebView picture = activity.findViewById(R.id.goodstu_webview);
		// The picture tab shows first and loads the goods_body page for this goods id.
		assertEquals("http://www.mall.example/mobile/index.php?act=goods&op=goods_body&goods_id=101", shadowOf(picture).getLastLoadedUrl());

		// The parameter list is created and filled after its request returns, hence the null
		// checks before reading it.
		activity.findViewById(1).performClick();
		waitFor(() -> activity.findViewById(R.id.goodscanshu_listview) != null
				&& ((ListView) activity.findViewById(R.id.goodscanshu_listview)).getAdapter() != null);
		ListView parameters = activity.findViewById(R.id.goodscanshu_listview);
		// Each parameter row is a map holding attr_name and attr_value.
		assertEquals(2, parameters.getCount());
		assertEquals("屏幕", ((java.util.Map<?, ?>) parameters.getItemAtPosition(0)).get("attr_name"));
		assertEquals("6.1英寸", ((java.util.Map<?, ?>) parameters.getItemAtPosition(0)).get("attr_value"));

		activity.findViewById(2).performClick();
		waitFor(() -> activity.findViewById(R.id.layout_pingjiaz) != null
				&& ((ViewGroup) activity.findViewById(R.id.layout_pingjiaz)).getChildCount() == 2);
		ViewGroup reviews = activity.findViewById(R.id.layout_pingjiaz);
		assertEquals("外观漂亮，发货快", ((TextView) reviews.getChildAt(0).findViewById(R.id.goodspinlun_item_title)).getText().toString());
		// The first review holds a single picture.
		assertEquals(1, ((ViewGroup) reviews.getChildAt(0).findViewById(R.id.goodspinlun_tulayout)).getChildCount());
		// Showing the reviews hides the parameter fragment.
		assertTrue(activity.commentFragment.isVisible());
		assertTrue(!activity.paramFragment.isVisible());
	}

	@Test
	public void goodsWithoutParametersOrReviewsSaySo() throws Exception {
		// Goods 202's detail loses goods_attrs, and the page is opened with a stock of "0".
		server.store.seed.getJSONObject("goods_detail").getJSONObject("202").remove("goods_attrs");
		Good_parameter_Activity activity = open("202", "0");
		activity.findViewById(1).performClick();
		// Without attributes the parameter tab shows a toast, and the review tab does the same
		// when there are no reviews.
		waitFor(() -> "没有商品参数信息".equals(ShadowToast.getTextOfLatestToast()));
		activity.findViewById(2).performClick();
		waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));

		activity.findViewById(R.id.goods_csjiarucart).performClick();
		// With stock 0 the cart action answers with a toast.
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cartAndBuyOpenTheSpecPage() throws Exception {
		Good_parameter_Activity activity = open("101", "50");
		// Buy opens the spec page for the same goods. test() then reads "3", while after the cart
		// action it reads "2".
		activity.findViewById(R.id.goods_cslijigm).performClick();
		assertEquals("101", started(activity, Goods_Type_Activity.class).getStringExtra("goods_id"));
		assertEquals("3", test());
		activity.findViewById(R.id.goods_csjiarucart).performClick();
		started(activity, Goods_Type_Activity.class);
		assertEquals("2", test());
		// The cart action also finishes this page.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void favouriteShareCartAndBack() throws Exception {
		login("1");
		Good_parameter_Activity activity = open("101", "50");
		activity.findViewById(R.id.button_cssouc).performClick();
		// The favourite is stored on the server under member 1 for goods 101.
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", server.store.find("favorites", "fav_id", "101").getString("member_id"));
		activity.findViewById(R.id.goodscs_more).performClick();
		// The more menu's favourite entry sends the request again, and the server reports the
		// goods as already saved.
		activity.menuPopup.getContentView().findViewById(R.id.pop_shouc).performClick();
		waitFor(() -> "您已经收藏过该商品".equals(ShadowToast.getTextOfLatestToast()));

		clickWithoutExit(activity.findViewById(R.id.goodscs_cart));
		// The cart link opens the main screen on tab 3. A new page is then opened to test back.
		assertEquals(3, started(activity, MainActivity.class).getIntExtra("tab_id", 0));
		activity = open("101", "50");
		activity.findViewById(R.id.goodscs_back).performClick();
		// Back stores "1" under huadong in the goods_shu preferences before finishing.
		assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("goods_shu", 0).getString("huadong", ""));
		assertTrue(activity.isFinishing());
		assertOverTls("op=favorites_add");
	}
}
