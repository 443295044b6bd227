/*
 * Checks that the micro-shop page reacts to a connectivity broadcast. With the Robolectric
 * connectivity shadow reporting no network, sending CONNECTIVITY_CHANGE makes the page add its
 * error view, and clicking that view's back image finishes the activity. network must run before
 * the broadcast so the receiver reads the disconnected state when it runs.
 */
package net.galsalin.android.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import net.galsalin.android.MallTest;
import net.galsalin.android.mishop.MishopShowActivity;
import net.selrozo.model.CategoryInfo;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The receiver as the micro-shop's shop page registers it: the network going away shows the error page. */
public class NetworkErrorReceiverTest extends MallTest {

	/**
	 * Sets both Wi-Fi and mobile in the ConnectivityManager shadow, so whichever type the receiver
	 * queries reports the same state; false gives DISCONNECTED for both detailed and plain state,
	 * with subtype 0 and the network marked available.
	 */
	private static void network(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
					: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		}
	}

	@Test
	public void losingTheNetworkShowsTheErrorPageWhoseBackCloses() {
		network(false);
		CategoryInfo store = new CategoryInfo();
		store.setType("数码专营店");
		store.setItems(new ArrayList<>());
		// The store has no items and shop id "2", which is enough for the page to build without
		// any goods.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MishopShowActivity.class).putExtra("store", store).putExtra("shopid", "2");
		MishopShowActivity activity = Robolectric.buildActivity(MishopShowActivity.class, intent).setup().get();
		// The network is already off, yet no error view exists after setup, so the page does not
		// check the network on start; only the broadcast brings the error page.
		assertNull(activity.findViewById(R.id.errorimageBack));

		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		// Lets the queued broadcast reach the receiver before the error view is looked up.
		idleFor(0);
		assertNotNull(activity.findViewById(R.id.errorimageBack));
		activity.findViewById(R.id.errorimageBack).performClick();
		assertTrue(activity.isFinishing());
	}
}
