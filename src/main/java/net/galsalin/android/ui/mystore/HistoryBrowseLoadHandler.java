/*
 * On message 0, adds one to HistoryBrowseListActivity's page and then calls loadHistory, so the
 * load sees the new page; other messages are ignored.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

class HistoryBrowseLoadHandler extends Handler {

    final HistoryBrowseListActivity activity;

    HistoryBrowseLoadHandler(HistoryBrowseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 0:
                activity.page ++;

                activity.loadHistory();
                break;
        }
    }
}
