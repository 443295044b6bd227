/*
 * Robolectric tests for the goods list opened from a search or a category: a TabActivity whose
 * tabs each run a list activity, sorted by newest, price or sales, or filtered. Robolectric does
 * not launch tab content, so each test builds the list activity itself from the current tab's
 * Intent through tab, which must therefore be called after any click that changes the tab. The
 * names helper reads the goods names from a list's adapter, and tests wait until that list reaches
 * the expected size before they compare the order.
 */
package net.galsalin.android.ui.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.ArrayList;
import java.util.List;

import net.galsalin.android.MallTest;
import net.galsalin.android.model.GoodsList;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GoodsTabActivityTest extends MallTest {

	private static GoodsTabActivity open(String keyword) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsTabActivity.class);
		intent.putExtra("keyword", keyword);
		intent.putExtra("gc_name", keyword);
		return Robolectric.buildActivity(GoodsTabActivity.class, intent).setup().get();
	}

	/** Robolectric's TabHost starts no tab activity: the test starts the Intent of the current tab. */
	private static <T extends Activity> T tab(TabActivity host, Class<T> type) {
		// The Intent stored in the current TabSpec carries the sort or filter extras the host put
		// into it, so building the activity from it reproduces what that tab would show.
		Intent intent = shadowOf(shadowOf(host.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		// Only GoodsList items are read; any other adapter item is skipped, so the result holds
		// goods names alone.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof GoodsList) {
				names.add(((GoodsList) item).getGoods_name());
			}
		}
		return names;
	}

	@Test
	public void sortsByTabAndPriceOrderAndOpensTheDetail() throws Exception {
		GoodsTabActivity host = open("手机");
		assertEquals("手机", ((TextView) host.findViewById(R.id.textGoodsTabTitleName)).getText());
		GoodsListViewActivity1 newest = tab(host, GoodsListViewActivity1.class);
		waitFor(() -> names(newest.goodsListView).size() == 2);
		// The newest tab lists X2 Pro before X1, so position 1 is goods 101, and clicking it
		// starts the third detail screen with that id.
		assertEquals(List.of("示例手机 X2 Pro", "示例手机 X1"), names(newest.goodsListView));
		shadowOf(newest.goodsListView).performItemClick(1);
		Intent detail = shadowOf(newest).getNextStartedActivity();
		assertEquals(Goodsdetailsx_Activity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("goods_id"));

		// The first click on the price tab sorts ascending, so the cheaper X1 comes first. A
		// second click reverses the order inside the same list activity, which the test reuses
		// without calling tab again.
		host.findViewById(R.id.goods_tab_price).performClick();
		GoodsListViewActivity1 price = tab(host, GoodsListViewActivity1.class);
		waitFor(() -> names(price.goodsListView).size() == 2);
		assertEquals(List.of("示例手机 X1", "示例手机 X2 Pro"), names(price.goodsListView));
		host.findViewById(R.id.goods_tab_price).performClick();
		waitFor(() -> names(price.goodsListView).get(0).equals("示例手机 X2 Pro"));
	}

	@Test
	public void goodsTakenOffSaleAreNotListed() throws Exception {
		// the seed's seller has taken 赣南脐橙 10斤 (202) off sale
		GoodsListViewActivity1 newest = tab(open("斤"), GoodsListViewActivity1.class);
		// Goods 202 is off sale, so of the two goods matching the keyword only the apple is
		// listed.
		waitFor(() -> !names(newest.goodsListView).isEmpty());
		assertEquals(List.of("红富士苹果 5斤"), names(newest.goodsListView));
	}

	@Test
	public void theFilterKeepsOnlyGoodsInStockAndResetsOnTheNextConfirm() throws Exception {
		// Putting goods 202 back on sale in the server's store makes both goods of the keyword
		// visible, so the filter has two to choose from.
		server.store.find("sale_goods", "goods_id", "202").put("goods_state", "1");
		GoodsTabActivity host = open("斤");
		GoodsListViewActivity1 newest = tab(host, GoodsListViewActivity1.class);
		waitFor(() -> names(newest.goodsListView).size() == 2);

		// Opening the filter is expected to fill brandLayout with a single brand check box for
		// these two goods.
		host.findViewById(R.id.goods_tab_man).performClick();
		assertEquals(1, host.brandLayout.getChildCount());
		assertEquals("果园", ((CheckBox) host.brandLayout.getChildAt(0)).getText());
		// Confirming with in-stock checked switches the host to the man tab, whose Goods_screening
		// list then holds only the goods with stock: the apple.
		host.inStockCheck.setChecked(true);
		host.popupWindow.getContentView().findViewById(R.id.filterConfirm).performClick();
		assertEquals("man", host.tabHost.getCurrentTabTag());
		Goods_screening screening = tab(host, Goods_screening.class);
		waitFor(() -> names(screening.goodsListView).size() == 1);
		assertEquals("红富士苹果 5斤", names(screening.goodsListView).get(0));

		// With page set to 3, the second confirm is expected to drop the in-stock condition and
		// reload from the first page, so both goods return and position 1 is goods 202.
		screening.page = 3; // as if the list had been scrolled on to page 3
		host.findViewById(R.id.goods_tab_man).performClick();
		host.popupWindow.getContentView().findViewById(R.id.filterConfirm).performClick();
		waitFor(() -> names(screening.goodsListView).size() == 2);
		shadowOf(screening.goodsListView).performItemClick(1);
		assertEquals("202", shadowOf(screening).getNextStartedActivity().getStringExtra("goods_id"));
		// server.store.hits holds the request strings, and at least one must have carried
		// in_stock=true from the first confirm.
		assertTrue(server.store.hits.stream().anyMatch(h -> h.contains("in_stock=true")));
	}

	@Test
	public void theVariantSortsBySalesOnItsTab() throws Exception {
		// GoodsTabActivity1 is opened with a title and a category id instead of a keyword; its
		// sales tab must list the three goods of category 1 in the order shown.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsTabActivity1.class).putExtra("title", "手机数码").putExtra("gc_id", "1");
		GoodsTabActivity1 host = Robolectric.buildActivity(GoodsTabActivity1.class, intent).setup().get();
		assertEquals("手机数码", ((TextView) host.findViewById(R.id.textGoodsTabTitleName)).getText());
		host.findViewById(R.id.goods_tab_num).performClick();
		GoodsListViewActivity1 sales = tab(host, GoodsListViewActivity1.class);
		waitFor(() -> names(sales.goodsListView).size() == 3);
		assertEquals(List.of("蓝牙耳机", "示例手机 X1", "示例手机 X2 Pro"), names(sales.goodsListView));
	}
}
