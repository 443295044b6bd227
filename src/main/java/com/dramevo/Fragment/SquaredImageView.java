/*
 * Forces the view's height to equal its measured width, so it always lays out square whatever
 * height the parent allows.
 */
package com.dramevo.Fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

final class SquaredImageView extends ImageView {

	public SquaredImageView(Context context, AttributeSet attrsSet) {
		super(context, attrsSet);
	}

	// 以测得的宽度作为边长，使控件保持正方形
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int size = getMeasuredWidth();
		setMeasuredDimension(size, size);
	}
}
