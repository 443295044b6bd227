/*
 * Tests the recommended-goods list, which adds rows into a LinearLayout followed by a load-more
 * view: the first page of ten, a second page fetched on click, the no-more toast with the
 * load-more view removed, and a row click opening the shop list for that goods. Five extra
 * recommendations are added to the seed first so there is a second page.
 */
package net.galsalin.android.mishop;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AllProductActivityTest extends MallTest {

	private static String text(LinearLayout list, int i, int id) {
		return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
	}

	@Test
	public void pagesThroughTheRecommendedGoodsAndOpensTheShopsOfOne() throws Exception {
		// Each pair is a shop id and a goods id.
		String[][] more = { { "2", "201" }, { "2", "202" }, { "3", "101" }, { "4", "102" }, { "3", "102" } };
		for (int i = 0; i < more.length; i++) {
			// commend_time drops by one per entry, so each added recommendation is older than the
			// one before; ids run 10 to 14.
			server.store.seed.getJSONArray("mishop_commends").put(new JSONObject().put("commend_id", "" + (10 + i)).put("mishop_id", more[i][0])
					.put("goods_id", more[i][1]).put("commis_rate", "5").put("commend_time", "" + (1714000000 - i)).put("state", "1"));
		}
		AllProductActivity activity = Robolectric.buildActivity(AllProductActivity.class).setup().get();
		LinearLayout list = activity.findViewById(R.id.allpro_list_linearlayout);
		// Eleven children are ten goods rows plus the load-more view.
		waitFor(() -> list.getChildCount() == 11);
		assertEquals("赣南脐橙 10斤", text(list, 0, R.id.goodshowname));
		assertEquals("59.00", text(list, 0, R.id.goodshowprice));
		assertEquals("示例手机 X1", text(list, 7, R.id.goodshowname));

		activity.loadMoreText.performClick();
		idleFor(100);
		// Twelve children with no load-more view left means twelve goods rows.
		waitFor(() -> list.getChildCount() == 12 && list.indexOfChild(activity.loadMoreView) < 0);
		assertEquals("没有更多数据了..", ShadowToast.getTextOfLatestToast());
		assertEquals("示例手机 X2 Pro", text(list, 11, R.id.goodshowname));
		list.getChildAt(11).performClick();
		// MishopTest.next must give the address of the shop list for goods 102.
		assertEquals("http://www.shop.example/mobile/index.php?act=mishop&op=goods_mishop&goods_id=102", MishopTest.next(activity, MishopStre.class));
	}
}
