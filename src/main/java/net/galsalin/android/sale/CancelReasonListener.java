/*
 * Shared click handler for the cancel screen's four reason checkboxes and its confirm button.
 * Every click first clears all boxes. A checkbox click then ticks that box and stores its fixed
 * reason text, while the confirm button sends message 3 to submit.
 */
package net.galsalin.android.sale;

import android.view.View;

import net.talranor.android.R;

class CancelReasonListener implements View.OnClickListener {
    final Sale_Cancel_Activity activity;

    CancelReasonListener(Sale_Cancel_Activity sale_Cancel_Activity) {
        activity = sale_Cancel_Activity;
    }

    public void onClick(View v) {
        // Clearing first keeps at most one box ticked. A confirm click also clears the boxes, but
        // the stored reason is kept for the request.
        activity.uncheckAll();
        switch (v.getId()) {
            case R.id.cancel_sure:
                activity.handler.sendEmptyMessage(3);
                break;

            case R.id.canc_checkbox:
                activity.checkBox0.setChecked(true);
                activity.otherReason = "无法备齐货物";
                break;

            case R.id.canc_checkbox1:
                activity.checkBox1.setChecked(true);
                activity.otherReason = "不是有效的订单";
                break;

            case R.id.canc_checkbox2:
                activity.checkBox2.setChecked(true);
                activity.otherReason = "买家主动要求";
                break;

            case R.id.canc_checkbox3:
                activity.checkBox3.setChecked(true);
                activity.otherReason = "其他原因";
                break;

            default:
                break;
        }
    }
}
