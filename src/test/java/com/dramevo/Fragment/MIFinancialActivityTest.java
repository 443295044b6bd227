package com.dramevo.Fragment;

import static net.galsalin.android.mifinance.Views.next;
import static net.galsalin.android.mifinance.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import net.galsalin.android.MallTest;
import net.galsalin.android.mifinance.ui.activity.miFinanceServiceActivity;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MIFinancialActivityTest extends MallTest {

	/** Opened as the home's second nav item opens it: no extras. */
	private MIFinancialActivity open() throws Exception {
		MIFinancialActivity page = Robolectric.buildActivity(MIFinancialActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MIFinancialActivity.class)).setup().get();
		waitFor(() -> texts(page).contains("红富士苹果 5斤"));
		return page;
	}

	@Test
	public void showsTheFinanceGoodsAndItsServiceImageOpensTheHubAndALikeIsKept() throws Exception {
		login("1");
		MIFinancialActivity page = open();
		assertTrue(texts(page), texts(page).contains("示例手机 X1|1999.00|示例手机 X2 Pro|2999.00|红富士苹果 5斤|39.90|"));
		page.findViewById(R.id.listid_one).performClick();
		next(page, miFinanceServiceActivity.class);

		ListView list = (ListView) page.findViewById(R.id.listview);
		list.getChildAt(1).findViewById(R.id.image_zang).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(server.store.find("favorites", "fav_id", "102"));
	}

	@Test
	public void anAdThatNeedsALoginAsksForOne() throws Exception {
		server.store.seed.getJSONObject("mi_finance").getJSONArray("last_ads").getJSONObject(1).put("has_login", "1");
		MIFinancialActivity page = open();
		((android.view.ViewGroup) page.findViewById(R.id.new_wap_column)).getChildAt(1).findViewById(R.id.listid).performClick();
		assertEquals("请登录!", ShadowToast.getTextOfLatestToast());
	}
}
