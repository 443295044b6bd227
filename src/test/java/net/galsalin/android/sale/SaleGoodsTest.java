/*
 * Robolectric tests of the seller's goods screens: unpublished goods, locked goods, the action
 * sheet for a goods on sale, and the price, stock, tier price and slogan editors reached from it.
 * Tests set goods_state on the stored rows before opening a list, so that the list contains the
 * goods they need. They then act through clicks, check boxes, spinners and key events, and check
 * both the rows on screen and the stored rows afterwards. When a child screen returns a result
 * with returnResult, the parent list reloads.
 */
package net.galsalin.android.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** S-5 unpublished goods, S-6 locked goods, S-7 the goods action sheet, S-8 price and stock, S-9 tier prices, S-10 slogan. */
public class SaleGoodsTest extends SaleTest {

	/**
	 * This reaches the goods menu the way a seller would: log in as member 1, open the center,
	 * then pick the goods entry.
	 */
	private Sale_ProductM_Actvity openGoodsMenu() throws Exception {
		seller("1");
		Sale_C_Acitivity center = openCenter();
		center.findViewById(R.id.lianxikefulayout).performClick();
		return open(center, Sale_ProductM_Actvity.class);
	}

	private Wait_Up_Activity openUnpublished() throws Exception {
		// Only goods 201 is set to unpublished here. The list still shows both goods, so 202 must
		// already be unpublished in the stored data, as the later assertion that it stays "0"
		// confirms.
		row("sale_goods", "goods_id", "201").put("goods_state", "0");
		Sale_ProductM_Actvity menu = openGoodsMenu();
		menu.findViewById(R.id.w_upproduct).performClick();
		Wait_Up_Activity list = open(menu, Wait_Up_Activity.class);
		// names joins the row names with a trailing ";", so a full match checks both the order and
		// the count of rows.
		waitFor(() -> names(list.listView).equals("赣南脐橙 10斤;红富士苹果 5斤;"));
		return list;
	}

	@Test
	public void unpublishedGoodsArePublishedOneByOneOrChecked() throws Exception {
		Wait_Up_Activity list = openUnpublished();
		assertEquals("待上架商品", text(list, R.id.sale_title));
		assertEquals("上架", text(row(list.listView, 0).findViewById(R.id.ac_delete_one)));
		// Row 1 is goods 201. Publishing it on its own changes only that goods, and the list
		// closes afterwards.
		row(list.listView, 1).findViewById(R.id.ac_delete_one).performClick();
		waitFor(() -> list.isFinishing());
		assertEquals("1", row("sale_goods", "goods_id", "201").getString("goods_state"));
		assertEquals("0", row("sale_goods", "goods_id", "202").getString("goods_state"));

		// 201 is set back to unpublished so that the second pass starts with both goods listed
		// again.
		row("sale_goods", "goods_id", "201").put("goods_state", "0");
		Wait_Up_Activity again = openUnpublished();
		// Publishing with nothing checked is refused with a toast.
		again.findViewById(R.id.sale_putdown).performClick();
		assertEquals("您还没有选择商品喔  ~", ShadowToast.getTextOfLatestToast());
		again.findViewById(R.id.showcheck).performClick();
		((CheckBox) row(again.listView, 0).findViewById(R.id.canc_checkbox)).setChecked(true);
		((CheckBox) row(again.listView, 1).findViewById(R.id.canc_checkbox)).setChecked(true);
		// The short idle lets the check listeners run before the selected count is read; two
		// checked rows give "2".
		idleFor(100);
		assertEquals("2", text(again, R.id.saling_all_num));
		again.findViewById(R.id.sale_putdown).performClick();
		waitFor(() -> again.isFinishing());
		assertEquals("1", row("sale_goods", "goods_id", "201").getString("goods_state"));
		assertEquals("1", row("sale_goods", "goods_id", "202").getString("goods_state"));
	}

