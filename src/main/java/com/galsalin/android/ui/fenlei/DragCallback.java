/*
 * Drives vertical dragging for a DragLayout: any child may be captured, moves are clamped and
 * damped, and each position change and release is passed back to the layout.
 */
package com.galsalin.android.ui.fenlei;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DragCallback extends ViewDragHelper.Callback {
  final DragLayout dragLayout;

  DragCallback(DragLayout dragLayout)
  {
    this.dragLayout = dragLayout;
  }

  @Override
  public int clampViewPositionVertical(View child, int top, int dy)
  {
    // The top view can't go below 0 and the bottom view can't go above 0; e.g. a view at 0 asked
    // to reach -90 moves only to -30.
    if (child == dragLayout.topView)
    {
      if (top > 0)
        top = 0;
    }
    else if ((child == dragLayout.bottomView) && (top < 0))
      top = 0;
    // damped drag: the view follows only a third of the requested distance
    return child.getTop() + (top - child.getTop()) / 3;
  }

  @Override
  public int getViewVerticalDragRange(View child)
  {
    return 1;
  }

  @Override
  public void onViewPositionChanged(View child, int left, int top, int dx, int dy)
  {
    // Index 2 marks the bottom view; any other child reports 1.
    int viewIndex = child == dragLayout.bottomView ? 2 : 1;
    dragLayout.onViewMoved(viewIndex, top);
  }

  @Override
  public void onViewReleased(View child, float xvel, float yvel)
  {
    dragLayout.onViewReleased(child, yvel);
  }

  @Override
  public boolean tryCaptureView(View child, int pointerId)
  {
    return true;
  }
}
