/*
 * Callback interface that delivers an int index value to a listener.
 */
package net.galsalin.android.ui.custom;

public interface OnIndexChangeListener{
	
	public abstract void onIndexChanged(int number);
	
}
