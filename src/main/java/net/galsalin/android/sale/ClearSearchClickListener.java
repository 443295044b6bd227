/*
 * Empties the keyword box of the irregular goods screen when tapped; the list itself is not
 * reloaded here.
 */
package net.galsalin.android.sale;

import android.view.View;

//清空搜索框
class ClearSearchClickListener implements View.OnClickListener {

    final Sale_Irregular_Activity activity;

    ClearSearchClickListener(Sale_Irregular_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keywordEdit.setText("");
    }
}
