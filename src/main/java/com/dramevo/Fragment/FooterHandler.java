/*
 * Shows or hides a lazy fragment's footer view according to the message code, on the thread of the
 * handler's looper; unknown codes are ignored.
 */
package com.dramevo.Fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class FooterHandler extends Handler {
    final BaseLazyFragment fragment;

    FooterHandler(BaseLazyFragment baselazyfragment) {
        fragment = baselazyfragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            // Codes 11980 and 11982 both hide the footer, while 11981 shows it.
            case 11980:
                fragment.footer.setVisibility(View.GONE);
                break;

            case 11981:
                fragment.footer.setVisibility(View.VISIBLE);
                break;

            case 11982:
                fragment.footer.setVisibility(View.GONE);
                break;
        }
    }
}
