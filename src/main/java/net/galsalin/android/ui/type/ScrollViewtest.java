/*
 * A ScrollView whose first child can be dragged past the top or bottom scroll edge and springs
 * back on release. onTouchEvent feeds each event to handleTouchMove before normal scrolling; at an
 * edge the first move saves the child's resting bounds in originalRect and later moves shift it by
 * half the finger movement. On release a non-empty originalRect triggers resetPosition, which
 * animates back and empties the rect.
 */
package net.galsalin.android.ui.type;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 可下拉的ScrollView
 */
public class ScrollViewtest extends ScrollView {

    // 上一次触摸的Y坐标
    private float lastY;
    // 需要伸缩的内容
    private View childView;
    // 用于记录正常的布局位置
    private Rect originalRect = new Rect();
    // 在手指滑动的过程中记录是否移动了布局
    private boolean isPulling = false;

    public ScrollViewtest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开启动画移动
     */
    public void resetPosition() {
        // getTop() is read before layout() moves the child back, so the 200 ms animation starts
        // from the dragged offset.
        TranslateAnimation anim = new TranslateAnimation(0, 0, childView.getTop(),
                originalRect.top);
        anim.setDuration(200);
        childView.startAnimation(anim);
        childView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        Log.e("jj", "回归：" + originalRect.left + "," + originalRect.top + "," + originalRect.right + "," + originalRect.bottom);
        // Emptying the rect makes isPulled false and lets the next edge drag record fresh bounds.
        originalRect.setEmpty();
    }

    /**
     * 处理手指移动和松开.
     */
    public void handleTouchMove(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                Log.e("松开手", "" + childView.getTop());
                if (isPulled()
                ) {
                    resetPosition();
                    isPulling = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final float preY = lastY;
                float nowY = ev.getY();
                // Positive deltaY means the finger moved up; lastY 300 and nowY 260 give 40, so
                // the child moves up 20 pixels.
                int deltaY = (int) (preY - nowY);
                // The delta is zeroed while isPulling is false, which lasts until a move has
                // stored lastY for this gesture.
                if (!isPulling) {
                    deltaY = 0;
                }
                // 更新上次移动到的点
                lastY = nowY;
                if (isAtScrollEdge()) {
                    // Bounds are saved once per pull, so later moves never overwrite the resting
                    // position with dragged coordinates.
                    if (originalRect.isEmpty()) {
                        originalRect.set(childView.getLeft(), childView.getTop(),
                                childView.getRight(), childView.getBottom());
                    }
                    Log.e("jj", "矩形：" + childView.getLeft() + "," + childView.getTop() + ","
                            + childView.getRight() + "," + childView.getBottom());
                    Log.e("dgdgdfgdfghdf", "" + childView.getTop());
                    // While the child's top is below -25, onAction fires on every move event, not
                    // just once.
                    if (childView.getTop() < -25) {
                        Log.e("dgdgdfgdfghdf", "" + childView.getTop());
                        Log.e("qwe", "" + childView.getTop());
                        if (dragListener != null) {
                            dragListener.onAction();
                        }
                    }
                    if (childView.getTop() > 250) {
                        Log.e("qwe", "" + childView.getTop());
                        if (dragListener != null) {
                        }
                    }
                    // 移动布局
                    childView.layout(childView.getLeft(), childView.getTop() - deltaY / 2,
                            childView.getRight(), childView.getBottom() - deltaY / 2);
                    //deltaY/2更改距离
                }
                isPulling = true;
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否需要开启动画
     */
    public boolean isPulled() {
        return !originalRect.isEmpty();
    }

    /**
     * 判断是否滚动到顶部或底部
     */
    public boolean isAtScrollEdge() {
        // rangeHeight is the largest scroll offset: a 1500-pixel child in a 1000-pixel view gives
        // 500, so the edges are scrollY 0 and 500.
        final int height = childView.getMeasuredHeight();
        final int rangeHeight = height - getHeight();
        final int scrollY = getScrollY();
        Log.e("jj", "scrolly=" + scrollY);
        return scrollY == 0 || scrollY == rangeHeight;
    }

    @Override
    protected void onFinishInflate() {
        // With no children childView stays null and onTouchEvent skips drag handling entirely.
        if (getChildCount() > 0) {
            childView = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (childView != null) {
            handleTouchMove(ev);
        }
        // The event still reaches the ScrollView so ordinary scrolling continues alongside the
        // drag.
        return super.onTouchEvent(ev);
    }

    // 为上下滑动的监听
    private DragListViewListener dragListener;

    public void setDragListViewListener(DragListViewListener dragListViewListener) {
        this.dragListener = dragListViewListener;
    }
}
