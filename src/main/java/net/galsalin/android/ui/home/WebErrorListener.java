package net.galsalin.android.ui.home;

/**
 * Errors from the request are dropped here; no message, retry or log follows.
 */
class WebErrorListener implements com.android.volley.w {
	final WebForActivity activity;

	WebErrorListener(WebForActivity webForActivity) {
		activity = webForActivity;
	}

    @Override
    public void a(com.android.volley.ac error) {
        // errors are ignored
    }
}
