/*
 * Sets a stored string on a stored TextView when run, so the change can be posted to a handler.
 */
package com.dramevo.Fragment;

import android.widget.TextView;

final class SetTextRunnable implements Runnable {
    final String text;
    final TextView view;

    SetTextRunnable(TextView textview, String s) {
        view = textview;
        text = s;
    }

    public void run() {
        view.setText(text);
    }
}
