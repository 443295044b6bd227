/*
 * Single callback that the touch, scale, fling and zoom-animation code invoke after each step that
 * can alter the image matrix.
 */
package com.dramevo.Constant;

/**
 * 仅仅一个函数的监听
 */
public interface OnMatrixChangedListener {
	public void onMatrixChanged();
}
