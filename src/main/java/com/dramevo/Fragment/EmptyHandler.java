/*
 * Handler bound to a HomeFragment whose handleMessage ignores every message, since its switch has
 * only a default branch that returns.
 */
package com.dramevo.Fragment;

import android.os.Handler;
import android.os.Message;

class EmptyHandler extends Handler {
    final HomeFragment fragment;

    EmptyHandler(HomeFragment homefragment) {
        fragment = homefragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
        }
    }
}
