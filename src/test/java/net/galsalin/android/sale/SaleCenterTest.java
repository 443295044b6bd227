/*
 * Robolectric tests of the seller center, the sales ranking and the menus that lead on from them.
 * Each test picks a member with seller(), may change server data through row() or the seed, and
 * only then opens the center, so its first load already sees those changes. The screens fill
 * asynchronously, so the tests wait on one visible value before reading the rest. Menu clicks are
 * checked by the class of the activity they start; some entries show only a toast.
 */
package net.galsalin.android.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import net.talranor.android.R;

import net.galsalin.android.ui.more.LogManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** S-1 seller dashboard, S-2 sales ranking, S-3 menus. */
public class SaleCenterTest extends SaleTest {

	@Test
	public void theDashboardShowsTheStoreAndItsCountsAndOpensItsMenus() throws Exception {
		seller("1");
		server.store.seed.getJSONObject("goods_detail").getJSONObject("202").put("goods_verify", "10");
		Sale_C_Acitivity center = openCenter();
		// Once the store name has arrived, the counts below are read without any further wait, so
		// they must be filled in by then as well.
		waitFor(() -> text(center, R.id.textMyUserName).equals("示例旗舰店"));
		assertOverTls("act=seller_center");
		assertEquals("1", text(center, R.id.sale_dianpushoucang));
		// The account label is built from the member's name in the stored data, not from a fixed
		// string.
		assertEquals("账号:" + row("members", "member_id", "1").getString("member_name"), text(center, R.id.zhanghaoid));
		assertEquals("1", text(center, R.id.sale_shangpinshoucang));
		assertEquals("0", text(center, R.id.sale_liulanzuji));
		assertEquals("1", text(center, R.id.sale_daifukuant));
		assertEquals("1", text(center, R.id.sale_daifahuo));

		// The menus and screens are paired by index, and the ids do not match the screens they
		// open; for example, huafeichongzhi opens the ranking. Any change must keep the two arrays
		// aligned.
		int[] menus = {R.id.sale_wodedingdan, R.id.sale_shangpinshoucang_layout, R.id.sale_liulanzuji_layout,
				R.id.yaoyiyao_alayout, R.id.lianxikefulayout, R.id.huafeichongzhi};
		Class<?>[] screens = {Sale_NewOrder_ManagerActivity.class, Sale_Saling_Activity.class, Sale_Irregular_Activity.class,
				Sale_Delivery_Activity.class, Sale_ProductM_Actvity.class, Sale_BestSell_Activity.class};
		for (int i = 0; i < menus.length; i++) {
			center.findViewById(menus[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
		}
		// This entry starts no screen and only shows a toast.
		center.findViewById(R.id.sale_dianpushoucang_layout).performClick();
		assertEquals("程序猿正在加班开发中，敬请期待！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aMemberWithoutAShopIsToldSoAndTheDashboardCloses() throws Exception {
		seller("2");
		// Member 2 is marked as not a seller before the center opens. The center then finishes
		// itself, shows a toast, and writes the same text into the LogManager logs.
		row("members", "member_id", "2").put("is_seller", "0");
		Sale_C_Acitivity center = openCenter();
		waitFor(() -> center.isFinishing());
		assertEquals("您还不是商家", ShadowToast.getTextOfLatestToast());
		assertTrue(new LogManager(center).getLogsJson().contains("您还不是商家"));
	}

	@Test
	public void theRankingListsTheStoresGoodsBySalesThisMonthAndOverThreeMonths() throws Exception {
		seller("1");
		// Raising goods 202's three-month sales to 300 puts it above the other goods' 260 in the
		// three-month list, while this month's list still has the apples first at 1500.
		row("sale_goods", "goods_id", "202").put("salenum_three_month", "300");
		Sale_C_Acitivity center = openCenter();
		center.findViewById(R.id.huafeichongzhi).performClick();
		Sale_BestSell_Activity ranking = open(center, Sale_BestSell_Activity.class);
		LinearLayout list = ranking.findViewById(R.id.best_selllist);
		waitFor(() -> list.getChildCount() == 2);
		assertEquals("红富士苹果 5斤", text(list.getChildAt(0).findViewById(R.id.sale_goods_name)));
		assertEquals("销量1500", text(list.getChildAt(0).findViewById(R.id.sale_goods_num)));
		assertEquals("销量700", text(list.getChildAt(1).findViewById(R.id.sale_goods_num)));

		// Switching to the three-month tab replaces the two rows instead of adding to them; the
		// count stays at 2.
		ranking.findViewById(R.id.three_layout).performClick();
		waitFor(() -> list.getChildCount() == 2);
		assertEquals("赣南脐橙 10斤", text(list.getChildAt(0).findViewById(R.id.sale_goods_name)));
		assertEquals("销量300", text(list.getChildAt(0).findViewById(R.id.sale_goods_num)));
		assertEquals("销量260", text(list.getChildAt(1).findViewById(R.id.sale_goods_num)));
		assertOverTls("op=saleTop&", "op=saleTopThreeMonth&");
	}

	@Test
	public void theMenusOpenTheGoodsListsAndTheShippingScreens() throws Exception {
		seller("1");
		Sale_C_Acitivity center = openCenter();
		// The lianxikefulayout entry opens the goods menu.
		center.findViewById(R.id.lianxikefulayout).performClick();
		Sale_ProductM_Actvity goods = open(center, Sale_ProductM_Actvity.class);
		int[] menus = {R.id.sale_salingprodu, R.id.w_upproduct, R.id.n_product};
		Class<?>[] screens = {Sale_Saling_Activity.class, Wait_Up_Activity.class, Sale_Irregular_Activity.class};
		for (int i = 0; i < menus.length; i++) {
			goods.findViewById(menus[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
		}
		// This goods menu entry only shows a toast.
		goods.findViewById(R.id.w_cheproduct).performClick();
		assertEquals("程序猿正在加班开发中，敬请期待！", ShadowToast.getTextOfLatestToast());

		center.findViewById(R.id.yaoyiyao_alayout).performClick();
		Sale_Delivery_Activity shipping = open(center, Sale_Delivery_Activity.class);
		// The arrays are reused for the shipping menu and, as above, are paired by index.
		menus = new int[] {R.id.sale_fahuo_layout, R.id.sale_fahuodizhiku_layout, R.id.sale_morengongshi_layout};
		screens = new Class<?>[] {Sale_DeliveryOrder_Activity.class, Sale_Address_Activity.class, Sale_DefultDelivery_Activity.class};
		for (int i = 0; i < menus.length; i++) {
			shipping.findViewById(menus[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(shipping).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
