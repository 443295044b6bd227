/*
 * Gives one fling-scroller API at every platform level. Below API 9 it holds a Scroller, otherwise
 * an OverScroller, and the compat flag chosen once in the constructor routes each call to
 * whichever one exists. FlingRunnable starts it with fling, calls computeScrollOffset on each
 * frame before reading getCurrX and getCurrY, and stops it with forceFinished.
 */
package com.dramevo.Constant;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * API 9以下使用Scroller，否则使用OverScroller
 * 
 * @see {@link Scroller#fling(int, int, int, int, int, int, int, int)}
 * @see {@link android.widget.OverScroller#fling(int, int, int, int, int, int, int, int)}
 */
@TargetApi(9)
class CompatScroller {

	final TouchImageView imageView;

	/**
	 * True only below API 9. Exactly one of scroller and overScroller is non-null, and this flag
	 * says which, so it must not change after construction.
	 */
	boolean compat;
	Scroller scroller;
	OverScroller overScroller;

	public CompatScroller(TouchImageView imageView, Context context) {
		this.imageView = imageView;

		if (Build.VERSION.SDK_INT < 9) {
			compat = true;
			scroller = new Scroller(context);
		} else {
			compat = false;
			overScroller = new OverScroller(context);
		}
	}

	/**
	 * Arguments go straight through; the min and max pairs clamp where the fling can come to rest
	 * on each axis.
	 */
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY) {
		if (compat) {
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
					minY, maxY);
		} else {
			overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
					minY, maxY);
		}
	}

	public void forceFinished(boolean finished) {
		if (compat) {
			scroller.forceFinished(finished);
		} else {
			overScroller.forceFinished(finished);
		}
	}

	public boolean isFinished() {
		if (compat) {
			return scroller.isFinished();
		} else {
			return overScroller.isFinished();
		}
	}

	/**
	 * Advances the animation to the current time and returns false once the fling has ended, so
	 * the current position must be read after this call.
	 */
	public boolean computeScrollOffset() {
		boolean result = false;

		if (compat) {
			result = scroller.computeScrollOffset();
		} else {
			result = overScroller.computeScrollOffset();
		}

		return result;
	}

	public int getCurrX() {
		if (compat) {
			return scroller.getCurrX();
		} else {
			return overScroller.getCurrX();
		}
	}

	public int getCurrY() {
		if (compat) {
			return scroller.getCurrY();
		} else {
			return overScroller.getCurrY();
		}
	}
}
