/*
 * Measures each visible child and starts a new line when the next child plus the horizontal gap
 * would overrun the width left after padding. onLayout repeats the same break test in absolute
 * coordinates, so positions follow the lines found while measuring. Each line is as tall as its
 * tallest child, children sit at the top of their line, and GONE children take no space.
 */
package com.dramevo.Constant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子View从左到右排列，一行放不下时换到下一行
 */
public class BGAFlowLayout extends ViewGroup {

	// 子View之间的横向、纵向间距
	private int horizontalChildGap;
	private int verticalChildGap;

	public BGAFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		horizontalChildGap = dp2px(context, 10);
		verticalChildGap = dp2px(context, 10);
	}

	public static int dp2px(Context context, float dpValue) {
		// The 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, so 28px.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// An UNSPECIFIED width sets no limit, so every child stays on one line.
		int maxLineWidth = (widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize)
				- getPaddingLeft() - getPaddingRight();

		int lineWidth = 0;
		int lineHeight = 0;
		int usedWidth = 0;
		int totalHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			// lineWidth > 0 keeps the first child of a line on that line even when it alone is
			// wider than the limit. Example: with a limit of 300, a gap of 10 and three 120px
			// children, lines grow to 120, then 250; then 250 + 10 + 120 = 380 > 300, so the third
			// child opens line two.
			if (lineWidth > 0 && lineWidth + horizontalChildGap + childWidth > maxLineWidth) {
				// 换行
				usedWidth = Math.max(usedWidth, lineWidth);
				totalHeight += lineHeight + verticalChildGap;
				lineWidth = childWidth;
				lineHeight = childHeight;
			} else {
				lineWidth += (lineWidth > 0 ? horizontalChildGap : 0) + childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
		}
		usedWidth = Math.max(usedWidth, lineWidth);
		totalHeight += lineHeight;

		// EXACTLY keeps the given width. AT_MOST and UNSPECIFIED use the widest line plus padding,
		// and AT_MOST caps that at the given size.
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize
				: usedWidth + getPaddingLeft() + getPaddingRight();
		if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, widthSize);
		}
		setMeasuredDimension(width, resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(),
				heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			// left already includes the gap after the previous child, so this matches the
			// measuring test lineWidth + gap + childWidth > limit.
			if (left > getPaddingLeft() && left + childWidth > maxRight) {
				left = getPaddingLeft();
				top += lineHeight + verticalChildGap;
				lineHeight = 0;
			}
			child.layout(left, top, left + childWidth, top + childHeight);
			left += childWidth + horizontalChildGap;
			lineHeight = Math.max(lineHeight, childHeight);
		}
	}
}