	@Test
	public void unpublishedGoodsAreDeleted() throws Exception {
		Wait_Up_Activity list = openUnpublished();
		list.findViewById(R.id.showcheck).performClick();
		((CheckBox) row(list.listView, 0).findViewById(R.id.canc_checkbox)).setChecked(true);
		idleFor(100);
		// a row drawn again in another row's view shows its own state
		View recycled = list.listAdapter.getView(1, row(list.listView, 0), list.listView);
		assertEquals(false, ((CheckBox) recycled.findViewById(R.id.canc_checkbox)).isChecked());
		assertEquals(true, ((CheckBox) list.listAdapter.getView(0, recycled, list.listView).findViewById(R.id.canc_checkbox)).isChecked());
		// Deleting removes goods 202 from both the goods and sale_goods tables and leaves 201
		// unpublished.
		list.findViewById(R.id.sale_dele).performClick();
		waitFor(() -> list.isFinishing());
		assertNull(row("goods", "goods_id", "202"));
		assertNull(row("sale_goods", "goods_id", "202"));
		assertEquals("0", row("sale_goods", "goods_id", "201").getString("goods_state"));
	}

	@Test
	public void pullingUpAddsTheNextPageOfUnpublishedGoods() throws Exception {
		// Eleven copies of goods 202 are added, with ids 10 to 20, which gives 12 unpublished
		// goods in all.
		for (int i = 10; i < 21; i++) {
			server.store.seed.getJSONArray("goods").put(new JSONObject(row("goods", "goods_id", "202").toString())
					.put("goods_id", "" + i).put("goods_name", "橙子" + i));
			server.store.seed.getJSONArray("sale_goods").put(new JSONObject(row("sale_goods", "goods_id", "202").toString())
					.put("goods_id", "" + i).put("goods_commonid", "" + i));
		}
		Sale_ProductM_Actvity menu = openGoodsMenu();
		menu.findViewById(R.id.w_upproduct).performClick();
		Wait_Up_Activity list = open(menu, Wait_Up_Activity.class);
		// The first page holds 10 rows.
		waitFor(() -> names(list.listView).split(";").length == 10);
		pullUp(list.refreshList);
		// Twelve distinct names together with twelve rows in total show that the second page was
		// appended without repeating a row.
		waitFor(() -> distinct(names(list.listView)) == 12);
		assertEquals(12, names(list.listView).split(";").length);
	}

