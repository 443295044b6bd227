/*
 * Robolectric tests for the first goods-detail screen, plus static helpers that the other detail,
 * spec-page and store tests import. Those helpers open this screen for a goods id, read a TextView
 * by id, take and check the next started Intent, read the spec-page mode from preferences, and
 * click views whose handler exits. Each started call takes one Intent from Robolectric's queue, so
 * every test checks the Intents in the order the screen starts them.
 */
package net.galsalin.android.ui.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import net.galsalin.android.MainActivity;
import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The goods detail, first version: nothing outside it opens it, so it is opened by Intent with goods_id. */
public class GoodsxiangxiActivityTest extends MallTest {

	static Goodsxiangxi_Activity open(String goodsId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Goodsxiangxi_Activity.class).putExtra("goods_id", goodsId);
		Goodsxiangxi_Activity activity = Robolectric.buildActivity(Goodsxiangxi_Activity.class, intent).setup().get();
		// Waits until titleView is no longer null, so callers assert only after the activity has
		// assigned it.
		waitFor(() -> activity.titleView != null);
		return activity;
	}

	static String text(android.app.Activity activity, int id) {
		// A missing id gives a NullPointerException and a view that is not a TextView gives a
		// ClassCastException.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static Intent started(android.app.Activity activity, Class<?> screen) {
		// getNextStartedActivity removes the Intent from the shadow's queue, so repeated calls
		// walk through the started screens in order. If nothing was started it returns null, and
		// getComponent then throws.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static String test() {
		// Returns an empty string when the key was never written.
		return RuntimeEnvironment.getApplication().getSharedPreferences("goods_shu", 0).getString("test", "");
	}

	/** Clicks a view whose handler ends the app with System.exit, keeping the test JVM alive (surefire allows the security manager). */
	static void clickWithoutExit(android.view.View view) {
		// The replacement manager allows every permission check, including the one needed to put
		// the old manager back, and vetoes only exit.
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			view.performClick();
		} catch (IllegalStateException e) {
			assertTrue(e.getCause().getCause() instanceof SecurityException);
		} finally {
			// Restoring in finally puts the previous manager back even when the click or the
			// assertion throws.
			System.setSecurityManager(old);
		}
	}

	@Test
	public void showsTheGoodsWithGalleryStoreReviewPromotionAndRecommendations() throws Exception {
		Goodsxiangxi_Activity activity = open("101");
		assertEquals("示例手机 X1", text(activity, R.id.goods_biaoti));
		assertEquals("￥1999.00", text(activity, R.id.goods_xianjia));
		assertEquals("原价:￥2299.00", text(activity, R.id.goods_yuanjia));
		assertEquals("数码专营店", text(activity, R.id.goods_shop_tname));
		assertEquals("外观漂亮，发货快", text(activity, R.id.goodst_pinjia));
		// These counts come from the server's data for goods 101: two images, two recommended
		// goods and two promotion rows.
		assertEquals(2, activity.galleryAdapter.getCount());
		assertEquals(2, activity.recommendAdapter.getCount());
		assertEquals(2, activity.promoList.getAdapter().getCount());
		assertOverTls("op=goods_detail&");
	}

	@Test
	public void theAreaPickerShowsTheFreight() throws Exception {
		// Goods 201's Beijing row is found in dataList by name, as in the second detail test, and
		// its freight to Beijing is 10.00.
		Goodsxiangxi_Activity activity = open("201");
		activity.findViewById(R.id.goodsadd_text).performClick();
		ListView areas = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
		int beijing = 0;
		while (!"北京市".equals(activity.dataList.get(beijing).get("adds"))) {
			beijing++;
		}
		areas.performItemClick(null, beijing, beijing);
		waitFor(() -> text(activity, R.id.goodstext_yunfei).equals("运费：10.00"));
		assertEquals("北京市", text(activity, R.id.goodsadd_text));
	}

	@Test
	public void cartAndBuyGoThroughTheSpecPageOrStraightToCheckout() throws Exception {
		Goodsxiangxi_Activity activity = open("101");
		// The cart and buy buttons both start the spec page and differ only in the mode they
		// store, 2 and 3, which test reads back.
		activity.findViewById(R.id.goods_jiarucart).performClick();
		assertEquals("101", started(activity, Goods_Type_Activity.class).getStringExtra("goods_id"));
		assertEquals("2", test());
		activity.findViewById(R.id.goods_lijigm).performClick();
		started(activity, Goods_Type_Activity.class);
		assertEquals("3", test());

		// For goods 103 the buy button instead starts checkout directly with a quantity of 1,
		// giving 103|1, while goods 202 is out of stock and only toasts.
		activity = open("103");
		activity.findViewById(R.id.goods_lijigm).performClick();
		Intent buy = started(activity, BuyStep1Activity.class);
		assertEquals("103|1", buy.getStringExtra("cart_id"));
		assertEquals("goodsDetailsFlag", buy.getStringExtra("cartFlag"));

		activity = open("202");
		activity.findViewById(R.id.goods_lijigm).performClick();
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouriteAndShareFromTheBarAndTheMoreMenu() throws Exception {
		login("1");
		Goodsxiangxi_Activity activity = open("101");
		activity.findViewById(R.id.button_soucone).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", server.store.find("favorites", "fav_id", "101").getString("member_id"));
		// Favouriting again through the more menu must toast that the goods is already a
		// favourite. Sharing is expected to fail, and the toast carries the code and a trailing
		// space exactly as written.
		activity.findViewById(R.id.goodsxx_more).performClick();
		activity.popupWindow.getContentView().findViewById(R.id.pop_shouc).performClick();
		waitFor(() -> "您已经收藏过该商品".equals(ShadowToast.getTextOfLatestToast()));
		activity.popupWindow.getContentView().findViewById(R.id.pop_fengx).performClick();
		assertEquals("分享失败[40000] ", ShadowToast.getTextOfLatestToast());
		assertOverTls("op=favorites_add");
	}

	@Test
	public void linksOpenParametersReviewsStoreRecommendationHotlineAndCart() throws Exception {
		Goodsxiangxi_Activity activity = open("101");
		activity.findViewById(R.id.tes_layout).performClick();
		Intent parameters = started(activity, Good_parameter_Activity.class);
		assertEquals("50", parameters.getStringExtra("goods_kucun"));
		assertEquals("示例手机 X1", parameters.getStringExtra("text_name"));
		// Calling onAction directly must start the parameter page, as the tes_layout click does.
		activity.onAction();
		started(activity, Good_parameter_Activity.class);
		activity.findViewById(R.id.goodst_gengduo).performClick();
		assertEquals("101", started(activity, Goods_Evaluation_Activity.class).getStringExtra("goods_id"));
		activity.findViewById(R.id.jinru_shopd).performClick();
		assertEquals("2", started(activity, Goods_dianpu_Activity.class).getStringExtra("store_id"));
		// The hotline dialog's call button must start an Intent whose data is a tel URI with the
		// service number.
		activity.findViewById(R.id.button_kefu).performClick();
		Dialog hotline = ShadowDialog.getLatestDialog();
		hotline.findViewById(R.id.dialog_hujiao).performClick();
		assertEquals("tel:4000000000", shadowOf(activity).getNextStartedActivity().getDataString());

		// The first recommendation reopens this screen for goods 102. The cart button then starts
		// MainActivity on tab 3 and finishes this activity, and clickWithoutExit absorbs its exit.
		activity.recommendGrid.performItemClick(null, 0, 0);
		assertEquals("102", started(activity, Goodsxiangxi_Activity.class).getStringExtra("goods_id"));
		clickWithoutExit(activity.findViewById(R.id.goodsxx_cart));
		assertEquals(3, started(activity, MainActivity.class).getIntExtra("tab_id", 0));
		assertTrue(activity.isFinishing());
	}
}
