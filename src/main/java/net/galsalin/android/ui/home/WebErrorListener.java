/*
 * Error side of a Volley request made for WebForActivity; it holds the activity passed in at
 * construction.
 */
package net.galsalin.android.ui.home;

class WebErrorListener implements com.android.volley.Response.ErrorListener {
	final WebForActivity activity;

	WebErrorListener(WebForActivity webForActivity) {
		activity = webForActivity;
	}

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // errors are ignored
    }
}
