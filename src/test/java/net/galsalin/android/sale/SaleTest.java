package net.galsalin.android.sale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Arrays;
import java.util.HashSet;

import net.galsalin.android.MainActivity;
import net.galsalin.android.MallTest;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.mystore.MyStoreActivity;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The seller back office: member 1 (store 1) logged in as a seller, as the login keeps it. */
abstract class SaleTest extends MallTest {

	/**
	 * The screens' AsyncTasks run their work at once on the thread that starts them: their lists share
	 * one data list with the adapter shown, which a load running beside the test's layout passes would change.
	 */
	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Logs the member in with its shop flag, as the login's answer sets them. */
	void seller(String memberId) throws Exception {
		login(memberId);
		((MyApp) RuntimeEnvironment.getApplication()).setIsSeller(1);
	}

	/** The seller centre, opened from the member tab's "my shop" button. */
	Sale_C_Acitivity openCenter() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Activity hub = openTab(main, R.id.main_tab_mystore, MyStoreActivity.class);
		hub.findViewById(R.id.changeob).performClick();
		return open(hub, Sale_C_Acitivity.class);
	}

	/** Opens the screen that the activity started last, checking that it is the one expected. */
	static <T extends Activity> T open(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	static String text(Activity activity, int id) {
		return text(activity.findViewById(id));
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** The row the list's adapter makes for an item (after the list's headers), as the list would show it. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}

	/** The goods names shown in a goods list. */
	static String names(ListView list) {
		ListAdapter adapter = list.getAdapter();
		String names = "";
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			if (row.findViewById(R.id.sale_goods_name) != null) {
				names += text(row.findViewById(R.id.sale_goods_name)) + ";";
			}
		}
		return names;
	}

	/** The texts of one view of each row of a list. */
	static String column(ListView list, int id) {
		String texts = "";
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
			texts += text(row(list, i).findViewById(id)) + ";";
		}
		return texts;
	}

	/** Hands the finished screen's result back to the screen that opened it for a result. */
	static void returnResult(Activity from, Activity to) {
		ShadowActivity finished = shadowOf(from);
		shadowOf(to).receiveResult(from.getIntent(), finished.getResultCode(), finished.getResultIntent());
	}

	/** Pulls the list up at its end, as the user does to load the next page. */
	@SuppressWarnings("unchecked")
	static void pullUp(PullToRefreshListView list) {
		((PullToRefreshBase.OnRefreshListener2<ListView>) ReflectionHelpers.getField(list, "mOnRefreshListener2")).onPullUpToRefresh(list);
	}

	/** How many different texts a column holds. */
	static int distinct(String column) {
		return new HashSet<>(Arrays.asList(column.split(";"))).size();
	}

	JSONObject row(String table, String field, String value) throws Exception {
		return server.store.find(table, field, value);
	}
}
