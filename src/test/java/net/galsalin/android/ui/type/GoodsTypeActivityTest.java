/*
 * Robolectric tests for the spec and quantity page. The page takes its mode from the test key in
 * the goods_shu preferences, 2 to add to the cart and 3 to buy, so open writes that key before
 * building the activity and then waits until the title text is filled. Tests press the plus and
 * minus buttons through click, then check toasts, the shown quantity, the cart rows the server
 * stored or the Intent started for checkout.
 */
package net.galsalin.android.ui.type;

import static net.galsalin.android.ui.type.GoodsxiangxiActivityTest.clickWithoutExit;
import static net.galsalin.android.ui.type.GoodsxiangxiActivityTest.started;
import static net.galsalin.android.ui.type.GoodsxiangxiActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import net.galsalin.android.MainActivity;
import net.galsalin.android.MallTest;
import net.galsalin.android.ui.mystore.LoginActivity;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The spec and quantity page, opened as the details' cart ("test" 2) and buy ("test" 3) buttons open it. */
public class GoodsTypeActivityTest extends MallTest {

	private static Goods_Type_Activity open(String goodsId, String test) throws Exception {
		// commit writes synchronously, so the mode is in place before the activity is built below.
		RuntimeEnvironment.getApplication().getSharedPreferences("goods_shu", 0).edit().putString("test", test).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Goods_Type_Activity.class)
				.putExtra("goods_id", goodsId).putExtra("shopid", "2");
		Goods_Type_Activity activity = Robolectric.buildActivity(Goods_Type_Activity.class, intent).setup().get();
		waitFor(() -> !text(activity, R.id.leix_biaot).isEmpty());
		return activity;
	}

	/**
	 * Performs the click the given number of times; zero or a negative count clicks nothing.
	 */
	private static void click(Goods_Type_Activity activity, int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
		}
	}

	@Test
	public void addsTheChosenQuantityUpToThePurchaseLimitToTheCart() throws Exception {
		login("2");
		Goods_Type_Activity activity = open("101", "2");
		assertEquals("示例手机 X1", text(activity, R.id.leix_biaot));
		assertEquals("￥1999.00", text(activity, R.id.leix_jiag));
		assertEquals("颜色", text(activity, R.id.textSpecName));
		assertEquals(2, ((GridView) activity.findViewById(R.id.gridViewSpec)).getCount());
		// Goods 101 has a purchase limit of 5: from 1, four plus clicks reach 5, and the fifth and
		// sixth toast the limit and leave 5. One minus click then gives 4, the quantity the cart
		// must store.
		click(activity, R.id.goods_zengjia, 6);
		assertEquals("限购5个", ShadowToast.getTextOfLatestToast());
		assertEquals("5", text(activity, R.id.goods_dongtsl));
		click(activity, R.id.goods_jianshao, 1);
		// In mode 2 confirming adds the line to the cart and finishes the page.
		activity.findViewById(R.id.leix_qued).performClick();
		waitFor(() -> "成功添加到购物车".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject line = server.store.find("cart", "member_id", "2");
		assertEquals("101", line.getString("goods_id"));
		assertEquals("4", line.getString("goods_num"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void addingWithoutALoginOpensTheLogin() throws Exception {
		// Without a login, confirming toasts a login request and starts LoginActivity.
		Goods_Type_Activity activity = open("103", "2");
		activity.findViewById(R.id.leix_qued).performClick();
		waitFor(() -> "请登陆".equals(ShadowToast.getTextOfLatestToast()));
		started(activity, LoginActivity.class);
	}

	@Test
	public void buyingSendsTheQuantityUpToTheStockToCheckout() throws Exception {
		// Goods 102 has a stock of 8: from 1, seven clicks reach 8 and the last two toast the
		// shortage. Confirming in mode 3 then sends 102|8 to checkout, along with the shopid 2
		// that open passed.
		Goods_Type_Activity activity = open("102", "3");
		click(activity, R.id.goods_zengjia, 9);
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		assertEquals("8", text(activity, R.id.goods_dongtsl));
		activity.findViewById(R.id.leix_qued).performClick();
		Intent buy = started(activity, BuyStep1Activity.class);
		assertEquals("102|8", buy.getStringExtra("cart_id"));
		assertEquals("goodsDetailsFlag", buy.getStringExtra("cartFlag"));
		assertEquals("2", buy.getStringExtra("shopid"));
	}

	@Test
	public void anotherSpecReopensThePageForThatGoods() throws Exception {
		Goods_Type_Activity activity = open("101", "2");
		GridView specs = activity.findViewById(R.id.gridViewSpec);
		// The test waits for both spec cells to exist before clicking the second, which belongs to
		// goods 102.
		waitFor(() -> specs.getChildCount() == 2);
		specs.performItemClick(specs.getChildAt(1), 1, 1);
		// Choosing another spec reopens this page for that goods and finishes the current page.
		assertEquals("102", started(activity, Goods_Type_Activity.class).getStringExtra("goods_id"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theMoreMenuFavouritesAndTheCartOpensMainsCartTab() throws Exception {
		login("1");
		Goods_Type_Activity activity = open("103", "2");
		// The more button opens popupWindow, and its favourite item must store a favourite for
		// goods 103 under member 1.
		activity.findViewById(R.id.goodstype_more).performClick();
		activity.popupWindow.getContentView().findViewById(R.id.pop_shouc).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", server.store.find("favorites", "fav_id", "103").getString("member_id"));
		// The cart button's handler calls System.exit, so it goes through clickWithoutExit; tab_id
		// 3 in the started MainActivity Intent selects its cart tab.
		clickWithoutExit(activity.findViewById(R.id.goodstype_cart));
		assertEquals(3, started(activity, MainActivity.class).getIntExtra("tab_id", 0));
		assertOverTls("op=favorites_add");
	}
}
