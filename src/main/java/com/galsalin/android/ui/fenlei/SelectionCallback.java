/*
 * Callback that receives a selection's previous text and its new text.
 */
package com.galsalin.android.ui.fenlei;

/**
 * 筛选监听接口
 */

public interface SelectionCallback {
	public void onSelected(String oldText, String newText);
}
