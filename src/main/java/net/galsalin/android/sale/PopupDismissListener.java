package net.galsalin.android.sale;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Listener for a click on a the popup's close button.
 * Closes the popup without any other action.
 */
class PopupDismissListener implements View.OnClickListener {
    final OrderPopupOpenListener owner;
    final PopupWindow popup;

    PopupDismissListener(OrderPopupOpenListener o, PopupWindow p) {
        owner = o;
        popup = p;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
