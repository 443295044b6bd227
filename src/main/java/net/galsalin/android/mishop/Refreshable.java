/*
 * Contract for an object that can be asked to reload its content.
 */
package net.galsalin.android.mishop;

public interface Refreshable {
	public void refresh();
}
