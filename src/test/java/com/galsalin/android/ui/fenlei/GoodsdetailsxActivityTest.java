/*
 * Covers the goods detail screen opened with only a goods_id. It checks the header fragment's
 * name, price, pictures, store, first review, tier prices and freight, and the lower tabs. It also
 * checks the spec popup that feeds both add-to-cart and buy-now, favourites, share, links to other
 * screens and the instalment popup. Each test reaches the screen through open, which waits for
 * either loaded details or a toast, then drives views in headerFragment.rootView or the activity.
 * Outcomes are read from started intents, toasts and rows in the server's store.
 */
package com.galsalin.android.ui.fenlei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mifinance.ui.activity.PreminingGoodsActivity;
import net.galsalin.android.ui.cart.CartActivity;
import net.galsalin.android.ui.mystore.LoginActivity;
import net.galsalin.android.ui.type.BuyStep1Activity;
import net.galsalin.android.ui.type.Goods_Evaluation_Activity;
import net.galsalin.android.ui.type.Goods_dianpu_Activity;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GoodsdetailsxActivityTest extends MallTest {

	/** Opens the detail as every goods list does: goods_id alone. */
	private Goodsdetailsx_Activity open(String goodsId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Goodsdetailsx_Activity.class).putExtra("goods_id", goodsId);
		// Clearing toasts first means a toast left by an earlier open or click cannot end the wait
		// below; the wait ends either on loaded details or on an error toast, as with unknown
		// goods.
		ShadowToast.reset();
		Goodsdetailsx_Activity activity = Robolectric.buildActivity(Goodsdetailsx_Activity.class, intent).setup().get();
		waitFor(() -> activity.headerFragment.goodsDetails != null || ShadowToast.getTextOfLatestToast() != null);
		return activity;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void waitForToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Takes the next started intent, so each call consumes one start, and calls must follow the
	 * clicks in order.
	 */
	private static Intent started(Goodsdetailsx_Activity activity, Class<?> screen) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Used by the checkout paths, which run with both the login and MyApp's login id set to member
	 * 1.
	 */
	private void buyerWithId() throws Exception {
		login("1");
		((MyApp) RuntimeEnvironment.getApplication()).setLoginId("1");
	}

	@Test
	public void showsTheGoodsItsPicturesStoreFirstReviewAndLowerTabs() throws Exception {
		Goodsdetailsx_Activity activity = open("101");
		View root = activity.headerFragment.rootView;
		assertEquals("示例手机 X1", text(root, R.id.goodsdefrag_goodsname));
		assertEquals("￥1999.00", text(root, R.id.goodsdefrag_goodsjiage));
		// The pager counter reads current/total pictures; goods 101 has two, and moving to item 1
		// turns it to 2/2.
		assertEquals("1/2", text(root, R.id.goods_jiyeshuid));
		((ViewPager) root.findViewById(R.id.goodspageview)).setCurrentItem(1);
		assertEquals("2/2", text(root, R.id.goods_jiyeshuid));
		assertEquals("数码专营店", text(root, R.id.goodsfrag_shop_tname));
		assertEquals("4.6", text(root, R.id.shopdfragment_fenshu));
		assertEquals("外观漂亮，发货快", text(root, R.id.goodsdefrag_fristpinl));
		assertEquals("(12人评论)", text(root, R.id.goodsdefrag_pinlunrenshu));
		assertEquals("选择类型", text(root, R.id.goodsdefrag_xinghao));
		// The instalment entry shows for goods 101; its popup is exercised in the last test of
		// this class.
		assertEquals(View.VISIBLE, root.findViewById(R.id.ll_jiexinfenqi).getVisibility());

		WebView picture = activity.findViewById(R.id.goodstu_webview);
		assertEquals("http://www.mall.example/mobile/index.php?act=goods&op=goods_body&goods_id=101", shadowOf(picture).getLastLoadedUrl());
		// The second lower tab fills goodscanshu_listview with two rows; the third fills
		// layout_pingjiaz with two children, the first named buyer.
		activity.findViewById(R.id.tuw_layout_xiaoliang_youxian).performClick();
		waitFor(() -> ((ListView) activity.findViewById(R.id.goodscanshu_listview)).getCount() == 2);
		activity.findViewById(R.id.tuw_layout_jiage_paixu).performClick();
		waitFor(() -> activity.findViewById(R.id.layout_pingjiaz) != null
				&& ((android.view.ViewGroup) activity.findViewById(R.id.layout_pingjiaz)).getChildCount() == 2);
		assertEquals("buyer", text(activity.findViewById(R.id.layout_pingjiaz), R.id.goodspinlun_item_name));
		assertOverTls("op=goods_detail&");
	}

	@Test
	public void showsTierPricesAndFreeShippingWithoutAnAreaPicker() throws Exception {
		Goodsdetailsx_Activity activity = open("103");
		View root = activity.headerFragment.rootView;
		// Goods 103 is priced by quantity tiers, so the single price view is hidden and three tier
		// rows show instead.
		assertEquals(View.GONE, root.findViewById(R.id.goodsdefrag_goodsjiage).getVisibility());
		assertEquals("¥199.00", text(root, R.id.price1));
		assertEquals("1-9起批", text(root, R.id.num_low1));
		assertEquals("10-49起批", text(root, R.id.num_low2));
		assertEquals("50个以上起批", text(root, R.id.num_low3));
		assertEquals("默认型号", text(root, R.id.goodsdefrag_xinghao));
		// With free shipping, the area row shows that instead of an area, and clicking it opens no
		// dialog.
		assertEquals("包邮", text(root, R.id.goodsdefrag_shouhuodi));
		root.findViewById(R.id.layout_addsid_goods).performClick();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void aFirstReviewWithoutAScoreIsStillShown() throws Exception {
		// The seeded first review of 103 gets an empty score, and the header must still show its
		// text.
		server.store.find("evaluations", "geval_id", "3").put("geval_scores", "");
		Goodsdetailsx_Activity activity = open("103");
		waitFor(() -> "音质不错".equals(text(activity.headerFragment.rootView, R.id.goodsdefrag_fristpinl)));
	}

	@Test
	public void unknownGoodsShowsTheServersError() throws Exception {
		Goodsdetailsx_Activity activity = open("999");
		assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
		// The server's message is toasted and no details are kept.
		assertNull(activity.headerFragment.goodsDetails);
	}

	@Test
	public void theAreaPickerShowsTheFreightToTheChosenArea() throws Exception {
		GoodsDetailFragment header = open("101").headerFragment;
		header.rootView.findViewById(R.id.layout_addsid_goods).performClick();
		ListView areas = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
		assertEquals(4, areas.getCount());
		// The area's position is looked up in infolist rather than assumed, because the dialog's
		// rows follow infolist's order.
		int shanghai = 0;
		while (!"上海市".equals(header.infolist.get(shanghai).get("adds"))) {
			shanghai++;
		}
		areas.performItemClick(null, shanghai, shanghai);
		// Choosing the area triggers a freight lookup; 12.00 is the seeded freight to that area.
		waitFor(() -> text(header.rootView, R.id.goodsdefrag_yunfeiprice).equals("运费：12.00"));
		assertEquals("上海市", text(header.rootView, R.id.goodsdefrag_shouhuodi));
	}

	@Test
	public void addsTheChosenQuantityToTheCartThroughTheSpecPopup() throws Exception {
		login("2");
		GoodsDetailFragment header = open("101").headerFragment;
		// Quantity starts at 1, so two increments and one decrement leave 2.
		header.rootView.findViewById(R.id.goodsdefrag_zengjia).performClick();
		header.rootView.findViewById(R.id.goodsdefrag_zengjia).performClick();
		header.rootView.findViewById(R.id.goodsdefrag_jianshao).performClick();
		assertEquals("2", text(header.rootView, R.id.goodsdefrag_geshu));
		// Goods 101 has specs, so add-to-cart first opens specPopup with two options under one
		// spec name; the popup's add button sends the quantity.
		header.getActivity().findViewById(R.id.layout2_cart_jiaru).performClick();
		View popup = header.specPopup.getContentView();
		assertEquals(2, ((GridView) popup.findViewById(R.id.gridViewSpec)).getCount());
		assertEquals("颜色", text(popup, R.id.textSpecName));
		popup.findViewById(R.id.jiarugouwu_popgoods).performClick();
		waitForToast("成功添加到购物车");
		JSONObject line = server.store.find("cart", "member_id", "2");
		assertEquals("101", line.getString("goods_id"));
		assertEquals("2", line.getString("goods_num"));
	}

	@Test
	public void addingToTheCartAsksForLoginOrStockFirst() throws Exception {
		Goodsdetailsx_Activity activity = open("103");
		// Without a login, the screen shows a toast and starts the login screen.
		activity.findViewById(R.id.layout2_cart_jiaru).performClick();
		waitForToast("请登陆");
		started(activity, LoginActivity.class);

		activity = open("202");
		// Goods 202 is refused for stock without a login, and at once, so the stock check runs
		// before the login check.
		activity.findViewById(R.id.layout2_cart_jiaru).performClick();
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void choosingAnotherSpecLoadsThatGoods() throws Exception {
		GoodsDetailFragment header = open("101").headerFragment;
		header.rootView.findViewById(R.id.goods_leixing_viewid).performClick();
		GridView specs = header.specPopup.getContentView().findViewById(R.id.gridViewSpec);
		waitFor(() -> specs.getChildCount() == 2);
		// Picking the second spec loads goods 102 in place; the wait needs both the new goodsId
		// and loadState 1, and the popup stays open.
		specs.performItemClick(specs.getChildAt(1), 1, 1);
		waitFor(() -> "102".equals(header.goodsId) && header.loadState == 1);
		assertEquals("示例手机 X2 Pro", text(header.rootView, R.id.goodsdefrag_goodsname));
		assertTrue(header.specPopup.isShowing());
	}

	@Test
	public void buyNowSendsGoodsAndQuantityToCheckoutOnceLoggedIn() throws Exception {
		Goodsdetailsx_Activity activity = open("103");
		activity.findViewById(R.id.layout3_laijimai_layout).performClick();
		assertEquals("请登陆", ShadowToast.getTextOfLatestToast());
		started(activity, LoginActivity.class);

		buyerWithId();
		activity.findViewById(R.id.layout3_laijimai_layout).performClick();
		Intent buy = started(activity, BuyStep1Activity.class);
		// cart_id is the goods id and quantity joined by a bar; goods 103 goes straight to
		// checkout with store 2 as shopid.
		assertEquals("103|1", buy.getStringExtra("cart_id"));
		assertEquals("goodsDetailsFlag", buy.getStringExtra("cartFlag"));
		assertEquals("2", buy.getStringExtra("shopid"));

		activity = open("101");
		activity.headerFragment.rootView.findViewById(R.id.goodsdefrag_zengjia).performClick();
		activity.findViewById(R.id.layout3_laijimai_layout).performClick();
		// Goods 101 has specs, so buy-now opens the spec popup, and its buy button checks out with
		// the raised quantity of 2.
		activity.headerFragment.specPopup.getContentView().findViewById(R.id.lijigoumai_popgoods).performClick();
		buy = started(activity, BuyStep1Activity.class);
		assertEquals("101|2", buy.getStringExtra("cart_id"));
		assertEquals("goodsDetailsFlag", buy.getStringExtra("cartFlag"));
	}

	@Test
	public void favouriteKeepsTheGoodsOnceForTheMember() throws Exception {
		login("1");
		Goodsdetailsx_Activity activity = open("101");
		activity.findViewById(R.id.layout_shouchaq).performClick();
		waitForToast("收藏成功");
		assertEquals("1", server.store.find("favorites", "fav_id", "101").getString("member_id"));
		activity.findViewById(R.id.layout_shouchaq).performClick();
		// The server refuses a second add of the same goods for the same member.
		waitForToast("您已经收藏过该商品");
		assertOverTls("op=favorites_add");
	}

	@Test
	public void shareReportsThatNothingWentOut() throws Exception {
		open("101").findViewById(R.id.fenxiang_layoutgoodsid).performClick();
		// The share attempt ends with the failure toast carrying code 40000 and a trailing space.
		assertEquals("分享失败[40000] ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linksOpenTheStoreReviewsCartAndPrePurchase() throws Exception {
		Goodsdetailsx_Activity activity = open("101");
		activity.headerFragment.rootView.findViewById(R.id.rl_enterShop).performClick();
		Intent store = started(activity, Goods_dianpu_Activity.class);
		// The store link carries the store page URL built from store_id 2, plus the id itself.
		assertEquals("http://www.store.example/wap/tmpl/store.html?store_id=2", store.getStringExtra("dianpu_url"));
		assertEquals("2", store.getStringExtra("store_id"));
		activity.headerFragment.rootView.findViewById(R.id.goodsxixi_pinlunlayout).performClick();
		assertEquals("101", started(activity, Goods_Evaluation_Activity.class).getStringExtra("goods_id"));
		activity.findViewById(R.id.ss_title_cartgouwu).performClick();
		assertEquals("true", started(activity, CartActivity.class).getStringExtra("text_cart"));

		// Goods 201 carries pre-purchase data, passed on as price, minimum quantity and name.
		activity = open("201");
		activity.headerFragment.rootView.findViewById(R.id.ll_yucai).performClick();
		Intent pre = started(activity, PreminingGoodsActivity.class);
		assertEquals("35.00", pre.getStringExtra("before_buy_price"));
		assertEquals("10", pre.getStringExtra("before_low_num"));
		assertEquals("红富士苹果 5斤", pre.getStringExtra("goods_name"));
		activity.findViewById(R.id.ss_title_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theInstalmentPopupPricesEachTermAndBuysOnInstalments() throws Exception {
		buyerWithId();
		Goodsdetailsx_Activity activity = open("101");
		View root = activity.headerFragment.rootView;
		root.findViewById(R.id.ll_jiexinfenqi).performClick();
		// The popup is taken from the application's latest popup window rather than from a field
		// on the fragment.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((SeekBar) popup.findViewById(R.id.seekbar_fenqi)).setProgress(2);
		// Progress 2 is 3 terms on the price of 1999.00, and the figures fit a rate of 0.006: the
		// fee is 1999 × 0.006 × 3 = 35.98, the monthly payment is (1999 + 35.98) / 3 = 678.33, and
		// the total shown is 3 × 678.33 = 2034.99.
		assertEquals("3", text(popup, R.id.tv_fenqiNum));
		assertEquals("678.33", text(popup, R.id.tv_fenqiMoney));
		assertEquals("¥2034.99含35.98手续费", text(popup, R.id.tv_fenqiTotal));
		popup.findViewById(R.id.btn_buy).performClick();
		Intent buy = started(activity, BuyStep1Activity.class);
		assertEquals("101|1", buy.getStringExtra("cart_id"));
		// The term goes as an int extra, and payment_code marks the order as an instalment
		// purchase.
		assertEquals(3, buy.getIntExtra("term", 0));
		assertEquals("homecredit", buy.getStringExtra("payment_code"));

		// Ten increments make 11 units, whose amount exceeds the instalment limit, so opening the
		// popup is refused with a toast.
		for (int i = 0; i < 10; i++) {
			root.findViewById(R.id.goodsdefrag_zengjia).performClick();
		}
		root.findViewById(R.id.ll_jiexinfenqi).performClick();
		assertEquals("已超过分期限额", ShadowToast.getTextOfLatestToast());
	}
}
