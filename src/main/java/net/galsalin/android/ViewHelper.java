package net.galsalin.android;

import android.content.Context;

/** Made by the goods screens for their lists; they call nothing on it. */
public class ViewHelper {

	public ViewHelper(Context context) {
	}
}
