/*
 * Starts MishopShowActivity with a hand-built intent and checks it renders what it was given. The
 * title comes from the CategoryInfo type, the list has one row per ItemInfo, and tapping a row
 * opens Goodsdetailsx_Activity for that goods within the shop. A second test cuts the network and
 * broadcasts a connectivity change; it expects the error page to appear.
 */
package net.galsalin.android.mishop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.ArrayList;
import java.util.List;

import net.galsalin.android.MallTest;
import net.selrozo.model.CategoryInfo;
import net.selrozo.model.ItemInfo;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MishopShowActivityTest extends MallTest {

	/**
	 * Builds two goods: the ItemInfo name holds the goods id, code holds the goods name and title
	 * holds the price. Calling setup runs the activity through creation, so its views can be
	 * queried as soon as this returns.
	 */
	private static MishopShowActivity open() {
		CategoryInfo store = new CategoryInfo();
		store.setName("2");
		store.setType("数码优选");
		List<ItemInfo> items = new ArrayList<ItemInfo>();
		for (String[] g : new String[][] { { "103", "蓝牙耳机", "199.00" }, { "101", "示例手机 X1", "1999.00" } }) {
			ItemInfo item = new ItemInfo();
			item.setName(g[0]);
			item.setCode(g[1]);
			item.setTitle(g[2]);
			item.setPicUrl("http://www.shop.example/data/upload/shop/goods/" + g[0] + ".png");
			items.add(item);
		}
		store.setItems(items);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MishopShowActivity.class).putExtra("store", store).putExtra("shopid", "2");
		return Robolectric.buildActivity(MishopShowActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheShopsGoodsFromItsIntentAndOpensOne() {
		MishopShowActivity activity = open();
		assertEquals("数码优选", ((TextView) activity.findViewById(R.id.showname)).getText().toString());
		ListView list = activity.findViewById(R.id.mishopshowlist);
		// populateItems creates the adapter's row views so that getChildAt can reach them.
		shadowOf(list).populateItems();
		assertEquals(2, list.getCount());
		assertEquals("示例手机 X1", ((TextView) list.getChildAt(1).findViewById(R.id.goodshowname)).getText().toString());
		assertEquals("1999.00", ((TextView) list.getChildAt(1).findViewById(R.id.goodshowprice)).getText().toString());
		// Position 1 is the second goods, so the intent carries its id 101 as goods_id and the
		// intent's shopid 2 as mishop_id.
		shadowOf(list).performItemClick(1);
		Intent goods = shadowOf(activity).getNextStartedActivity();
		assertEquals(Goodsdetailsx_Activity.class.getName(), goods.getComponent().getClassName());
		assertEquals("101", goods.getStringExtra("goods_id"));
		assertEquals("2", goods.getStringExtra("mishop_id"));
	}

	@Test
	public void losingTheNetworkShowsTheErrorPage() {
		MishopShowActivity activity = open();
		MishopTest.offline();
		// offline only changes the shadow connectivity state; the broadcast is what lets the
		// running activity react to it.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idleFor(10);
		// The error page's back image now exists in the activity's view tree.
		assertNotNull(activity.findViewById(R.id.errorimageBack));
	}
}
