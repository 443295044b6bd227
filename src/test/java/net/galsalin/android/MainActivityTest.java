/*
 * Checks MainActivity's tab bar and its update offer. The home tab starts checked, and the order
 * tab is refused without a login. A click on the order tab inside a WebForActivity page switches
 * MainActivity to its order tab. A server version that differs from the app's leads to an
 * UpdateDialog, whose confirm starts AppUpdateService to download the package the server names.
 */
package net.galsalin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import com.dramevo.service.AppUpdateService;

import java.io.File;

import net.galsalin.android.common.AppPaths;
import net.galsalin.android.ui.home.WebForActivity;
import net.galsalin.android.ui.custom.dialog.UpdateDialog;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends MallTest {

	/**
	 * Waits until the version check has reached the server, then moves the clock 300 ms and runs
	 * the looper once more. Any dialog the reply triggers has then had its chance to show, which
	 * the no-update test relies on before asserting.
	 */
	private MainActivity openMain() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> server.store.hits.stream().anyMatch(h -> h.contains("op=apk_version")));
		idleFor(300);
		waitFor(() -> true);
		return activity;
	}

	@Test
	public void opensWithItsTabBarAndRefusesTheOrderTabWithoutALogin() throws Exception {
		MainActivity activity = openMain();
		assertTrue(((RadioButton) activity.findViewById(R.id.main_tab_home)).isChecked());
		activity.findViewById(R.id.main_tab_orderlist).performClick();
		assertEquals("您还没有登录喔~！", ShadowToast.getTextOfLatestToast());
		// The refusal leaves the order radio unchecked and currentTab still on home.
		assertFalse(((RadioButton) activity.findViewById(R.id.main_tab_orderlist)).isChecked());
		assertEquals("home", activity.currentTab);
	}

	@Test
	public void theWebPagesOrderTabShowsTheOrderTab() throws Exception {
		login("1");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent web = new Intent(activity, WebForActivity.class).putExtra("weburl", "http://www.shop.example/wap/tmpl/index.html");
		// The click is made on the web page's own order tab, but the assertions read the
		// MainActivity built above.
		Robolectric.buildActivity(WebForActivity.class, web).setup().get().findViewById(R.id.main_tab_orderlist).performClick();
		// Lets posted or delayed work from the click run before the current tab is read.
		idleFor(10);
		assertEquals("order", activity.getTabHost().getCurrentTabTag());
		assertEquals("order", activity.currentTab);
	}

	@Test
	public void offersTheUpdateWhenTheServersVersionDiffersAndDownloadsIt() throws Exception {
		// The seeded server version differs from the app's, so the dialog appears without any
		// extra setup.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_ll_update_confirm).performClick();
		Intent update = shadowOf(activity).getNextStartedService();
		assertEquals(AppUpdateService.class.getName(), update.getComponent().getClassName());
		assertEquals("http://www.shop.example/data/upload/client/mall_1.1.apk", update.getStringExtra("Key_Down_Url"));

		// handleIntent runs the service's work on the test thread, so the file exists when it
		// returns.
		Robolectric.buildIntentService(AppUpdateService.class, update).handleIntent();
		// The package is saved under AppPaths.basePath with the file name the download address
		// ends with. A non-empty file shows the download ran.
		assertTrue(new File(AppPaths.basePath, "mall_1.1.apk").length() > 0);
	}

	@Test
	public void offersNoUpdateWhenTheVersionMatches() throws Exception {
		// Setting the server's version to 1.0 makes it match the app, so no dialog should appear.
		server.store.seed.getJSONObject("version").put("version", "1.0");
		openMain();
		assertNull(ShadowDialog.getLatestDialog());
	}
}
