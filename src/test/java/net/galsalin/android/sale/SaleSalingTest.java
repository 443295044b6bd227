/*
 * Drives the seller's on-sale goods screen, reached from the seller centre, against the test
 * server's store. It checks the list order, sorting, keyword search, batch take-off, delete and
 * ten-item paging. Each test starts from openOnSale, which marks goods 202 as on sale before any
 * screen opens so that the first load lists two goods. Results are then read back from the store
 * rows the screen's requests changed.
 */
package net.galsalin.android.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** S-4 goods on sale: search, sort, paging, batch take-off and delete. */
public class SaleSalingTest extends SaleTest {

	/**
	 * The expected prefix lets callers wait on lists that differ from the default, such as one
	 * name after a delete or many names after seeding extra goods.
	 */
	private Sale_Saling_Activity openOnSale(String shown) throws Exception {
		seller("1");
		// This runs before the centre opens, so the first load already sees goods 202 on sale; the
		// delete test's second open depends on it again.
		row("sale_goods", "goods_id", "202").put("goods_state", "1");
		Sale_C_Acitivity center = openCenter();
		center.findViewById(R.id.sale_shangpinshoucang_layout).performClick();
		Sale_Saling_Activity list = open(center, Sale_Saling_Activity.class);
		// Waiting for the first page before returning lets callers index rows without racing the
		// load.
		waitFor(() -> names(list.contentListView).startsWith(shown));
		return list;
	}

	private Sale_Saling_Activity openOnSale() throws Exception {
		// These are the two seeded goods, with 202 first (newest first).
		return openOnSale("赣南脐橙 10斤;红富士苹果 5斤;");
	}

	/**
	 * Only ACTION_DOWN is sent; that is the Enter event the keyword box is driven by here.
	 */
	private static void enter(View view) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void listsTheGoodsOnSaleNewestFirstSortsAndSearchesBySerial() throws Exception {
		// Row 0 is goods 202, so its serial reads SG-202.
		Sale_Saling_Activity list = openOnSale();
		View first = row(list.contentListView, 0);
		assertEquals("商品货号:SG-202", text(first.findViewById(R.id.good_num)));
		assertEquals("¥59.00", text(first.findViewById(R.id.sale_goods_price)));
		assertEquals("库存:0", text(first.findViewById(R.id.sale_goods_num)));

		((Spinner) list.findViewById(R.id.chose_bysc)).setSelection(1);
		// Whole-list equality proves that selection 1 reverses the default order rather than just
		// moving one item.
		waitFor(() -> names(list.contentListView).equals("红富士苹果 5斤;赣南脐橙 10斤;"));

		// The search button reveals the search bar, which is asserted visible below.
		list.findViewById(R.id.sale_search).performClick();
		assertEquals(View.VISIBLE, list.findViewById(R.id.sale_salinglayout2).getVisibility());
		EditText keyword = list.findViewById(R.id.salling_keyword);
		// Pressing Enter in an empty box only toasts and does not search.
		enter(keyword);
		waitFor(() -> "输入不能为空！".equals(ShadowToast.getTextOfLatestToast()));
		((Spinner) list.findViewById(R.id.chose_g_bysc)).setSelection(1);
		// Lets the search-type spinner's selection reach its listener before the keyword is sent.
		idleFor(100);
		keyword.setText("SG-201");
		enter(keyword);
		// Searching by serial SG-201 leaves only goods 201.
		waitFor(() -> names(list.contentListView).equals("红富士苹果 5斤;"));
		assertOverTls("goods_online&op=index");
	}

	@Test
	public void searchesForAKeywordWithASpace() throws Exception {
		Sale_Saling_Activity list = openOnSale();
		list.findViewById(R.id.sale_search).performClick();
		EditText keyword = list.findViewById(R.id.salling_keyword);
		keyword.setText("苹果 5斤");
		enter(keyword);
		// The space stays part of the keyword and still matches exactly one item.
		waitFor(() -> names(list.contentListView).equals("红富士苹果 5斤;"));
	}

