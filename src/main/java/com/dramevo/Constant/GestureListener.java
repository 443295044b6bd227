/*
 * Handles the detected gestures of a TouchImageView. A double tap toggles zoom with a
 * ZoomAnimator, a fling replaces any running FlingRunnable, and a long press or single tap becomes
 * the view's long click or click. Any user doubleTapListener is asked first. Drag and pinch are
 * left to TouchListener and ScaleListener.
 */
package com.dramevo.Constant;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 对Gesture的监听，主要是双击和fling监听，其余的交给TouchListener
 * 
 * @see {@link android.view.GestureDetector.SimpleOnGestureListener}
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {

	final TouchImageView view;

	GestureListener(TouchImageView view) {
		this.view = view;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		boolean consumed = false;

		if (view.doubleTapListener != null) {
			consumed = view.doubleTapListener.onDoubleTap(e);
		}

		// doubleTab事件
		if (view.state == ZoomState.NONE) {
			// 当前为放大则缩小，当前为缩小则放大
			float targetZoom = (view.normalizedScale == view.minScale) ? view.maxScale : view.minScale;
			// The target is maxScale only when the scale equals minScale exactly; any other scale,
			// including a partial zoom, animates back to minScale, centred on the tap point with
			// stretch off.
			ZoomAnimator doubleTap = new ZoomAnimator(view, targetZoom,
					e.getX(), e.getY(), false);
			view.compatPostOnAnimation(doubleTap);

			// Consumed even if the user listener returned false; the built-in zoom runs only in
			// NONE, so a double tap during a pinch or animation leaves zoom unchanged.
			consumed = true;
		}

		return consumed;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		boolean consumed = false;

		if (view.doubleTapListener != null) {
			consumed = view.doubleTapListener.onDoubleTapEvent(e);
		}

		return consumed;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// 取消上一次fling
		if (view.fling != null) {
			// Cancelled first so two flings never drive the matrix at once; cancel resets the
			// state to NONE before the new runnable sets FLING.
			view.fling.cancel();
		}

		// 新建fling对象
		view.fling = new FlingRunnable(view, (int) velocityX, (int) velocityY);
		view.compatPostOnAnimation(view.fling);

		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		view.performLongClick();
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		boolean consumed = false;
		if (view.doubleTapListener != null) {
			consumed = view.doubleTapListener.onSingleTapConfirmed(e);
		} else {
			// Without a user listener, a confirmed single tap is reported as a normal view click.
			consumed = view.performClick();
		}

		return consumed;
	}
}
