/*
 * Closes the phone verification screen when its view is clicked, by finishing the activity it was
 * built with.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final Phone_verification_Activity activity;

    BackClickListener2(Phone_verification_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        //结束此活动
        activity.finish();
    }
}
