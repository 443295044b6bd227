/*
 * Drives MishopSearchActivity through its keyword field and search button against the test server.
 * A shop name padded with spaces still finds shop 2 and starts MishopShowActivity, passing the
 * shop id and a CategoryInfo that carries the shop's goods. A blank keyword sends nothing. An
 * unknown name shows a toast and starts nothing.
 */
package net.galsalin.android.mishop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import net.galsalin.android.MallTest;
import net.selrozo.model.CategoryInfo;
import net.selrozo.model.ItemInfo;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MishopSearchActivityTest extends MallTest {

	@Test
	public void findsAShopByItsNameAndOpensIt() throws Exception {
		MishopSearchActivity activity = Robolectric.buildActivity(MishopSearchActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.shopedit)).setText(" 数码 ");
		activity.findViewById(R.id.shoptextsearch).performClick();
		// The result arrives after the click returns, so the test waits for a started intent
		// before taking it with getNextStartedActivity.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent shop = shadowOf(activity).getNextStartedActivity();
		assertEquals(MishopShowActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("2", shop.getStringExtra("shopid"));
		CategoryInfo store = (CategoryInfo) shop.getSerializableExtra("store");
		// In this CategoryInfo the type holds the shop name, and each ItemInfo uses code for the
		// goods name and title for the price.
		assertEquals("数码优选", store.getType());
		assertEquals(3, store.getItems().size());
		ItemInfo goods = (ItemInfo) store.getItems().get(0);
		assertEquals("蓝牙耳机", goods.getCode());
		assertEquals("199.00", goods.getTitle());
		assertEquals("http://www.shop.example/data/upload/shop/goods/103.png", goods.getPicUrl());
	}

	@Test
	public void anEmptyKeywordAsksNothingAndAnUnknownOneSaysSo() throws Exception {
		MishopSearchActivity activity = Robolectric.buildActivity(MishopSearchActivity.class).setup().get();
		EditText edit = activity.findViewById(R.id.shopedit);
		edit.setText("  ");
		activity.findViewById(R.id.shoptextsearch).performClick();
		// The pause gives any request time to be made; the empty hit log then shows that
		// whitespace alone sent no request.
		idleFor(100);
		assertEquals(0, server.store.hits.size());
		edit.setText("没有这家");
		activity.findViewById(R.id.shoptextsearch).performClick();
		waitFor(() -> "没有您查找的店铺噢。".equals(ShadowToast.getTextOfLatestToast()));
		// The unknown name produced only the toast; no screen was started.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
