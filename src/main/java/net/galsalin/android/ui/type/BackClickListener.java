/*
 * Closes the address list screen when its back control is clicked, by finishing the activity
 * passed in at construction.
 */
package net.galsalin.android.ui.type;

import android.view.View;

//返回点击事件
class BackClickListener implements View.OnClickListener {
    final BuyAddressListActivity activity;

    BackClickListener(BuyAddressListActivity buyAddressListActivity) {
        activity = buyAddressListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
