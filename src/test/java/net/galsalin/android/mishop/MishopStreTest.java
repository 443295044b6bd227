/*
 * Opens MishopStre with a next URL that names goods 101. It checks the loaded list of shops
 * recommending that goods: each row shows the goods name, the shop name and the owner name.
 * Tapping a row opens the goods detail inside that row's shop.
 */
package net.galsalin.android.mishop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MishopStreTest extends MallTest {

	@Test
	public void listsTheShopsThatRecommendTheGoodsAndOpensItInOne() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MishopStre.class)
				.putExtra("next", "http://www.shop.example/mobile/index.php?act=mishop&op=goods_mishop&goods_id=101");
		MishopStre activity = Robolectric.buildActivity(MishopStre.class, intent).setup().get();
		ListView list = activity.findViewById(R.id.mishopstre_listview);
		// The rows come from a server request, so the test waits for an adapter holding both shops
		// before laying them out.
		waitFor(() -> list.getAdapter() != null && list.getCount() == 2);
		shadowOf(list).populateItems();
		assertEquals("示例手机 X1", ((TextView) list.getChildAt(0).findViewById(R.id.goodsstehowname)).getText().toString());
		assertEquals("米店名称：数码优选", ((TextView) list.getChildAt(0).findViewById(R.id.goodsstehowminame)).getText().toString());
		assertEquals("店主名称：王小明", ((TextView) list.getChildAt(1).findViewById(R.id.goodsstehowminame1)).getText().toString());
		// The tap goes to the row's shopstreetitem view, not to a ListView item click. The second
		// row is shop 1, so the goods id stays 101 and mishop_id becomes 1.
		list.getChildAt(1).findViewById(R.id.shopstreetitem).performClick();
		Intent goods = shadowOf(activity).getNextStartedActivity();
		assertEquals(Goodsdetailsx_Activity.class.getName(), goods.getComponent().getClassName());
		assertEquals("101", goods.getStringExtra("goods_id"));
		assertEquals("1", goods.getStringExtra("mishop_id"));
	}
}
