package net.galsalin.android.ui.type;

/** Told by ScrollViewtest when its content is pulled up past the bottom. */
public interface DragListViewListener {
	void onAction();
}
