/*
 * Starts the about screen, checks its version label, and checks that tapping the back control
 * finishes the activity.
 */
package net.galsalin.android.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutActivityTest extends MallTest {

	@Test
	public void showsTheVersionAndGoesBack() {
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("版本 1.0", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());
		activity.findViewById(R.id.about_back).performClick();
		// isFinishing becomes true once finish() has been called, so this shows the back click
		// ended the screen.
		assertTrue(activity.isFinishing());
	}
}
