/*
 * Robolectric tests for the category tab of MainActivity. Root categories appear as radio buttons
 * in leimu_danxuan, and the chosen root's sub-categories appear as groups in leimuxinxi, each
 * holding a grid. openTab from MallTest builds the tab's activity, and tests wait on the child
 * counts of both containers before asserting.
 */
package net.galsalin.android.ui.type;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsalin.android.ui.fenlei.Fenlei_Activity;

import mallserver.MallServer;

import net.galsalin.android.MainActivity;
import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class Goods_Classification_ActivityTest extends MallTest {

	private Goods_Classification_Activity openTypeTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return openTab(main, R.id.main_tab_type, Goods_Classification_Activity.class);
	}

	@Test
	public void showsTheRootsAndTheFirstRootsSubCategoriesAndOpensTheGoodsList() throws Exception {
		Goods_Classification_Activity type = openTypeTab();
		RadioGroup roots = type.findViewById(R.id.leimu_danxuan);
		waitFor(() -> roots.getChildCount() == 2 && ((LinearLayout) type.findViewById(R.id.leimuxinxi)).getChildCount() == 2);
		assertEquals("手机数码", ((TextView) roots.getChildAt(0)).getText());
		LinearLayout groups = type.findViewById(R.id.leimuxinxi);
		assertEquals("手机", ((TextView) groups.getChildAt(0).findViewById(R.id.erji_leibiaoti)).getText());
		// The grid is found by the view id 101. populateItems has the shadow create the item views
		// so performItemClick has an item to click, and the first item must open Fenlei_Activity
		// for category 12.
		GridView grid = groups.findViewById(101);
		shadowOf(grid).populateItems();
		shadowOf(grid).performItemClick(0);
		Intent next = shadowOf(type).getNextStartedActivity();
		assertEquals(Fenlei_Activity.class.getName(), next.getComponent().getClassName());
		assertEquals("12", next.getStringExtra("gc_id"));
		assertEquals("耳机", next.getStringExtra("gc_name"));

		// Picking the second root replaces the groups with that root's single group.
		roots.getChildAt(1).performClick();
		waitFor(() -> ((LinearLayout) type.findViewById(R.id.leimuxinxi)).getChildCount() == 1);
		assertEquals("水果", ((TextView) groups.getChildAt(0).findViewById(R.id.erji_leibiaoti)).getText());
	}

	@Test
	public void showsTheErrorPageWhenTheServerIsDownAndLoadsAgainOnATap() throws Exception {
		// With the server stopped the load fails and the activity shows the connectederror view.
		// After the server is restarted on port 80, tapping that view must load both roots and
		// both groups again.
		server.stop();
		Goods_Classification_Activity type = openTypeTab();
		waitFor(() -> type.findViewById(R.id.connectederror) != null);
		server = MallServer.start(80);
		type.findViewById(R.id.connectederror).performClick();
		// leimuxinxi can be absent while the error view is shown, hence the null check before its
		// child count is read.
		waitFor(() -> type.findViewById(R.id.leimuxinxi) != null && ((LinearLayout) type.findViewById(R.id.leimuxinxi)).getChildCount() == 2);
		assertEquals(2, ((RadioGroup) type.findViewById(R.id.leimu_danxuan)).getChildCount());
	}
}
