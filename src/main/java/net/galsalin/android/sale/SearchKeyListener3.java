/*
 * Turns an Enter key press in the keyword field into a search. On key down it hides the soft
 * keyboard if the input method is active, then sends handler message 6, which WaitUpHandler turns
 * into a keyword search.
 */
package net.galsalin.android.sale;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener3 implements View.OnKeyListener {
    final Wait_Up_Activity activity;

    SearchKeyListener3(Wait_Up_Activity waitUpActivity) {
        activity = waitUpActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager inputmethodmanager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputmethodmanager.isActive()) {
                inputmethodmanager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            activity.handler.sendEmptyMessage(6);
            // Only the Enter key-down is consumed; other keys and the Enter key-up pass through to
            // the field.
            flag = true;
        }
        return flag;
    }
}
