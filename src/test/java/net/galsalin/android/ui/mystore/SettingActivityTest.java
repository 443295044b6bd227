/*
 * Tests the settings screen opened from the member hub: checking for and downloading a new
 * version, clearing the browsing history on the server, and logging out. Each test reaches the
 * screen by clicking the hub's setting button and building the activity from the Intent that click
 * started. The fake server's version record, viewed list and sessions are changed before a test
 * and checked after it.
 */
package net.galsalin.android.ui.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dramevo.service.AppUpdateService;

import net.galsalin.android.MallTest;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.custom.dialog.UpdateDialog;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends MallTest {

	private static SettingActivity openFromTheHub() {
		MyStoreActivity hub = Robolectric.buildActivity(MyStoreActivity.class).setup().get();
		hub.findViewById(R.id.buttonSetting).performClick();
		return Robolectric.buildActivity(SettingActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
	}

	/**
	 * Counts the viewed rows of one member. The seed is read afresh on each pass, so the count
	 * follows the server's current list.
	 */
	private int viewed(String memberId) throws Exception {
		int n = 0;
		for (int i = 0; i < server.store.seed.getJSONArray("viewed").length(); i++) {
			// optString keeps a row without a member_id from throwing, and such a row counts for
			// no member.
			n += server.store.seed.getJSONArray("viewed").getJSONObject(i).optString("member_id").equals(memberId) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void offersTheNewVersionAndDownloadsIt() throws Exception {
		SettingActivity page = openFromTheHub();
		page.findViewById(R.id.setting_update).performClick();
		// The version check answers asynchronously, so the update dialog is awaited before it is
		// read.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_ll_update_confirm).performClick();
		// Confirming starts the download service with the apk URL from the server's version
		// record.
		Intent update = shadowOf(page).getNextStartedService();
		assertEquals(AppUpdateService.class.getName(), update.getComponent().getClassName());
		assertEquals("http://www.shop.example/data/upload/client/mall_1.1.apk", update.getStringExtra("Key_Down_Url"));
	}

	@Test
	public void saysThereIsNoNewVersionWhenTheVersionMatches() throws Exception {
		// Sets the server's version to 1.0, which the test name calls the matching version, so
		// only the no-update toast should follow.
		server.store.seed.getJSONObject("version").put("version", "1.0");
		SettingActivity page = openFromTheHub();
		page.findViewById(R.id.setting_update).performClick();
		waitFor(() -> "暂无新版本！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
	}

	@Test
	public void clearsTheMembersBrowsingHistoryOnTheServer() throws Exception {
		login("1");
		// Member 2's count is taken first, so the test can show that the clear removes only member
		// 1's rows.
		int others = viewed("2");
		SettingActivity page = openFromTheHub();
		page.findViewById(R.id.setting_clear_history).performClick();
		waitFor(() -> "清除历史成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, viewed("1"));
		assertEquals(others, viewed("2"));
	}

	@Test
	public void withoutLoginTheHistoryIsKeptAndLogoutIsHidden() throws Exception {
		int before = viewed("1");
		SettingActivity page = openFromTheHub();
		// Without a login the logout entry is hidden. Clearing is refused with a toast, and the
		// server's list is unchanged.
		assertEquals(View.GONE, page.findViewById(R.id.setting_logout).getVisibility());
		page.findViewById(R.id.setting_clear_history).performClick();
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before, viewed("1"));
	}

	@Test
	public void logsOutOnTheServerAndTellsTheHub() throws Exception {
		String key = login("1");
		SettingActivity page = openFromTheHub();
		page.findViewById(R.id.setting_logout).performClick();
		// The screen finishes and the login key is emptied at once, but the broadcast and the
		// server's logout come later, hence the wait.
		assertTrue(page.isFinishing());
		assertEquals("", ((MyApp) RuntimeEnvironment.getApplication()).getLoginKey());
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "updateuers".equals(i.getAction())));
		// The server no longer keeps a session under the key that login returned.
		assertFalse(server.store.sessions.containsKey(key));
	}
}
