/*
 * Tests the finance hub's three tabs: the first opens the pre-purchase orders, the second, once
 * its credit block exists, the credit bills, and the third the instalment list through btnLook,
 * the same button whose text the second tab sets. Without a login btnLook toasts and opens the
 * login screen.
 */
package net.galsalin.android.mifinance.ui.activity;

import static net.galsalin.android.mifinance.Views.next;
import static net.galsalin.android.mifinance.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import net.galsalin.android.MallTest;
import net.galsalin.android.ui.mystore.LoginActivity;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class miFinanceServiceActivityTest extends MallTest {

	@Test
	public void itsThreePagesOpenTheOrdersTheBillsAndTheInstalments() throws Exception {
		login("1");
		miFinanceServiceActivity hub = Robolectric.buildActivity(miFinanceServiceActivity.class).setup().get();
		assertTrue(texts(hub), texts(hub).contains("米金融服务|"));
		hub.findViewById(R.id.ll_cre).performClick();
		next(hub, PreminingActivity.class);
		((RadioGroup) hub.findViewById(R.id.mifinance_rgp_tab)).getChildAt(1).performClick();
		// The tab's content is added after the click, so ll_credit has to be waited for.
		waitFor(() -> hub.findViewById(R.id.ll_credit) != null);
		assertEquals("查看信用账期", hub.btnLook.getText().toString());
		hub.findViewById(R.id.ll_credit).performClick();
		next(hub, CreditBillActivity.class);
		((RadioGroup) hub.findViewById(R.id.mifinance_rgp_tab)).getChildAt(2).performClick();
		waitFor(() -> hub.findViewById(R.id.ll_period) != null);
		hub.btnLook.performClick();
		next(hub, PeriodStockActivity.class);
	}

	@Test
	public void withoutALoginItSendsToTheLogin() throws Exception {
		miFinanceServiceActivity hub = Robolectric.buildActivity(miFinanceServiceActivity.class).setup().get();
		hub.btnLook.performClick();
		// The expected toast must match its text exactly, 请登陆.
		assertEquals("请登陆", ShadowToast.getTextOfLatestToast());
		next(hub, LoginActivity.class);
	}
}
