/*
 * Robolectric tests that drive the second goods-detail screen against the local mall server that
 * MallTest provides. Each test builds the activity through open, which passes a goods id and a
 * fixed mishop_id of 7 and waits for the progress dialog to close before any assertion. The tests
 * then click views and check what the screen shows, the toasts it raises, the Intents it starts,
 * through the started helper from GoodsxiangxiActivityTest, and the rows the server stored. Login
 * order matters: the cart click made before login must lead to LoginActivity, and only the clicks
 * after login may change stored data.
 */
package net.galsalin.android.ui.type;

import static net.galsalin.android.ui.type.GoodsxiangxiActivityTest.started;
import static net.galsalin.android.ui.type.GoodsxiangxiActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import net.galsalin.android.MallTest;
import net.galsalin.android.ui.mystore.LoginActivity;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The goods detail, second version, opened as the micro-shop goods open it: goods_id and mishop_id. */
public class GoodsDetailsActivityTest extends MallTest {

	/**
	 * Builds, creates and resumes the activity with the two extras the micro-shop list sends.
	 * Waiting until progressDialog stops showing keeps callers from asserting while the load it
	 * covers is still running.
	 */
	private static GoodsDetailsActivity open(String goodsId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
				.putExtra("goods_id", goodsId).putExtra("mishop_id", "7");
		GoodsDetailsActivity activity = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
		waitFor(() -> !activity.progressDialog.isShowing());
		return activity;
	}

	@Test
	public void showsTheGoodsPromotionReviewRecommendationsAndFreightToAnArea() throws Exception {
		GoodsDetailsActivity activity = open("101");
		assertEquals("示例手机 X1", text(activity, R.id.textGoodsDetailsName));
		assertEquals("￥1999.00", text(activity, R.id.textGoodsDetailsPrice));
		assertEquals("￥2299.00", text(activity, R.id.textGoodsDetailsMarketPrice));
		// Each count of 2 comes from the server's data for goods 101: two gallery images, two
		// promotion rows and, further down, two recommended goods.
		assertEquals(2, activity.galleryAdapter.getCount());
		assertEquals(2, activity.manSongAdapter.getCount());
		assertEquals(View.VISIBLE, activity.commentLayout.getVisibility());
		assertEquals("外观漂亮，发货快", text(activity, R.id.goodsxx_pinjiac));
		assertEquals(2, activity.commendAdapter.getCount());

		// The address text opens an AlertDialog whose view is the ListView of areas. The Beijing
		// index is looked up in activity.dataList instead of being fixed, so the test follows
		// whatever order the area list has; the loop has no bound and throws
		// IndexOutOfBoundsException if no such entry exists.
		activity.addressText.performClick();
		ListView areas = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
		int beijing = 0;
		while (!"北京市".equals(activity.dataList.get(beijing).get("adds"))) {
			beijing++;
		}
		// Clicking that row selects the area, and the freight label is polled until it shows the
		// server's charge of 8.00 for Beijing on this goods.
		areas.performItemClick(null, beijing, beijing);
		waitFor(() -> text(activity, R.id.textGoodsDetails_yunfei).equals("运费：8.00"));
		assertEquals("北京市", text(activity, R.id.textGoodsDetails_adds));

		// Goods 202 has no reviews on the server, so its review block is expected to be hidden.
		assertEquals(View.GONE, open("202").commentLayout.getVisibility());
	}

	@Test
	public void addsTheChosenQuantityToTheCartOnceLoggedIn() throws Exception {
		// Before login, the cart button only toasts a login request and starts LoginActivity.
		GoodsDetailsActivity activity = open("102");
		activity.findViewById(R.id.buttonAddShopCart).performClick();
		waitFor(() -> "请登陆".equals(ShadowToast.getTextOfLatestToast()));
		started(activity, LoginActivity.class);

		// Goods 102 has a stock of 8: starting from 1, seven plus clicks reach 8 and the last two
		// toast the shortage, so one minus click leaves 7.
		login("2");
		for (int i = 0; i < 9; i++) {
			activity.numberAddButton.performClick();
		}
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		activity.numberMinusButton.performClick();
		assertEquals("7", text(activity, R.id.textGoodsNumberValues));
		activity.findViewById(R.id.buttonAddShopCart).performClick();
		waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
		// The cart row is found by member 2, so the request must have carried the logged-in member
		// along with the goods id and the chosen quantity.
		JSONObject line = server.store.find("cart", "member_id", "2");
		assertEquals("102", line.getString("goods_id"));
		assertEquals("7", line.getString("goods_num"));
	}

	@Test
	public void buyNowSendsGoodsQuantityAndShopToCheckoutUnlessOutOfStock() throws Exception {
		// One plus click raises the quantity from 1 to 2, and cart_id joins goods id and quantity
		// with a bar, giving 101|2; shopid carries the mishop_id of 7 that open supplied.
		GoodsDetailsActivity activity = open("101");
		activity.numberAddButton.performClick();
		activity.findViewById(R.id.buttonNowBuy).performClick();
		Intent buy = started(activity, BuyStep1Activity.class);
		assertEquals("101|2", buy.getStringExtra("cart_id"));
		assertEquals("goodsDetailsFlag", buy.getStringExtra("cartFlag"));
		assertEquals("7", buy.getStringExtra("shopid"));

		// Goods 202 is out of stock, so buy now toasts the shortage instead of starting checkout.
		open("202").findViewById(R.id.buttonNowBuy).performClick();
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouriteAndLinksToReviewsDetailsRecommendationsAndBack() throws Exception {
		// Login comes first because the favourite request needs a member; the stored favourite row
		// for fav_id 101 must name member 1.
		login("1");
		GoodsDetailsActivity activity = open("101");
		activity.findViewById(R.id.imageButtonFaavoritesAdd).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", server.store.find("favorites", "fav_id", "101").getString("member_id"));

		// Each link is checked by taking the next started Intent, so the clicks keep this order:
		// reviews, then the parameter page with a stock of 50 and the name, then the first
		// recommendation, which reopens this same screen for goods 102.
		activity.findViewById(R.id.goodsxx_gengduo).performClick();
		assertEquals("101", started(activity, Goods_Evaluation_Activity.class).getStringExtra("goods_id"));
		activity.findViewById(R.id.textGoodsDetailsWeb).performClick();
		Intent details = started(activity, Good_parameter_Activity.class);
		assertEquals("50", details.getStringExtra("goods_kucun"));
		assertEquals("示例手机 X1", details.getStringExtra("text_name"));
		activity.commendGrid.performItemClick(null, 0, 0);
		assertEquals("102", started(activity, GoodsDetailsActivity.class).getStringExtra("goods_id"));
		// The back image finishes the activity instead of starting another one.
		activity.findViewById(R.id.imageBackButton).performClick();
		assertTrue(activity.isFinishing());
	}
}
