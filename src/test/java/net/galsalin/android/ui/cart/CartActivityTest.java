/*
 * Drives the cart screen through the main activity's cart tab against the in-process mall server,
 * checking the store-grouped rows, the checkout intent, the quantity buttons, deletion and the
 * empty state. Each test logs in as needed, then calls openCart before reading any row, because
 * row reads and taps need the list's children built. The inherited server field is shared state:
 * tests read its stored cart lines and recorded request hits to confirm what the screen sent.
 */
package net.galsalin.android.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import net.galsalin.android.MainActivity;
import net.galsalin.android.MallTest;
import net.galsalin.android.ui.type.BuyStep1Activity;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CartActivityTest extends MallTest {
	MainActivity main;
	CartActivity cart;
	ListView list;

	/**
	 * Builds a fresh MainActivity and switches to the cart tab, so each call replaces main, cart
	 * and list; rows is the adapter count to wait for, 0 for an empty cart.
	 */
	private void openCart(int rows) throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		cart = openTab(main, R.id.main_tab_cart, CartActivity.class);
		list = cart.findViewById(R.id.listViewShopCart);
		waitFor(() -> list.getAdapter().getCount() == rows);
		// Robolectric does not lay out ListView children by itself, so getChildAt would return
		// null without this step.
		shadowOf(list).populateItems();
	}

	private String row(int i, int id) {
		return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
	}

	private void click(int i, int id) throws Exception {
		// Spaces each tap 850 ms apart in real time; tests with several taps in a row depend on
		// this spacing.
		Thread.sleep(850);
		list.getChildAt(i).findViewById(id).performClick();
	}

	/**
	 * Returns null once the cart line is gone from the server store, which is how the delete test
	 * proves removal.
	 */
	private String serverNum(String cartId) throws Exception {
		JSONObject line = server.store.find("cart", "cart_id", cartId);
		return line == null ? null : line.getString("goods_num");
	}

	@Test
	public void listsTheCartByStoreAndChecksOutTheTickedLines() throws Exception {
		login("1");
		openCart(3);
		assertEquals("示例旗舰店", row(0, R.id.textCartStoreName));
		assertEquals("红富士苹果 5斤", row(0, R.id.textCartGoodsName));
		assertEquals("示例手机 X1", row(1, R.id.textCartGoodsName));
		assertEquals("￥ 199.00", row(2, R.id.textCartGoodsPrice));
		assertEquals("2", row(2, R.id.textCartNumber));

		// A tap on a row ticks that line; rows 1 and 2 are ticked here and row 0 is left out.
		list.performItemClick(list.getChildAt(1), 1, 1);
		list.performItemClick(list.getChildAt(2), 2, 2);
		// Row 2 is 2 × 199.00 = 398.00, so the asserted 2397.0 leaves 1999.00 for row 1.
		assertEquals("￥2397.0", ((TextView) cart.findViewById(R.id.textCartGoodsAllPrice)).getText().toString());
		cart.findViewById(R.id.buttonSendCart).performClick();
		Intent next = shadowOf(cart).getNextStartedActivity();
		assertEquals(BuyStep1Activity.class.getName(), next.getComponent().getClassName());
		// The ticked lines are sent as id|quantity pairs joined by commas: cart 1 with 1 item and
		// cart 2 with 2 items.
		assertEquals("1|1,2|2", next.getStringExtra("cart_id"));
		assertEquals("cartFlag", next.getStringExtra("cartFlag"));

		// Tapping the same rows again unticks them, which drops the total to zero and makes
		// checkout refuse with a toast.
		list.performItemClick(list.getChildAt(1), 1, 1);
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertEquals("￥0.0", ((TextView) cart.findViewById(R.id.textCartGoodsAllPrice)).getText().toString());
		cart.findViewById(R.id.buttonSendCart).performClick();
		assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
		assertOverTls("op=cart_list");
	}

	@Test
	public void plusAndMinusChangeTheQuantityOnTheServerWithinTheStock() throws Exception {
		login("1");
		openCart(3);
		click(0, R.id.goodscart_zengjia);
		waitFor(() -> "2".equals(row(0, R.id.textCartNumber)));
		assertEquals("2", serverNum("3"));

		// Lowering the stock to 2 on the server makes the next plus request fail there, so both
		// the row and the stored quantity stay at 2.
		server.store.find("goods", "goods_id", "201").put("goods_storage", "2");
		click(0, R.id.goodscart_zengjia);
		waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", serverNum("3"));

		click(0, R.id.goodscart_jianshao);
		waitFor(() -> "1".equals(row(0, R.id.textCartNumber)));
		assertEquals("1", serverNum("3"));
		click(0, R.id.goodscart_jianshao);
		idleFor(100);
		// Plus, the refused plus and one minus make three requests; the last minus, tapped at
		// quantity 1, sends none.
		assertEquals(3, server.store.hits.stream().filter(h -> h.contains("cart_edit_quantity")).count());
		assertOverTls("op=cart_edit_quantity");
	}

	@Test
	public void deleteRemovesTheLine() throws Exception {
		login("1");
		openCart(3);
		click(1, R.id.imageCartDetele);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(null, serverNum("1"));
		assertEquals(2, server.store.seed.getJSONArray("cart").length());
		assertOverTls("op=cart_del");
	}

	@Test
	public void withoutLoginOrWithAnEmptyCartItOffersGoingShoppingInTheTypeTab() throws Exception {
		// Without a login the screen never asks for the cart list and shows its no-goods layout
		// straight away.
		openCart(0);
		assertEquals(View.VISIBLE, cart.noGoodsLayout.getVisibility());
		assertFalse(server.store.hits.stream().anyMatch(h -> h.contains("cart_list")));
		cart.findViewById(R.id.buttonVisitThe).performClick();
		assertEquals("type", main.getTabHost().getCurrentTabTag());
		assertTrue(((RadioButton) main.findViewById(R.id.main_tab_type)).isChecked());

		// Member 2 has an empty cart, so the list is fetched but still ends in the no-goods layout
		// with the list hidden.
		login("2");
		openCart(0);
		waitFor(() -> cart.noGoodsLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, cart.cartListLayout.getVisibility());
	}
}
