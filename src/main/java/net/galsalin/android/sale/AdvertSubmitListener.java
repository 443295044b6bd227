/*
 * Submit click handler for the advert screen. Blank or whitespace-only text shows a toast and
 * stops; otherwise message 3 asks the activity's handler to send the text.
 */
package net.galsalin.android.sale;

import android.view.View;

class AdvertSubmitListener implements View.OnClickListener {
    final Sale_Advert_activity activity;

    AdvertSubmitListener(final Sale_Advert_activity sale_Advert_activity) {
        this.activity = sale_Advert_activity;
    }

    public void onClick(final View v) {
        if (this.activity.adTextEdit.getText().toString().trim().equals("")) {
            this.activity.showToast("广告语不能为空哦！");
            return;
        }
        this.activity.handler.sendEmptyMessage(3);
    }
}
