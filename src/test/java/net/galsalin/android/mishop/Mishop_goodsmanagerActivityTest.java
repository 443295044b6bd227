/*
 * Tests Mishop_goodsmanagerActivity. Goods are LinearLayout rows with checkboxes, and ids 1 and 2
 * reach two of those boxes. Ticked goods are taken off the shelf from the shop view, while the
 * pool view puts goods on. More pool rows load when the scroll view is touched at its end. The
 * state helper reads the seed array directly, which the asserts show the server updates in place.
 * The activity's selectAllBox, goodsPoolView, offShelfText and goodsScroll fields are used
 * directly.
 */
package net.galsalin.android.mishop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class Mishop_goodsmanagerActivityTest extends ManagerTest {
	Mishop_goodsmanagerActivity activity;
	LinearLayout list;

	/**
	 * rows is the exact child count expected once loading ends.
	 */
	private void open(int rows) throws Exception {
		activity = Robolectric.buildActivity(Mishop_goodsmanagerActivity.class).setup().get();
		list = activity.findViewById(R.id.goodsmanage_layoutzong);
		waitFor(() -> list.getChildCount() == rows);
	}

	private String row(int i, int id) {
		return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
	}

	/** The state of shop 1's recommendation of the goods. */
	private String state(String goodsId) throws Exception {
		for (int i = 0; i < server.store.seed.getJSONArray("mishop_commends").length(); i++) {
			JSONObject c = server.store.seed.getJSONArray("mishop_commends").getJSONObject(i);
			if (c.getString("mishop_id").equals("1") && c.getString("goods_id").equals(goodsId)) {
				return c.getString("state");
			}
		}
		// Returns null when shop 1 has no recommendation for the goods.
		return null;
	}

	@Test
	public void takesTheTickedGoodsOffTheShelfAndPutsOthersOn() throws Exception {
		managerLogin("xiaoming");
		open(3);
		assertEquals("示例手机 X1", row(0, R.id.goodsmanage_goodstitle));
		assertEquals("1999.00", row(0, R.id.goodsmanage__jiage));
		// 99.95 is 5% of the 1999.00 price.
		assertEquals("可得佣金99.95", row(0, R.id.goodsmanage_yongjin));
		assertEquals("2024-05-01", row(0, R.id.goodsmanage_time));

		// Select-all ticks all three rows, including box 2.
		activity.selectAllBox.performClick();
		assertTrue(((CheckBox) activity.findViewById(2)).isChecked());
		// Unticking box 1 also clears select-all, so two boxes remain ticked.
		activity.findViewById(1).performClick();
		assertEquals(false, activity.selectAllBox.isChecked());
		activity.findViewById(R.id.midian_goodsxiajia_image).performClick();
		waitFor(() -> "成功!已下架2件商品".equals(ShadowToast.getTextOfLatestToast()));
		// Goods 101 and 201 go off the shelf, which leaves goods 103 as the only row.
		assertEquals("0", state("101"));
		assertEquals("0", state("201"));
		waitFor(() -> list.getChildCount() == 1);
		assertEquals("蓝牙耳机", row(0, R.id.goodsmanage_goodstitle));

		// The pool lists four goods not on the shelf, and the action label changes to match.
		activity.goodsPoolView.performClick();
		waitFor(() -> list.getChildCount() == 4);
		assertEquals("上架", activity.offShelfText.getText().toString());
		assertEquals("示例手机 X2 Pro", row(1, R.id.goodsmanage_goodstitle));
		// Ticking one box and applying puts goods 102 on, so the pool shrinks from four rows to
		// three.
		activity.findViewById(1).performClick();
		activity.findViewById(R.id.midian_goodsxiajia_image).performClick();
		waitFor(() -> "成功!已上架1件商品".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", state("102"));
		waitFor(() -> list.getChildCount() == 3);
	}

	@Test
	public void searchesAndLoadsMoreWhenScrolledToTheEnd() throws Exception {
		for (int i = 0; i < 4; i++) {
			server.store.seed.getJSONArray("goods").put(new JSONObject().put("goods_id", "30" + i).put("goods_name", "新品" + i).put("goods_price", "10.00")
					.put("goods_image", "http://www.shop.example/data/upload/shop/goods/30" + i + ".png"));
		}
		managerLogin("xiaoming");
		open(3);
		activity.goodsPoolView.performClick();
		// With the four goods added, the first pool page shows five rows.
		waitFor(() -> list.getChildCount() == 5);
		activity.goodsScroll.scrollTo(0, 10000);
		// Loading more is triggered by the scroll view's touch listener on ACTION_UP after
		// scrolling to the end. The test scrolls, then calls that listener itself with a made-up
		// event.
		shadowOf(activity.goodsScroll).getOnTouchListener().onTouch(activity.goodsScroll, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		waitFor(() -> list.getChildCount() == 6);
		assertEquals("新品3", row(5, R.id.goodsmanage_goodstitle));
		activity.goodsScroll.scrollTo(0, 10000);
		shadowOf(activity.goodsScroll).getOnTouchListener().onTouch(activity.goodsScroll, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// After the sixth row, 新品3, nothing is left, so the same gesture only toasts.
		assertEquals("暂无更多", ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.midian_goodsmanageeditText)).setText("新品");
		activity.findViewById(R.id.goodsmanage_sousuo_b).performClick();
		// Searching the keyword shows the four added goods.
		waitFor(() -> list.getChildCount() == 4);
		activity.findViewById(R.id.midian_goodsxiajia_image).performClick();
		// Applying with no box ticked only toasts.
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutALoginTheServersRefusalShows() throws Exception {
		open(0);
		// With no key, the server's refusal is shown as a toast and no rows appear.
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
	}
}
