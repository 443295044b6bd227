/*
 * Callback interface that delivers a float progress value to a listener.
 */
package net.galsalin.android.ui.custom;

public interface OnProgressListener{
	
	public void onProgress(float progress);

}
