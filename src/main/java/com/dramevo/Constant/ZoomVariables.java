/*
 * Plain holder bundling a view with its current scale, minimum and maximum scale, and scale type.
 * The constructor stores each argument as given, and every field but the view stays public and
 * mutable.
 */
package com.dramevo.Constant;

import android.widget.ImageView;

/**
 * 存储Zoom的各种状态信息
 */
class ZoomVariables {

    final TouchImageView view;

	//当前的Scale、最小、最大Scale、ImageView的ScaleType
	public float saveScale;
	public float minScale;
	public float maxScale;
	public ImageView.ScaleType scaleType;

	public ZoomVariables(TouchImageView view, float saveScale, float minScale, float maxScale, ImageView.ScaleType scaleType) {
        this.view = view;
		this.saveScale = saveScale;
		this.minScale = minScale;
		this.maxScale = maxScale;
		this.scaleType = scaleType;
	}
}
