package com.galsalin.android.ui.fenlei;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollDirectionDetector extends GestureDetector.SimpleOnGestureListener {
  final DragLayout dragLayout;

  ScrollDirectionDetector(DragLayout paramDragLayout)
  {
    dragLayout = paramDragLayout;
  }

  // true when the scroll is more vertical than horizontal
  @Override
  public boolean onScroll(MotionEvent paramDownEvent, MotionEvent paramMoveEvent, float paramDistanceX, float paramDistanceY)
  {
    // Magnitudes are compared, so the sign is ignored; equal distances count as not vertical.
    return Math.abs(paramDistanceY) > Math.abs(paramDistanceX);
  }
}
