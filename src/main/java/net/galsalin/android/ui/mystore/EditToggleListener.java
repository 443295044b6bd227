/*
 * Toggles the favorites adapter between edit mode and normal mode and sets the button label to
 * match. It then notifies the adapter so the visible rows are redrawn in the new mode.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class EditToggleListener implements View.OnClickListener {
	final FavoritesListActivity activity;
	EditToggleListener(FavoritesListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(activity.favoritesAdapter.isEditable()) {
			activity.favoritesAdapter.setEditable(false);
			activity.editButton.setText("编辑");
		} else {
			activity.favoritesAdapter.setEditable(true);
			activity.editButton.setText("完成");
		}
		activity.favoritesAdapter.notifyDataSetChanged();
	}
}
