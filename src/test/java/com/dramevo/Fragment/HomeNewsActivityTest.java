package com.dramevo.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import net.galsalin.android.MainActivity;
import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomeNewsActivityTest extends MallTest {

	/** The home tab as MainActivity holds it: its radio, then the tab's Intent (Robolectric's TabHost starts no tab activity). */
	static HomeNewsActivity openHomeTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_home).performClick();
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		return Robolectric.buildActivity(HomeNewsActivity.class, tab).setup().get();
	}

	@Test
	public void explore() throws Exception {
		HomeNewsActivity home = openHomeTab();
		login("1");
		int[] tabs = { R.id.tab_2, R.id.tab_3, R.id.tab_4, R.id.tab_5 };
		for (int i = 0; i < 4; i++) {
			final int n = i + 1;
			home.findViewById(tabs[i]).performClick();
			waitFor(() -> server.store.hits.stream().filter(h -> h.contains("subIndex")).count() >= n);
			idleFor(1000);
			waitFor(() -> true);
			android.support.v4.app.Fragment f = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager + ":" + n);
			android.widget.ListView list = f.getView().findViewById(R.id.listview);
			android.widget.ListView more = f.getView().findViewById(R.id.listid);
			System.out.println("FRAG " + f + " list=" + (list.getAdapter() == null ? null : list.getAdapter().getCount()) + " more=" + (more.getAdapter() == null ? null : more.getAdapter().getCount()));
			android.view.View row = list.getAdapter().getView(0, null, list);
			row.findViewById(R.id.image_zang).performClick();
			waitFor(() -> server.store.hits.stream().filter(h -> h.contains("favorites_add")).count() >= n);
			idleFor(500);
			waitFor(() -> true);
			System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		}
		System.out.println("HITS " + server.store.hits);
		net.galsalin.android.common.MyApp app = (net.galsalin.android.common.MyApp) RuntimeEnvironment.getApplication();
		for (String k : new String[] {"home_info","mobile_info","computer_info","fresh_info","mom_info"}) System.out.println("PREF " + k + " " + app.getPreference(k).length());
	}
}
