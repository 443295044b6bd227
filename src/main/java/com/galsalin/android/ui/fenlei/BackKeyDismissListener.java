/*
 * Closes the activity's popup when the back key goes down, then clears the activity's popupWindow
 * field so later checks see no popup.
 */
package com.galsalin.android.ui.fenlei;

import android.view.KeyEvent;
import android.view.View;

class BackKeyDismissListener implements View.OnKeyListener {
  final Fenlei_Activity activity;

  BackKeyDismissListener(Fenlei_Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK) && (activity.popupWindow != null) && (activity.popupWindow.isShowing()))
    {
      activity.popupWindow.dismiss();
      activity.popupWindow = null;
    }
    // Returning false leaves the key event unconsumed, so normal back handling still runs.
    return false;
  }
}
