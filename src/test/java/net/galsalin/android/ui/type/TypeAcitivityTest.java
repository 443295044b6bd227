/*
 * Walks the category screens against the test server. The first screen lists root categories, and
 * a row click opens the next screen with that root's gc_id. Its expandable groups fetch their
 * children when expanded, and a child click sends the goods list that child's id and name. A
 * stopped server must leave the root list empty with a failure toast.
 */
package net.galsalin.android.ui.type;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsalin.android.ui.fenlei.Fenlei_Activity;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TypeAcitivityTest extends MallTest {

	@Test
	public void listsTheRootsThenTheSubCategoriesAndTheOpenGroupsChildrenOpenTheGoodsList() throws Exception {
		// Seeds a third-level class under gc 11 so that the first group shows exactly one child
		// once expanded.
		server.store.seed.getJSONArray("goods_class").put(new JSONObject().put("gc_id", "111").put("gc_name", "智能手机")
				.put("gc_parent_id", "11").put("image", "http://www.shop.example/data/upload/shop/class/111.png"));
		TypeAcitivity type = Robolectric.buildActivity(TypeAcitivity.class).setup().get();
		ListView list = type.findViewById(R.id.typeListView);
		waitFor(() -> list.getAdapter().getCount() == 2);
		// Robolectric does not lay out list rows by itself, so this builds them and lets
		// getChildAt return views.
		shadowOf(list).populateItems();
		assertEquals("手机数码", ((TextView) list.getChildAt(0).findViewById(R.id.typeTitleName)).getText());
		assertEquals("手机/耳机", ((TextView) list.getChildAt(0).findViewById(R.id.typeDesc)).getText());
		shadowOf(list).performItemClick(0);
		Intent intent = shadowOf(type).getNextStartedActivity();
		assertEquals("1", intent.getStringExtra("gc_id"));

		TypeNextActivity next = Robolectric.buildActivity(TypeNextActivity.class, intent).setup().get();
		assertEquals("手机数码", ((TextView) next.findViewById(R.id.typeNextTitle)).getText());
		ExpandableListView groups = next.expandableListView;
		waitFor(() -> next.typeNextAdapter.getGroupCount() == 2);
		groups.expandGroup(0);
		waitFor(() -> next.typeNextAdapter.getChildrenCount(0) == 1);
		shadowOf(groups).populateItems();
		// With group 0 expanded, flat position 0 is its header and position 1 its first child, the
		// seeded class 111.
		groups.performItemClick(groups.getChildAt(1), 1, 0);
		Intent goods = shadowOf(next).getNextStartedActivity();
		assertEquals(Fenlei_Activity.class.getName(), goods.getComponent().getClassName());
		assertEquals("111", goods.getStringExtra("gc_id"));
		assertEquals("智能手机", goods.getStringExtra("gc_name"));
	}

	@Test
	public void saysSoWhenTheServerFails() throws Exception {
		server.stop();
		TypeAcitivity type = Robolectric.buildActivity(TypeAcitivity.class).setup().get();
		waitFor(() -> "数据加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((ListView) type.findViewById(R.id.typeListView)).getAdapter().getCount());
	}
}
