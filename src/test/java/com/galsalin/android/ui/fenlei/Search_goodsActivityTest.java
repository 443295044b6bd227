/*
 * Checks the search screen's button. With no keyword it toasts and starts nothing. With a keyword
 * it opens Fenlei_Activity, passes the keyword as both keyword and gc_name along with the store_id
 * it was given, and then finishes.
 */
package com.galsalin.android.ui.fenlei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class Search_goodsActivityTest extends MallTest {

	@Test
	public void sendsTheKeywordAndStoreToTheGoodsListAndRefusesAnEmptyOne() {
		// The store_id given here must come back unchanged on the goods list Intent.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Search_goodsActivity.class).putExtra("store_id", "2");
		Search_goodsActivity search = Robolectric.buildActivity(Search_goodsActivity.class, intent).setup().get();
		search.findViewById(R.id.ss_title_more).performClick();
		assertEquals("搜索项不能为空", ShadowToast.getTextOfLatestToast());
		// Null means the empty search started no activity at all.
		assertNull(shadowOf(search).getNextStartedActivity());

		((EditText) search.findViewById(R.id.sousuo_shuru)).setText("耳机");
		search.findViewById(R.id.ss_title_more).performClick();
		Intent list = shadowOf(search).getNextStartedActivity();
		assertEquals(Fenlei_Activity.class.getName(), list.getComponent().getClassName());
		assertEquals("耳机", list.getStringExtra("keyword"));
		assertEquals("耳机", list.getStringExtra("gc_name"));
		assertEquals("2", list.getStringExtra("store_id"));
		assertTrue(search.isFinishing());
	}
}
