/*
 * Sets the about layout, wires the back button, and fills the version line with "版本 " plus the
 * versionName that PackageManager reports for this package.
 */
package net.galsalin.android.ui.more;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import net.talranor.android.R;

/** About page: the app's name and version, and a back button. */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		findViewById(R.id.about_back).setOnClickListener(new BackClickListener(this));
		try {
			((TextView) findViewById(R.id.about_version)).setText("版本 "
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// Only a failed lookup of the app's own package ends up here, and the version view
			// then keeps its layout text.
			e.printStackTrace();
		}
	}
}
