package net.galsalin.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeVersionsTest extends MallTest {

	@Test
	public void homeActivity() throws Exception {
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(() -> ((LinearLayout) activity.findViewById(R.id.list_linearlayout)).getChildCount() > 0);
		idleFor(1000);
		waitFor(() -> true);
		System.out.println("HITS " + server.store.hits);
		System.out.println("FLASH " + ((TextView) activity.findViewById(R.id.mimiaosha)).getText() + " " + ((TextView) activity.findViewById(R.id.basegoodssaleprice)).getText()
			+ " " + ((TextView) activity.findViewById(R.id.qiangqitou)).getText() + " " + ((TextView) activity.findViewById(R.id.adv_text1)).getText() + " " + ((TextView) activity.findViewById(R.id.hour)).getText());
		activity.findViewById(R.id.rightgo).performClick();
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
		activity.loadMoreText.performClick();
		idleFor(1000);
		waitFor(() -> server.store.hits.stream().anyMatch(h -> h.contains("page=2")));
		idleFor(100); waitFor(() -> true);
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.shoujishuma).performClick();
		System.out.println("NEXT " + shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.sanshiyuantext).performClick();
		((EditText) activity.findViewById(R.id.lijichongzhitext)).setText("13800138000");
		activity.findViewById(R.id.lijichongzhi).performClick();
		System.out.println("NEXT " + shadowOf(activity).getNextStartedActivity().getExtras());
		activity.findViewById(R.id.textHomeSearch).performClick();
		System.out.println("NEXT " + shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.qitoumore).performClick();
		System.out.println("NEXT " + shadowOf(activity).getNextStartedActivity().getExtras());
	}

	@Test
	public void homeAc() throws Exception {
		HomeAc activity = Robolectric.buildActivity(HomeAc.class).setup().get();
		waitFor(() -> ((LinearLayout) activity.findViewById(R.id.cainixihuan_layout)).getChildCount() > 0);
		idleFor(1000);
		waitFor(() -> true);
		System.out.println("HITS " + server.store.hits);
		System.out.println("AC " + ((LinearLayout) activity.findViewById(R.id.index_list_layout)).getChildCount() + " fav " + ((LinearLayout) activity.findViewById(R.id.cainixihuan_layout)).getChildCount() + " nav " + ((TextView) activity.findViewById(R.id.homeac_avd_txs)).getText());
		activity.loadMoreText.performClick();
		idleFor(1000);
		waitFor(() -> server.store.hits.stream().anyMatch(h -> h.contains("page=2")));
		idleFor(100); waitFor(() -> true);
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.homeac_fenlei).performClick();
		System.out.println("NEXT " + shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.homeac_searchlayout).performClick();
		System.out.println("NEXT " + shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.homeac_avd_imgf).performClick();
		System.out.println("NEXT " + shadowOf(activity).getNextStartedActivity().getExtras());
	}

	@Test
	public void newHome() throws Exception {
		NewHomeActivity activity = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
		waitFor(() -> activity.bannerPager.getAdapter() != null);
		idleFor(1000);
		waitFor(() -> true);
		for (int i = 0; i < 5; i++) {
			activity.viewPager.setCurrentItem(i);
			idleFor(1000);
			waitFor(() -> true);
			Thread.sleep(1000);
			idleFor(1000);
			waitFor(() -> true);
		}
		System.out.println("HITS " + server.store.hits);
		System.out.println("BANNER " + activity.bannerPager.getAdapter().getCount());
		activity.findViewById(R.id.newhome_msg).performClick();
		System.out.println("NEXT " + shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.newhome_search).performClick();
		System.out.println("NEXT " + shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.newhome_qiandao).performClick();
		System.out.println("NEXT " + shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.newhome_recharge).performClick();
		System.out.println("NEXT " + shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void finance() throws Exception {
		com.dramevo.Fragment.MIFinancialActivity activity = Robolectric.buildActivity(com.dramevo.Fragment.MIFinancialActivity.class).setup().get();
		waitFor(() -> server.store.hits.stream().anyMatch(h -> h.contains("mi_finance")));
		idleFor(1000);
		waitFor(() -> true);
		Thread.sleep(500);
		idleFor(1000);
		waitFor(() -> true);
		System.out.println("HITS " + server.store.hits);
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
		dump(activity.getWindow().getDecorView(), "");
	}

	static void dump(android.view.View v, String ind) {
		String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
		String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
		String extra = v instanceof android.widget.AdapterView ? " adapter=" + (((android.widget.AdapterView) v).getAdapter() == null ? null : ((android.widget.AdapterView) v).getAdapter().getCount()) : "";
		System.out.println(ind + v.getClass().getSimpleName() + " " + id + t + extra);
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
	}
}
