/*
 * Walks the app screen by screen from StartActivity and prints each screen's visible views instead
 * of asserting anything. At each step it waits up to 8 s of wall-clock time for the screen to
 * start another activity, prints the screen, and builds the next one from the recorded Intent. The
 * walk stops after five screens or when no activity is started. For MainActivity it also builds
 * and prints the activity held by the current tab.
 */
package net.galsalin.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the program in its host: the launcher StartActivity with MyApp against the stand-in
 * server, then each screen it hands on to, printing what each shows.
 * mvn test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class RunApp extends MallTest {

	@Test
	public void run() throws Exception {
		Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
		// At most five screens are walked, so a loop between screens cannot run forever.
		for (int i = 0; i < 5 && screen != null; i++) {
			Activity current = screen;
			long end = System.currentTimeMillis() + 8000;
			// Each pass runs posted work and moves the clock 500 ms, so countdowns and timers fire
			// within the 8 s wall-clock limit.
			while (shadowOf(current).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
				waitFor(() -> true);
				idleFor(500);
				Thread.sleep(50);
			}
			System.out.println("== " + current.getClass().getName());
			print(current.getWindow().getDecorView(), "  ");
			if (current instanceof MainActivity) {
				// the host's TabHost keeps the tab's Intent without starting it: start it here
				Intent tab = shadowOf(shadowOf(((MainActivity) current).getTabHost()).getCurrentTabSpec()).getContentAsIntent();
				// Resolves the tab's class by name from its Intent; asSubclass throws
				// ClassCastException if the class is not an Activity.
				Activity home = Robolectric.buildActivity(Class.forName(tab.getComponent().getClassName()).asSubclass(Activity.class), tab).setup().get();
				waitFor(() -> true);
				// The real sleep gives background network threads time to answer, and the looper
				// is run again afterwards to apply their replies.
				Thread.sleep(2000);
				waitFor(() -> true);
				System.out.println("== tab " + home.getClass().getName());
				print(home.getWindow().getDecorView(), "  ");
			}
			// If nothing was started within the limit, next is null and the walk ends.
			Intent next = shadowOf(current).getNextStartedActivity();
			screen = next == null ? null : (Activity) Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
	}

	private static void print(View view, String indent) {
		// Hidden views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// A view without an id has View.NO_ID, which is negative, so the > 0 test leaves it out;
		// other ids are printed by their resource entry name.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		// Views with neither text nor an id are not printed, but their children are still visited.
		if (!text.isEmpty() || !id.isEmpty()) {
			System.out.println(indent + view.getClass().getSimpleName() + id + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
