/*
 * Volley success callback for WebForActivity: prints the response body to standard output, then
 * passes it to splitNonDigits.
 */
package net.galsalin.android.ui.home;

class WebResponseListener implements com.android.volley.Response.Listener<String> {

	final WebForActivity activity;

	WebResponseListener(WebForActivity webForActivity) {
		activity=webForActivity;
	}

	@Override
	public void onResponse(String response) {
		System.out.println(response);
		activity.splitNonDigits(response);
	}
}
