package com.galsalin.android.ui.fenlei;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DragCallback extends ViewDragHelper.Callback {
  final DragLayout dragLayout;

  DragCallback(DragLayout paramDragLayout)
  {
    dragLayout = paramDragLayout;
  }

  /**
   * Example: a view at top 0 asked to move to -90 returns 0 + (-90 - 0) / 3 = -30. Integer
   * division truncates toward zero.
   */
  @Override
  public int clampViewPositionVertical(View paramView, int paramTop, int paramDy)
  {
    if (paramView == dragLayout.topView)
    {
      // The top view can never go below its origin, and the bottom view can never go above it.
      if (paramTop > 0)
        paramTop = 0;
    }
    else if ((paramView == dragLayout.bottomView) && (paramTop < 0))
      paramTop = 0;
    // damped drag: the view follows only a third of the requested distance
    return paramView.getTop() + (paramTop - paramView.getTop()) / 3;
  }

  @Override
  public int getViewVerticalDragRange(View paramView)
  {
    // Any positive range lets ViewDragHelper treat views as vertically draggable.
    return 1;
  }

  @Override
  public void onViewPositionChanged(View paramView, int paramLeft, int paramTop, int paramDx, int paramDy)
  {
    int viewIndex = paramView == dragLayout.bottomView ? 2 : 1;
    dragLayout.onViewMoved(viewIndex, paramTop);
  }

  @Override
  public void onViewReleased(View paramView, float paramXvel, float paramYvel)
  {
    dragLayout.onViewReleased(paramView, paramYvel);
  }

  @Override
  public boolean tryCaptureView(View paramView, int paramPointerId)
  {
    // Every child view may be captured for dragging.
    return true;
  }
}
