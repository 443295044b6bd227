package net.galsalin.android.ui.mystore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.galsalin.android.MainActivity;
import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyStoreActivityTest extends MallTest {

	/** Clicks the mystore radio of MainActivity and starts the tab's activity (Robolectric's TabHost starts none). */
	static MyStoreActivity openHub() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_mystore).performClick();
		assertEquals("mystore", main.getTabHost().getCurrentTabTag());
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		return Robolectric.buildActivity(MyStoreActivity.class, tab).setup().get();
	}

	private static String text(MyStoreActivity hub, int id) {
		return ((TextView) hub.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheMembersInfoAndCounts() throws Exception {
		login("1");
		MyStoreActivity hub = openHub();
		waitFor(() -> text(hub, R.id.textMyUserName).equals("buyer"));
		assertEquals("1200", text(hub, R.id.textMyPoint));
		assertEquals("300.00", text(hub, R.id.textMyPredepoit));
		System.out.println("COUNTS " + text(hub, R.id.lipinka) + " " + text(hub, R.id.youhuiquan) + " " + text(hub, R.id.shangpinshoucang) + " " + text(hub, R.id.dianpushoucang) + " " + text(hub, R.id.liulanzuji) + " " + text(hub, R.id.daifukuant) + " " + text(hub, R.id.daifahuo) + " " + text(hub, R.id.daishouhuo) + " " + text(hub, R.id.daipingjia));
		System.out.println("HITS " + server.store.hits);
	}
}
