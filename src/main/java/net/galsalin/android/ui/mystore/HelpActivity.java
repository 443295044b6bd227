/*
 * Help screen: onCreate wires the back button to HelpCloseClickListener and loads document id 1,
 * built on Constants.MAIN_URL, into the layout's WebView.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import net.talranor.android.R;
import net.galsalin.android.common.Constants;

/** 帮助中心: the mall's help document. */
public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		findViewById(R.id.help_back).setOnClickListener(new HelpCloseClickListener(this));
		((WebView) findViewById(R.id.help_webview)).loadUrl(Constants.MAIN_URL + "index.php?act=document&id=1");
	}
}