	@Test
	public void takesTheCheckedGoodsOffSale() throws Exception {
		Sale_Saling_Activity list = openOnSale();
		list.findViewById(R.id.sale_putdown).performClick();
		// With nothing checked, take-off only toasts.
		assertEquals("您还没有选择商品喔  ~", ShadowToast.getTextOfLatestToast());
		list.findViewById(R.id.showcheck).performClick();
		// The check button shows the batch bar and the row checkboxes.
		assertEquals(View.VISIBLE, list.findViewById(R.id.sale_salinglayout3).getVisibility());
		((CheckBox) row(list.contentListView, 0).findViewById(R.id.canc_checkbox)).setChecked(true);
		((CheckBox) row(list.contentListView, 1).findViewById(R.id.canc_checkbox)).setChecked(true);
		idleFor(100);
		// After the looper runs, the counter shows both checked rows.
		assertEquals("2", text(list, R.id.saling_all_num));
		list.findViewById(R.id.sale_putdown).performClick();
		// The screen closes once the request is answered; both rows in the store then hold state
		// 0.
		waitFor(() -> list.isFinishing());
		assertEquals("0", row("sale_goods", "goods_id", "201").getString("goods_state"));
		assertEquals("0", row("sale_goods", "goods_id", "202").getString("goods_state"));
	}

	@Test
	public void deletesTheCheckedGoodsAndTakesOneOffByItsButton() throws Exception {
		Sale_Saling_Activity list = openOnSale();
		list.findViewById(R.id.showcheck).performClick();
		((CheckBox) row(list.contentListView, 1).findViewById(R.id.canc_checkbox)).setChecked(true);
		idleFor(100);
		list.findViewById(R.id.sale_dele).performClick();
		waitFor(() -> list.isFinishing());
		// Deleting removes the goods row itself, so the lookup finds nothing.
		assertNull(row("goods", "goods_id", "201"));

		// A fresh open now shows only goods 202.
		Sale_Saling_Activity again = openOnSale("赣南脐橙 10斤;");
		row(again.contentListView, 0).findViewById(R.id.ac_delete_one).performClick();
		waitFor(() -> again.isFinishing());
		assertEquals("0", row("sale_goods", "goods_id", "202").getString("goods_state"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void pagesTenGoodsAtATime() throws Exception {
		// Adds 11 copies of goods 201 with ids 300 to 3010. With the two seeded goods that makes
		// 13, more than one page.
		for (int i = 0; i < 11; i++) {
			server.store.seed.getJSONArray("goods").put(new JSONObject(row("goods", "goods_id", "201").toString())
					.put("goods_id", "30" + i).put("goods_name", "苹果" + i));
		}
		// The prefix ends mid-name because the order among the copies is not asserted.
		Sale_Saling_Activity list = openOnSale("赣南脐橙 10斤;红富士苹果 5斤;苹果");
		assertEquals(10, names(list.contentListView).split(";").length);
		// The listener is read before the pulls so that a pull-down can be called on it directly
		// later.
		PullToRefreshBase.OnRefreshListener2<?> pull = ReflectionHelpers.getField(list.pullRefreshListView, "mOnRefreshListener2");
		pullUp(list.pullRefreshListView);
		// 13 = the first page of 10 plus the remaining 3.
		waitFor(() -> names(list.contentListView).split(";").length == 13);
		pullUp(list.pullRefreshListView);
		// A third pull finds nothing and only toasts.
		waitFor(() -> "没有更多了！".equals(ShadowToast.getTextOfLatestToast()));
		((PullToRefreshBase.OnRefreshListener2<android.widget.ListView>) pull).onPullDownToRefresh(list.pullRefreshListView);
		// Pulling down reloads from the first page, so only 10 remain.
		waitFor(() -> names(list.contentListView).split(";").length == 10);
	}
}
