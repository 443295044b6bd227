/*
 * Declares a single no-argument callback, onAction.
 */
package net.galsalin.android.ui.type;

public interface OnActionListener
{
    public abstract void onAction();
}
