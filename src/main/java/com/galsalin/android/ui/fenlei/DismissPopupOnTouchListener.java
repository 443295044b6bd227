/*
 * Dismisses the activity's popup on any touch of the bound view and nulls the shared popupWindow
 * field.
 */
package com.galsalin.android.ui.fenlei;

import android.view.MotionEvent;
import android.view.View;

class DismissPopupOnTouchListener implements View.OnTouchListener {
  final Fenlei_Activity activity;

  DismissPopupOnTouchListener(Fenlei_Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    if ((activity.popupWindow != null) && (activity.popupWindow.isShowing()))
    {
      activity.popupWindow.dismiss();
      activity.popupWindow = null;
    }
    // Returns false so the touch still reaches the view's own handling.
    return false;
  }
}
