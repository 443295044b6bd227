/*
 * Opens Sale_Search_Activity for a result with request code 1, which identifies the reply when it
 * returns to the new-order activity.
 */
package net.galsalin.android.sale;

import android.content.Intent;
import android.view.View;

//搜索按钮跳转
class NewOrderSearchClickListener implements View.OnClickListener {

    final Sale_NewOrder_ManagerActivity activity;

    NewOrderSearchClickListener(Sale_NewOrder_ManagerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Sale_Search_Activity.class);
        activity.startActivityForResult(intent, 1);
    }
}
