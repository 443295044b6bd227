/*
 * Checks GuideViewActivity. It builds three guide pages, and after the pager moves to the second
 * page it opens ProjuctShowActivity with the ad image address, which in turn opens MainActivity on
 * tab 0. The second test feeds replies straight to GuideStringCallback. It checks that a reply
 * with no code, or with a code other than the expected one, still leads to MainActivity and
 * finishes the guide.
 */
package net.galsalin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideViewActivityTest extends MallTest {

	@Test
	public void theOlderSplashShowsTheGuidePagesThenTheAdThenMain() throws Exception {
		GuideViewActivity guide = Robolectric.buildActivity(GuideViewActivity.class).setup().get();
		// pageViews is filled asynchronously, so it is polled before its size is read.
		waitFor(() -> guide.pageViews != null);
		assertEquals(3, guide.pageViews.size());

		((ViewPager) guide.findViewById(R.id.page)).setCurrentItem(1);
		// peek leaves the Intent in place, so the get on the next line can still return it.
		waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null);
		Intent show = shadowOf(guide).getNextStartedActivity();
		assertEquals(ProjuctShowActivity.class.getName(), show.getComponent().getClassName());
		assertEquals("http://www.shop.example/data/upload/mobile/ad/start_ad.png", show.getStringExtra("imageurl"));

		ProjuctShowActivity ad = Robolectric.buildActivity(ProjuctShowActivity.class, show).setup().get();
		waitFor(() -> shadowOf(ad).peekNextStartedActivity() != null);
		Intent main = shadowOf(ad).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(0, main.getIntExtra("tab_id", -1));
	}

	@Test
	public void aReplyWithoutACodeOrWithAnotherCodeGoesOnToMain() throws Exception {
		// One reply lacks the code field and the other carries code 400 with an error; both must
		// take the same path to MainActivity.
		for (String reply : new String[] { "{}", "{\"code\":400,\"datas\":{\"error\":\"系统繁忙\"}}" }) {
			GuideViewActivity guide = Robolectric.buildActivity(GuideViewActivity.class).setup().get();
			waitFor(() -> guide.pageViews != null);
			// Calling the callback directly bypasses the network, so the test controls the reply
			// text exactly.
			new GuideStringCallback(guide).onResponse(reply);
			// Runs whatever the callback posted to the main looper before the started activity is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			// The reply text is the failure message, so a failing case names which reply broke.
			assertEquals(reply, MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
			assertTrue(guide.isFinishing());
		}
	}
}
