/*
 * Tests the share-for-more-chances screen. For a logged-in member it loads an offer title and text
 * from the server; tapping the title opens the offer's web page, and the share button opens a
 * panel of share targets. Without a login the server's refusal shows as a toast. With the server
 * down an error view takes the page, and tapping it loads again.
 */
package net.galsalin.android.ui.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.galsalin.android.ui.home.WebForActivity;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 分享得更多机会: nothing in the program opens it, so it starts by Intent. */
public class SharedMoreChanceTest extends MallTest {

	@Test
	public void showsTheOfferOpensItsPageAndSharesThroughTheUmengStandIn() throws Exception {
		login("1");
		SharedMoreChance page = Robolectric.buildActivity(SharedMoreChance.class).setup().get();
		TextView title = page.findViewById(R.id.chance_title);
		// The title arrives from the server after setup, so it is awaited before the texts are
		// checked.
		waitFor(() -> title.getText().toString().equals("分享得机会"));
		assertEquals("分享给好友，每次分享可多得一次一元购机会。", ((TextView) page.findViewById(R.id.chance_content)).getText().toString());
		title.performClick();
		Intent web = shadowOf(page).getNextStartedActivity();
		assertEquals(WebForActivity.class.getName(), web.getComponent().getClassName());
		// The web page gets its address through the weburl extra.
		assertEquals("http://www.shop.example/wap/tmpl/share_chance.html", web.getStringExtra("weburl"));

		page.findViewById(R.id.chance_share).performClick();
		Dialog panel = ShadowDialog.getLatestDialog();
		// The panel is the latest dialog shown, so it is read just after the share click.
		panel.findViewById(R.id.share_qzone).performClick();
		panel.findViewById(R.id.share_weixin_circle).performClick();
		// the stand-in's shares do not go out, so no success is told
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutLoginTheServersRefusalIsShown() throws Exception {
		Robolectric.buildActivity(SharedMoreChance.class).setup();
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void withTheServerDownItShowsTheErrorPageAndATapRetries() throws Exception {
		login("1");
		// The server is stopped before the screen opens, so its first load fails.
		server.stop();
		SharedMoreChance page = Robolectric.buildActivity(SharedMoreChance.class).setup().get();
		waitFor(() -> "网络不是很好喔 ~".equals(ShadowToast.getTextOfLatestToast()));
		// The restarted server needs a new login before the retry can load the offer.
		server = mallserver.MallServer.start(80);
		login("1");
		// Tapping the error view loads again, after which the title view exists and fills with the
		// server's title.
		page.findViewById(R.id.connectederror).performClick();
		assertNotNull(page.findViewById(R.id.chance_title));
		waitFor(() -> ((TextView) page.findViewById(R.id.chance_title)).getText().toString().equals("分享得机会"));
	}
}
