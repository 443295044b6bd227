/*
 * Tests the open-shop list: each row names a shop, shows its hot goods in a gallery, and opens
 * goods detail or the shop page, and the list pages by ten with a load-more view. Nine shops, ids
 * 5 to 13, are added to the seed first so the list spans two pages.
 */
package net.galsalin.android.mishop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AllShopActivityTest extends MallTest {

	@Test
	public void pagesThroughTheOpenShopsWithTheirHotGoods() throws Exception {
		for (int i = 5; i <= 13; i++) {
			server.store.seed.getJSONArray("mishops").put(new JSONObject().put("mishop_id", "" + i).put("mishop_name", "米店" + i)
					.put("mishop_member_id", "0").put("mishop_logo", "http://www.shop.example/data/upload/mishop/" + i + ".png").put("state", "1"));
		}
		AllShopActivity activity = Robolectric.buildActivity(AllShopActivity.class).setup().get();
		LinearLayout list = activity.findViewById(R.id.allshop_list_linearlayout);
		// Eleven children are ten shop rows plus the load-more view.
		waitFor(() -> list.getChildCount() == 11);
		View first = list.getChildAt(0);
		assertEquals("小明的米店", ((TextView) first.findViewById(R.id.storetext)).getText().toString());
		LinearLayout gallery = first.findViewById(R.id.mygallery);
		// The first shop shows three hot goods.
		assertEquals(3, gallery.getChildCount());
		assertEquals(activity.loadMoreView, list.getChildAt(10));

		// The second gallery item opens goods 103 with the first shop's id.
		gallery.getChildAt(1).performClick();
		Intent goods = shadowOf(activity).getNextStartedActivity();
		assertEquals(Goodsdetailsx_Activity.class.getName(), goods.getComponent().getClassName());
		assertEquals("103", goods.getStringExtra("goods_id"));
		assertEquals("1", goods.getStringExtra("mishop_id"));
		// The second row's shop area opens the page of shop 2.
		list.getChildAt(1).findViewById(R.id.layoutstorezone).performClick();
		assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("shopid"));

		activity.loadMoreText.performClick();
		idleFor(100);
		waitFor(() -> list.getChildCount() == 12 && list.indexOfChild(activity.loadMoreView) < 0);
		// The last added shop, 米店13, ends up as the last row once the load-more view is gone.
		assertEquals("米店13", ((TextView) list.getChildAt(11).findViewById(R.id.storetext)).getText().toString());
		assertEquals("没有更多数据了..", ShadowToast.getTextOfLatestToast());
	}
}
