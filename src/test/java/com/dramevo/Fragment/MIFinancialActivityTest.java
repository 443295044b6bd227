/*
 * Robolectric tests of MIFinancialActivity, the finance home filled from the server's mi_finance
 * data. It shows a goods list, a top column of service entries, a bottom column of ads that open a
 * web page or goods details, favourites, and ads flagged has_login that need a logged-in member.
 */
package com.dramevo.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import net.galsalin.android.MallTest;
import net.galsalin.android.mifinance.ui.activity.miFinanceServiceActivity;
import net.galsalin.android.ui.home.WebForActivity;
import net.talranor.android.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The finance home, as the home tab's second nav icon opens it (no extras). */
public class MIFinancialActivityTest extends MallTest {

	/**
	 * Returns the started activity's simple class name, plus a space and the named string extra if
	 * one is asked for. The greedy regex strips everything up to the last dot, so
	 * .ui.home.WebForActivity becomes WebForActivity; a click that starts nothing makes this
	 * throw.
	 */
	private static String next(MIFinancialActivity activity, String extra) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + (extra == null ? "" : " " + next.getStringExtra(extra));
	}

	@Test
	public void showsTheFinanceHomeItsLinksAndAddsAFavourite() throws Exception {
		login("1");
		// An empty favourites list makes the favourite added below entry 0.
		server.store.seed.put("favorites", new JSONArray());
		MIFinancialActivity activity = Robolectric.buildActivity(MIFinancialActivity.class).setup().get();
		ListView goods = activity.findViewById(R.id.listview);
		waitFor(() -> goods.getAdapter() != null);
		assertEquals(3, goods.getAdapter().getCount());
		// Row 2 is built through the adapter on its own, and its favourite button is clicked near
		// the end.
		View row = goods.getAdapter().getView(2, null, goods);
		assertEquals("红富士苹果 5斤", ((TextView) row.findViewById(R.id.list_title)).getText().toString());

		ViewGroup top = activity.findViewById(R.id.new_wap_column_id);
		// Both top entries, in different slots, open the finance service screen.
		top.getChildAt(0).findViewById(R.id.listid_two).performClick();
		assertEquals(miFinanceServiceActivity.class.getSimpleName(), next(activity, null));
		top.getChildAt(1).findViewById(R.id.listid).performClick();
		assertEquals(miFinanceServiceActivity.class.getSimpleName(), next(activity, null));
		ViewGroup bottom = activity.findViewById(R.id.new_wap_column);
		bottom.getChildAt(0).findViewById(R.id.listid).performClick();
		assertEquals(WebForActivity.class.getSimpleName() + " http://www.shop.example/wap/tmpl/finance.html?id=3", next(activity, "weburl"));
		bottom.getChildAt(1).findViewById(R.id.listid).performClick();
		assertEquals(Goodsdetailsx_Activity.class.getSimpleName() + " 101", next(activity, "goods_id"));
		// An item click on position 1 opens goods 102, the list's second goods.
		shadowOf(goods).performItemClick(1);
		assertEquals(Goodsdetailsx_Activity.class.getSimpleName() + " 102", next(activity, "goods_id"));

		row.findViewById(R.id.image_zang).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject added = server.store.seed.getJSONArray("favorites").getJSONObject(0);
		// The favourite records goods 201, the apple goods of row 2, for member 1.
		assertEquals("201", added.getString("fav_id"));
		assertEquals("1", added.getString("member_id"));

		activity.findViewById(R.id.ll_Back).performClick();
		// The back control finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anAdThatNeedsALoginAsksForOne() throws Exception {
		// Flagging ad 1 with has_login makes it need a member; no login is made in this test.
		server.store.seed.getJSONObject("mi_finance").getJSONArray("last_ads").getJSONObject(1).put("has_login", "1");
		MIFinancialActivity activity = Robolectric.buildActivity(MIFinancialActivity.class).setup().get();
		ViewGroup bottom = activity.findViewById(R.id.new_wap_column);
		// The ads column fills after the reply arrives, so the test waits for both ads.
		waitFor(() -> bottom.getChildCount() == 2);
		bottom.getChildAt(1).findViewById(R.id.listid).performClick();
		assertEquals("请登录!", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aLoggedInMemberOpensTheLinksThatNeedALogin() throws Exception {
		login("1");
		JSONArray ads = server.store.seed.getJSONObject("mi_finance").getJSONArray("last_ads");
		// With both ads flagged and member 1 logged in, each ad opens the same screen as an
		// unflagged ad.
		ads.getJSONObject(0).put("has_login", "1");
		ads.getJSONObject(1).put("has_login", "1");
		MIFinancialActivity activity = Robolectric.buildActivity(MIFinancialActivity.class).setup().get();
		ViewGroup bottom = activity.findViewById(R.id.new_wap_column);
		waitFor(() -> bottom.getChildCount() == 2);
		bottom.getChildAt(0).findViewById(R.id.listid).performClick();
		assertEquals(WebForActivity.class.getSimpleName() + " http://www.shop.example/wap/tmpl/finance.html?id=3", next(activity, "weburl"));
		bottom.getChildAt(1).findViewById(R.id.listid).performClick();
		assertEquals(Goodsdetailsx_Activity.class.getSimpleName() + " 101", next(activity, "goods_id"));
	}
}
