/*
 * Turns pinch gestures into zoom. Scale begin sets ZOOM, and each scale step passes the detector's
 * factor and focus point to scaleImage, then notifies the matrix listener. Scale end resets to
 * NONE. If the pinch left the scale outside minScale..maxScale, it then animates back to the
 * nearest limit around the view centre.
 */
package com.dramevo.Constant;

import android.view.ScaleGestureDetector;

/**
 * 对Scale的监听类
 * 
 * @see {@link android.view.ScaleGestureDetector.SimpleOnScaleGestureListener}
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	final TouchImageView view;

	ScaleListener(TouchImageView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// 获得当前的ScaleFactor和focus点
		view.scaleImage(detector.getScaleFactor(), detector.getFocusX(),
				detector.getFocusY(), true);

		if (view.matrixChangeListener != null) {
			view.matrixChangeListener.onMatrixChanged();
		}

		// Returning true tells the detector the factor was used, so the next factor is measured
		// from this step.
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		view.setState(ZoomState.ZOOM);
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		super.onScaleEnd(detector);
		view.setState(ZoomState.NONE);
		boolean animateToZoomBoundary = false;
		// E.g. with maxScale 3, a pinch ending at 3.4 animates back to 3; inside the range no
		// animation is posted.
		float targetZoom = view.normalizedScale;

		// 取值
		if (view.normalizedScale > view.maxScale) {
			targetZoom = view.maxScale;
			animateToZoomBoundary = true;
		} else if (view.normalizedScale < view.minScale) {
			targetZoom = view.minScale;
			animateToZoomBoundary = true;
		}

		// 以（view.viewWidth/2, view.viewHeight/2）为中心开始动画
		if (animateToZoomBoundary) {
			ZoomAnimator animation = new ZoomAnimator(view, targetZoom,
					view.viewWidth / 2, view.viewHeight / 2, true);
			view.compatPostOnAnimation(animation);
		}
	}
}
