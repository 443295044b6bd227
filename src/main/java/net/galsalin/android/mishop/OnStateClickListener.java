/*
 * Callback that receives a single true or false state on click.
 */
package net.galsalin.android.mishop;

public interface OnStateClickListener {
	
	public void click(boolean state);
}
