/*
 * Callback that receives one String result through onResult.
 */
package net.galsalin.android.sale;

public interface ResultCallback {
	void onResult(String result);
}
