/*
 * Adds no behaviour of its own; the constructor only passes the context and attributes up so the
 * view can be inflated from XML.
 */
package com.dramevo.Constant;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页等页面使用的展开高度的ListView，与net.galsalin.android.ui.custom.MyListView相同
 */
public class MyListView extends net.galsalin.android.ui.custom.MyListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