	@Test
	public void lockedGoodsAreSortedSearchedAndChecked() throws Exception {
		// State "10" on both goods puts them on the locked list.
		row("sale_goods", "goods_id", "201").put("goods_state", "10");
		row("sale_goods", "goods_id", "202").put("goods_state", "10");
		Sale_ProductM_Actvity menu = openGoodsMenu();
		menu.findViewById(R.id.n_product).performClick();
		Sale_Irregular_Activity list = open(menu, Sale_Irregular_Activity.class);
		LinearLayout rows = list.findViewById(R.id.saling_list_layout);
		waitFor(() -> rows.getChildCount() == 2);
		((Spinner) list.findViewById(R.id.chose_bysc)).setSelection(1);
		waitFor(() -> rows.getChildCount() == 2 && text(rows.getChildAt(0).findViewById(R.id.sale_goods_name)).equals("红富士苹果 5斤"));

		// The search button reveals the second layout, and the spinner on it chooses which field
		// the keyword is matched against.
		list.findViewById(R.id.sale_search).performClick();
		assertEquals(View.VISIBLE, list.findViewById(R.id.sale_salinglayout2).getVisibility());
		((Spinner) list.findViewById(R.id.chose_g_bysc)).setSelection(1);
		idleFor(100);
		EditText keyword = list.findViewById(R.id.salling_keyword);
		keyword.setText("SG-202");
		// Pressing Enter in the keyword field runs the search; "SG-202" matches only goods 202.
		keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		waitFor(() -> rows.getChildCount() == 1 && text(rows.getChildAt(0).findViewById(R.id.sale_goods_name)).equals("赣南脐橙 10斤"));

		list.findViewById(R.id.showcheck).performClick();
		// Showing the check boxes redraws the rows, so the test waits for the box to be visible
		// before checking it.
		waitFor(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.canc_checkbox).getVisibility() == View.VISIBLE);
		((CheckBox) rows.getChildAt(0).findViewById(R.id.canc_checkbox)).setChecked(true);
		idleFor(100);
		assertEquals("1", text(list, R.id.saling_all_num));
	}

	@Test
	public void lockedGoodsAreListedAndAnExpiredLoginClosesTheList() throws Exception {
		row("sale_goods", "goods_id", "201").put("goods_state", "10");
		row("sale_goods", "goods_id", "202").put("goods_state", "10");
		Sale_ProductM_Actvity menu = openGoodsMenu();
		menu.findViewById(R.id.n_product).performClick();
		Sale_Irregular_Activity list = open(menu, Sale_Irregular_Activity.class);
		LinearLayout rows = list.findViewById(R.id.saling_list_layout);
		waitFor(() -> rows.getChildCount() == 2);
		assertEquals("赣南脐橙 10斤", text(rows.getChildAt(0).findViewById(R.id.sale_goods_name)));
		// By default the oranges (202) come first and the second row shows platform number 201.
		assertEquals("平台货号:201", text(rows.getChildAt(1).findViewById(R.id.sale_num)));

		// Clearing the server's sessions makes the next request fail as not logged in. The newly
		// opened list then finishes with a toast asking the user to log in.
		server.store.sessions.clear();
		menu.findViewById(R.id.n_product).performClick();
		Sale_Irregular_Activity expired = open(menu, Sale_Irregular_Activity.class);
		waitFor(() -> expired.isFinishing());
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
	}

	/** The action sheet of the first goods of the on-sale list (202, then 201). */
	private Sale_Details_Activity openActions(Sale_Saling_Activity list) {
		// open() returns the activity that this click started.
		row(list.contentListView, 0).performClick();
		return open(list, Sale_Details_Activity.class);
	}

	private Sale_Saling_Activity openOnSale() throws Exception {
		// Goods 202 is put on sale. The list shows both goods, so 201 must already be on sale in
		// the stored data.
		row("sale_goods", "goods_id", "202").put("goods_state", "1");
		Sale_ProductM_Actvity menu = openGoodsMenu();
		menu.findViewById(R.id.sale_salingprodu).performClick();
		Sale_Saling_Activity list = open(menu, Sale_Saling_Activity.class);
		waitFor(() -> names(list.contentListView).equals("赣南脐橙 10斤;红富士苹果 5斤;"));
		return list;
	}

	@Test
	public void theActionSheetShowsTheGoodsClearsItsCacheAndDeletesItAndTheListReloads() throws Exception {
		Sale_Saling_Activity list = openOnSale();
		Sale_Details_Activity actions = openActions(list);
		assertEquals("赣南脐橙 10斤", text(actions, R.id.sale_goods_name));
		assertEquals("商品货号:SG-202", text(actions, R.id.good_num));
		assertEquals("2024-04-15 09:30:00", text(actions, R.id.u_data));
		// Clearing the cache shows a toast and closes the action sheet at once.
		actions.findViewById(R.id.clean_hc).performClick();
		idleFor(100);
		assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(actions.isFinishing());

		Sale_Details_Activity again = openActions(list);
		again.findViewById(R.id.delete_g).performClick();
		idleFor(100);
		assertEquals("商品删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(row("goods", "goods_id", "202"));
		// Handing the result back to the on-sale list makes it reload, and the deleted goods drops
		// out.
		returnResult(again, list);
		waitFor(() -> names(list.contentListView).equals("红富士苹果 5斤;"));
	}

	@Test
	public void aNewPriceAndStockAreSavedAndTheListShowsThem() throws Exception {
		Sale_Saling_Activity list = openOnSale();
		Sale_Details_Activity actions = openActions(list);
		actions.findViewById(R.id.change_g_price).performClick();
		Sale_ChangePrice_Activity change = open(actions, Sale_ChangePrice_Activity.class);
		// progressDialog is a static field on the class. Waiting until it is hidden means the
		// screen has finished loading before the button is clicked.
		waitFor(() -> !Sale_ChangePrice_Activity.progressDialog.isShowing());
		// With both fields empty, saving is refused with a toast.
		change.findViewById(R.id.change_sure).performClick();
		assertEquals("更改的价格，库存不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) change.findViewById(R.id.change_price)).setText("55.50");
		((EditText) change.findViewById(R.id.change_num)).setText("30");
		change.findViewById(R.id.change_sure).performClick();
		waitFor(() -> "修改价格库存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("55.50", row("goods", "goods_id", "202").getString("goods_price"));
		assertEquals("30", row("goods", "goods_id", "202").getString("goods_storage"));

		// Handing the result back makes the action sheet send a broadcast and finish. The list
		// then reloads and shows the new price as "¥55.50" and the stock as "库存:30".
		returnResult(change, actions);
		assertEquals("www.selrozo.net", shadowOf(actions.getApplication()).getBroadcastIntents().get(0).getAction());
		assertTrue(actions.isFinishing());
		waitFor(() -> text(row(list.contentListView, 0).findViewById(R.id.sale_goods_price)).equals("¥55.50"));
		assertEquals("库存:30", text(row(list.contentListView, 0).findViewById(R.id.sale_goods_num)));
		assertOverTls("op=change_price_storage&");
	}

	@Test
	public void tierPricesAreSavedForTheGoodsDetail() throws Exception {
		Sale_Details_Activity actions = openActions(openOnSale());
		actions.findViewById(R.id.change_tidu_price).performClick();
		Sale_SetTprice_Activity tiers = open(actions, Sale_SetTprice_Activity.class);
		// With the first tier empty, saving is refused with a toast.
		tiers.findViewById(R.id.change_sure).performClick();
		assertEquals("梯度1，价格，数量不能为空！", ShadowToast.getTextOfLatestToast());
		// The fields and values are paired by index. The third tier has only a lower bound, 50,
		// and the last field is the stock, 60.
		int[] fields = {R.id.num_low1, R.id.num_high1, R.id.price1, R.id.num_low2, R.id.num_high2, R.id.price2,
				R.id.num_low3, R.id.price3, R.id.storage};
		String[] values = {"1", "9", "59.00", "10", "49", "55.00", "50", "50.00", "60"};
		for (int i = 0; i < fields.length; i++) {
			((EditText) tiers.findViewById(fields[i])).setText(values[i]);
		}
		tiers.findViewById(R.id.change_sure).performClick();
		waitFor(() -> "阶梯价格设置成功".equals(ShadowToast.getTextOfLatestToast()));
		// A successful save sets result code 1 on the tier screen.
		assertEquals(1, shadowOf(tiers).getResultCode());
		// The tiers are stored under goods 202's entry in goods_detail, while the stock goes to
		// the goods row.
		JSONObject saved = server.store.seed.getJSONObject("goods_detail").getJSONObject("202").getJSONObject("gradient_price_info");
		assertEquals("55.00", saved.getString("price2"));
		assertEquals("50", saved.getString("num_low3"));
		assertEquals("60", row("goods", "goods_id", "202").getString("goods_storage"));
	}

	@Test
	public void theSloganIsSaved() throws Exception {
		Sale_Details_Activity actions = openActions(openOnSale());
		actions.findViewById(R.id.set_guanggao).performClick();
		Sale_Advert_activity advert = open(actions, Sale_Advert_activity.class);
		assertEquals("赣南脐橙 10斤", text(advert, R.id.sale_goods_name));
		advert.findViewById(R.id.change_advert).performClick();
		assertEquals("广告语不能为空哦！", ShadowToast.getTextOfLatestToast());
		((EditText) advert.findViewById(R.id.guanggaoyu)).setText("当季现摘 & 包邮");
		advert.findViewById(R.id.change_advert).performClick();
		waitFor(() -> "广告语修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(advert.isFinishing());
		assertEquals("当季现摘 & 包邮", row("sale_goods", "goods_id", "202").getString("goods_jingle"));
		assertOverTls("op=change_goods_jingle");
	}
}
