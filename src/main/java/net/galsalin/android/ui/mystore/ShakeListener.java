/*
 * Callback fired by ShakeSensorDetector when a movement passes its shake threshold.
 */
package net.galsalin.android.ui.mystore;

public interface ShakeListener {
	public  void onShake();
}
