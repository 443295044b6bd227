/*
 * Drives the member centre screen under Robolectric against the MallServer that MallTest starts.
 * It checks what the screen shows for a logged-in member, how the privileges shown follow the
 * level name stored on the server, and what happens with no login. Each test logs in, or
 * deliberately does not, before building the activity, because the screen asks for its data as
 * soon as it is set up. waitFor then runs the main looper until the reply has been drawn.
 */
package com.galsalin.android.ui.fenlei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.galsalin.android.ui.home.WebForActivity;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class Member_Center_ActivityTest extends MallTest {

	/**
	 * Reads a TextView's current text as a String; a ClassCastException follows if the id names
	 * another kind of view.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheMembersLevelItsPrivilegesAndTheActivityAndOpensTheRules() throws Exception {
		login("1");
		Member_Center_Activity page = Robolectric.buildActivity(Member_Center_Activity.class).setup().get();
		// The member data arrives asynchronously, so it is polled rather than asserted at once.
		// Checking the userNameText field first keeps the wait from reading the screen before that
		// field is set.
		waitFor(() -> page.userNameText != null && text(page, R.id.zhogxyonghu_name).equals("buyer"));
		assertEquals("1200", text(page, R.id.zhogxyonghu_mibie));
		assertEquals("银米会员", text(page, R.id.dengji_huiyuan_name));
		assertEquals("满59包邮 98折 1.5倍米币", text(page, R.id.tequan_mianyouid) + " " + text(page, R.id.tequan_youhuisid)
				+ " " + text(page, R.id.tequan_mibibeisid));
		assertEquals("会员日活动", text(page, R.id.huiyuanzx_huodongtext));
		// A click only records the started Intent in the shadow. getNextStartedActivity also
		// removes it, so the second click below is read on its own.
		page.findViewById(R.id.huiyuan_huodidlayout).performClick();
		Intent web = shadowOf(page).getNextStartedActivity();
		assertEquals(WebForActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://www.shop.example/wap/tmpl/activity.html", web.getStringExtra("weburl"));

		page.findViewById(R.id.dengji_guizeid).performClick();
		Intent rules = shadowOf(page).getNextStartedActivity();
		assertEquals("member_rank", rules.getStringExtra("test_type"));
		// The rules screen is built from the recorded Intent, so it receives the test_type extra
		// exactly as the centre set it.
		Membership_rules_Activity rulesPage = Robolectric.buildActivity(Membership_rules_Activity.class, rules).setup().get();
		waitFor(() -> rulesPage.rulesTextView != null);
		assertEquals("会员等级规则", text(rulesPage, R.id.hui_guizasd));
		assertEquals("<p>按经验值升级：普通会员 0-499，银米会员 500 以上。</p>",
				shadowOf((WebView) rulesPage.findViewById(R.id.huiyuan_guiz_webview)).getLastLoadDataWithBaseURL().data);
		assertOverTls("op=member_center");
	}

	@Test
	public void aDiamondMemberSeesTheLevelsPrivileges() throws Exception {
		// The stored level is changed before login and setup, so the centre's first fetch already
		// returns it and the privileges shown follow from that level name.
		server.store.find("members", "member_id", "1").put("level_name", "钻石米会员");
		login("1");
		Member_Center_Activity page = Robolectric.buildActivity(Member_Center_Activity.class).setup().get();
		waitFor(() -> page.userNameText != null && text(page, R.id.dengji_huiyuan_name).equals("钻石米会员"));
		assertEquals("全场包邮 9折 3倍米币", text(page, R.id.tequan_mianyouid) + " " + text(page, R.id.tequan_youhuisid)
				+ " " + text(page, R.id.tequan_mibibeisid));
	}

	@Test
	public void withoutLoginTheCentreShowsTheServersRefusal() throws Exception {
		// No key is set on MyApp here, so the server's reply carries a refusal that the screen
		// shows as a toast.
		Robolectric.buildActivity(Member_Center_Activity.class).setup();
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
	}
}
