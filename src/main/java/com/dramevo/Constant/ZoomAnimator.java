/*
 * Runs a 500 ms zoom on the view's animation frames. The constructor records the start scale, the
 * target scale and the bitmap point under the focus, and sets ANIMATE_ZOOM. Each run eases
 * progress from elapsed time and scales by the ratio needed to reach the interpolated scale. It
 * then translates so the focus pixel slides from its start screen position toward the view centre.
 * It reposts until progress reaches 1, then restores NONE.
 */
package com.dramevo.Constant;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * A simple class to make a smooth zoom transtition animation for
 * TouchImageViews.
 */
class ZoomAnimator implements Runnable {

	/**
	 * A float, so elapsed / ZOOM_TIME is a fractional division.
	 */
	private static final float ZOOM_TIME = 500; // Animation时间，单位:ms

	final TouchImageView view;

	// 开始时间
	private long startTime;

	// 开始Scale、目标Scale
	private float startScale;
	private float targetScale;

	// 开始和结束
	private PointF startPoint;
	private PointF endPoint;

	// 当前点
	private float focusX;
	private float focusY;

	// 是否拉伸匹配
	private boolean stretch;

	// 插入器
	private AccelerateDecelerateInterpolator interpolator;

	/**
	 * 构造函数
	 * 
	 * @param imageView
	 *            ImageView对象
	 * @param targetScale
	 *            目标Scale
	 * @param focusX
	 *            当前点X
	 * @param focusY
	 *            当前点Y
	 * @param stretch
	 *            是否拉伸匹配
	 */
	ZoomAnimator(TouchImageView imageView, float targetScale, float focusX,
			float focusY, boolean stretch) {
		this.view = imageView;

		// 插入器
		this.interpolator = new AccelerateDecelerateInterpolator();

		// 状态为ANIMATE
		view.setState(ZoomState.ANIMATE_ZOOM);

		// 设置开始时间，开始、目标Scale
		this.startTime = System.currentTimeMillis();
		this.startScale = view.normalizedScale;
		this.targetScale = targetScale;
		this.stretch = stretch;

		// The focus is kept in bitmap coordinates so it stays on the same image pixel while the
		// scale changes; startPoint is where that pixel sits on screen now.
		PointF bitmapPoint = view.transformCoordTouchToBitmap(focusX, focusY, false);
		this.focusX = bitmapPoint.x;
		this.focusY = bitmapPoint.y;
		startPoint = view.transformCoordBitmapToTouch(this.focusX, this.focusY);
		// Integer division: a 1081-wide view gives a target x of 540.
		endPoint = new PointF(view.viewWidth / 2, view.viewHeight / 2);
	}

	/**
	 * 计算当前执行进度
	 * 
	 * @return float
	 */
	private float getProgress() {
		float elapsed = System.currentTimeMillis() - startTime;
		// Clamped to 1 so a late frame still ends exactly on the target; e.g. 250 ms elapsed gives
		// 0.5, which the accelerate-decelerate curve also maps to 0.5.
		float progress = Math.min(1f, elapsed / ZoomAnimator.ZOOM_TIME);
		return interpolator.getInterpolation(progress);
	}

	/**
	 * 对象运动函数
	 * 
	 * @param progress
	 *            当前执行进度
	 */
	private void applyTranslation(float progress) {
		// Linear between startPoint and endPoint by eased progress; the deltas move the focus
		// pixel from where scaling left it to this point.
		float fitTransX = (float) ((endPoint.x - startPoint.x) * progress + startPoint.x);
		float fitTransY = (float) ((endPoint.y - startPoint.y) * progress + startPoint.y);
		PointF point = view.transformCoordBitmapToTouch(focusX, focusY);
		float detaTransX = fitTransX - point.x, detaTransY = fitTransY
				- point.y;
		view.matrix.postTranslate(detaTransX, detaTransY);
	}

	/**
	 * 计算需要缩放的大小
	 * 
	 * @param progress
	 *            当前执行进度
	 * @return double
	 */
	private double computeZoom(float progress) {
		float initialScale = (float) (startScale + progress
				* (targetScale - startScale));
		// A factor relative to the current normalizedScale, the same kind of value ScaleListener
		// passes; e.g. start 1, target 3, progress 0.5 wants 2, and at a current 1.8 this returns
		// about 1.11.
		return (double) initialScale / view.normalizedScale;
	}

	@Override
	public void run() {
		float progress = getProgress();
		double deltaScale = computeZoom(progress);
		view.scaleImage(deltaScale, focusX, focusY, stretch);
		applyTranslation(progress);

		// 需要以此设置缩放的bound
		view.fixScaleTrans();
		view.setImageMatrix(view.matrix);
		if (view.matrixChangeListener != null) {
			view.matrixChangeListener.onMatrixChanged();
		}

		// The final frame, at progress 1, restores NONE so taps and drags act again.
		if (progress < 1f) {
			// 动画没有完成，继续
			view.compatPostOnAnimation(this);
		} else {
			view.setState(ZoomState.NONE);
		}
	}
}
