/*
 * Animates a fling of the zoomed image. The constructor sets FLING state and starts a scroller
 * from the matrix's current translation, bounded so the image edges cannot pull inside the view.
 * Each run then applies that frame's change in position to the matrix and reposts itself while the
 * scroller still moves. A touch down or a new fling calls cancel, which returns the state to NONE.
 */
package com.dramevo.Constant;

import android.graphics.Matrix;

/**
 * 与GestureDetector.OnGestureListener的onFling方法对应，处理甩动动画的Runnable,
 * 触摸按下或新的甩动会取消它的执行
 */
class FlingRunnable implements Runnable {

	// scroller对象
	CompatScroller scroller;
	/**
	 * Scroller position already applied to the matrix; run translates by the difference from this,
	 * not by the absolute position.
	 */
	int lastX;
	int lastY;

	final TouchImageView view;

	FlingRunnable(TouchImageView view, int velocityX, int velocityY) {
		this.view = view;

		view.setState(ZoomState.FLING);
		scroller = new CompatScroller(view, view.context);
		view.matrix.getValues(view.matrixValues);

		int startX = (int) view.matrixValues[Matrix.MTRANS_X];
		int startY = (int) view.matrixValues[Matrix.MTRANS_Y];
		int minX, maxX, minY, maxY;

		// 设置minX, maxX, minY, maxY
		if (view.getImageWidth() > view.viewWidth) {
			// For a wider image the translation ranges from viewWidth - imageWidth up to 0; e.g.
			// view 1080 and image 1620 give -540..0.
			minX = view.viewWidth - (int) view.getImageWidth();
			maxX = 0;
		} else {
			// When the image fits, min and max equal the start, so the fling cannot move it on
			// this axis.
			minX = maxX = startX;
		}

		if (view.getImageHeight() > view.viewHeight) {
			minY = view.viewHeight - (int) view.getImageHeight();
			maxY = 0;
		} else {
			minY = maxY = startY;
		}

		// 开始甩动
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY,
				maxY);

		lastX = startX;
		lastY = startY;
	}

	/**
	 * Guarded because run sets scroller to null once the fling has finished, after which cancel
	 * leaves the state alone.
	 */
	public void cancel() {
		if (scroller != null) {
			view.setState(ZoomState.NONE);
			scroller.forceFinished(true);
		}
	}

	@Override
	public void run() {
		if (view.matrixChangeListener != null) {
			view.matrixChangeListener.onMatrixChanged();
		}

		// A finished scroller is dropped here, which also makes later cancel calls do nothing.
		if (scroller.isFinished()) {
			scroller = null;
			return;
		}

		if (scroller.computeScrollOffset()) {
			int currX = scroller.getCurrX();
			int currY = scroller.getCurrY();
			int deltaX = currX - lastX;
			int deltaY = currY - lastY;
			lastX = currX;
			lastY = currY;

			view.matrix.postTranslate(deltaX, deltaY);
			view.fixTrans();
			view.setImageMatrix(view.matrix);

			// Reposted only while computeScrollOffset reports movement; otherwise the runnable
			// simply stops.
			view.compatPostOnAnimation(this);
		}
	}
}
