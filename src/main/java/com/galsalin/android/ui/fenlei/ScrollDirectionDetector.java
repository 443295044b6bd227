/*
 * Gesture listener for DragLayout that reports whether each scroll step is mostly vertical.
 */
package com.galsalin.android.ui.fenlei;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollDirectionDetector extends GestureDetector.SimpleOnGestureListener {
  final DragLayout dragLayout;

  ScrollDirectionDetector(DragLayout dragLayout)
  {
    this.dragLayout = dragLayout;
  }

  // true when the scroll is more vertical than horizontal
  @Override
  public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY)
  {
    // Equal distances count as not vertical: a step of 5 across and 5 down returns false.
    return Math.abs(distanceY) > Math.abs(distanceX);
  }
}
