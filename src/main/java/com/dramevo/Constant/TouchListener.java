/*
 * Main touch handler. Each event is first fed to the scale and gesture detectors. Then, while the
 * state is NONE, DRAG or FLING, a down starts a drag and cancels any fling, a move translates the
 * matrix by the finger's movement, and an up ends the drag. After every event the matrix is set on
 * the view and the user touch listener and matrix listener are notified.
 */
package com.dramevo.Constant;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {

	final TouchImageView view;

	// 上一次的触摸点
	private PointF lastTouch;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 先捕获事件
		view.scaleDetector.onTouchEvent(event);
		view.gestureDetector.onTouchEvent(event);

		// 触摸当前点
		PointF currentTouch = new PointF(event.getX(), event.getY());

		// 处理DRAG
		if (view.state == ZoomState.NONE || view.state == ZoomState.DRAG
				|| view.state == ZoomState.FLING) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: // 按下
				lastTouch.set(currentTouch);
				if (view.fling != null) {
					view.fling.cancel();
				}
				view.setState(ZoomState.DRAG);
				break;

			case MotionEvent.ACTION_POINTER_UP: // 多点松开
			case MotionEvent.ACTION_UP: // 松开
				view.setState(ZoomState.NONE);
				break;

			case MotionEvent.ACTION_MOVE: // 移动
				// Moves act only in DRAG, so after a pinch ends in NONE, moves do nothing until a
				// new down.
				if (view.state == ZoomState.DRAG) {
					float deltaX = currentTouch.x - lastTouch.x;
					float deltaY = currentTouch.y - lastTouch.y;
					float fixTransX = view.getFixDragTrans(deltaX, view.viewWidth,
							view.getImageWidth());
					float fixTransY = view.getFixDragTrans(deltaY, view.viewHeight,
							view.getImageHeight());
					view.matrix.postTranslate(fixTransX, fixTransY);
					view.fixTrans();
					lastTouch.set(currentTouch.x, currentTouch.y);
				}
				break;
			}
		}

		view.setImageMatrix(view.matrix);

		// 如果定义了用户监听器，则通知它
		if (view.userTouchListener != null) {
			view.userTouchListener.onTouch(v, event);
		}

		if (view.matrixChangeListener != null) {
			view.matrixChangeListener.onMatrixChanged();
		}

		// Returning true keeps this listener receiving the rest of each gesture's events.
		return true; // 自行处理全部事件
	}

	TouchListener(TouchImageView view) {
		this.view = view;
		lastTouch = new PointF();
	}
}
