/*
 * Back button: finishes Qiandao_Activity, returning to the screen beneath it.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class QiandaoBackListener implements View.OnClickListener {

    final Qiandao_Activity activity;

    QiandaoBackListener(Qiandao_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
