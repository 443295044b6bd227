/*
 * showText sets up a single line, marquee ellipsizing and endless repeats (-1) before setting the
 * text. It then selects the view so the text scrolls without needing focus.
 */
package com.dramevo.ui.MarqueeView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行跑马灯文字：showText后文字在一行内不停地横向滚动
 */
public class MarqueeView extends TextView {

	public MarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showText(String text) {
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
		setText(text);
		// 跑马灯只在选中（或获得焦点）时滚动
		setSelected(true);
	}
}
