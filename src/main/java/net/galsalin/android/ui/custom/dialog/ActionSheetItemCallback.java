/*
 * Callback run when an action-sheet item is tapped. It receives the item's 1-based position.
 */
package net.galsalin.android.ui.custom.dialog;

/**
 * item项点击回调
 */
public interface ActionSheetItemCallback{

	public void onClick(int which);

}
