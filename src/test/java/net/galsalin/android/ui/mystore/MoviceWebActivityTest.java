/*
 * Checks the movie web screen, which is started directly by an Intent carrying the loginkey and
 * title extras. With a logged-in key, the served page HTML is loaded into the WebView and the
 * title is shown. The progress dialog closes when progress reaches 100, and link taps are loaded
 * in the same WebView. With no server, the screen reports the failed connection.
 */
package net.galsalin.android.ui.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The movie page: nothing in the program opens it, so it starts by Intent with the key and title it reads. */
public class MoviceWebActivityTest extends MallTest {

	private MoviceWebActivity open(String key) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviceWebActivity.class)
				.putExtra("loginkey", key).putExtra("title", "电影");
		return Robolectric.buildActivity(MoviceWebActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheServedMoviePageAndClosesItsDialogWhenThePageIsLoaded() throws Exception {
		MoviceWebActivity page = open(login("1"));
		assertEquals("电影", ((TextView) page.findViewById(R.id.webtitlename)).getText().toString());
		WebView web = page.findViewById(R.id.webViewactivity);
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertEquals(server.store.seed.getJSONObject("movie").getString("html"), shadowOf(web).getLastLoadDataWithBaseURL().data);
		// The dialog is shown by hand so that the progress callback at 100 has an open dialog to
		// close.
		page.progressDialog.show();
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		waitFor(() -> !page.progressDialog.isShowing());
		// shouldOverrideUrlLoading returns true, meaning the client handled the link, and the
		// WebView then loads that same URL itself.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.shop.example/wap/movie.html"));
		assertEquals("http://www.shop.example/wap/movie.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void withTheServerDownItSaysTheConnectionFailed() throws Exception {
		// With the server stopped, the screen's request fails, so the failure toast appears and
		// the progress dialog is left closed.
		server.stop();
		server = null;
		MoviceWebActivity page = open("");
		waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.progressDialog.isShowing());
	}
}
