/*
 * Callback for a like tap: entry URL, row position and current liked state.
 */
package com.dramevo.adapter;

public interface OnLikeClickListener {
	void onLikeClick(String url, int position, boolean isLiked);
}
