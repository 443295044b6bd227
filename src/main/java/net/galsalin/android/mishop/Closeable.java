/*
 * Contract for an object that can be told to close; nothing here says what closing releases.
 */
package net.galsalin.android.mishop;

public interface Closeable {
	public void close();
}
