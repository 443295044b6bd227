/*
 * Switches the goods list between checkbox mode and plain mode on each click of the batch button,
 * using activity.firstLoad to decide which mode comes next.
 */
package net.galsalin.android.sale;

import android.graphics.Color;
import android.view.View;

import net.talranor.android.R;

class BatchToggleListener implements View.OnClickListener {
    final Wait_Up_Activity activity;

    BatchToggleListener(Wait_Up_Activity waitUpActivity) {
        activity = waitUpActivity;
    }

    @Override
    public void onClick(View v) {
        // When firstLoad is true, sale_salinglayout3 appears, the button is relabelled and turned
        // blue, and a checkbox adapter replaces the list adapter. The else branch reverses each
        // step and sets firstLoad back to true.
        if (activity.firstLoad) {
            activity.findViewById(R.id.sale_salinglayout3).setVisibility(View.VISIBLE);
            activity.checkButton.setText("取消");
            activity.checkButton.setTextColor(Color.BLUE);
            activity.firstLoad = false;
            // A new adapter is built because SaleGoodsAdapter fixes checkbox visibility in its
            // constructor. It shares the activity's goodsList, so the "checked" flags in the row
            // maps carry across the switch.
            activity.listAdapter = new SaleGoodsAdapter(activity.getApplicationContext(), activity, activity.goodsList, true, "up");
            activity.listAdapter.setSelectionListener(new CancelModeSelectionListener(this));
            activity.listView.setAdapter(activity.listAdapter);
            activity.listAdapter.notifyDataSetChanged();
        } else {
            activity.findViewById(R.id.sale_salinglayout3).setVisibility(View.GONE);
            activity.checkButton.setText("批量");
            activity.checkButton.setTextColor(Color.BLACK);
            activity.firstLoad = true;
            activity.listAdapter = new SaleGoodsAdapter(activity.getApplicationContext(), activity, activity.goodsList, false, "up");
            activity.listAdapter.setSelectionListener(new BatchModeSelectionListener(this));
            activity.listView.setAdapter(activity.listAdapter);
            activity.listAdapter.notifyDataSetChanged();
        }
    }
}
