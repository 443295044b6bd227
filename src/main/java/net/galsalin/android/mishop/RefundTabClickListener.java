/*
 * Switches the commission detail screen to the refund tab. It resets paging, relabels the column
 * headers for refund data, highlights the tab and reloads page 1 with type "refund".
 */
package net.galsalin.android.mishop;

import android.view.View;

import java.util.HashMap;

import net.talranor.android.R;

/**
 * 退款标签点击监听
 */
class RefundTabClickListener implements View.OnClickListener {
    final Mishop_yongjin_xiangxiActivity activity;

	RefundTabClickListener(Mishop_yongjin_xiangxiActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        // autoLoad true means the order tab is active; clicking the refund tab while it is already
        // active does nothing.
        if (activity.autoLoad) {
            activity.dataList = null;
            activity.page = 1;
            activity.typeName = "refund";
            activity.orderMoneyText.setText("退款金额");
            activity.freightText.setText("退还佣金");
            activity.commissionBText.setText("退单时间");
            activity.orderListTab.setBackgroundResource(R.color.home_textcolor_bg_n);
            activity.refundTab.setBackgroundResource(R.color.huis_tuik);
            activity.requestParams = new HashMap<String, String>();
            activity.requestParams.put("key", activity.memberKey);
            activity.requestParams.put("mob_no", activity.mobNo);
            activity.requestParams.put("type", "refund");
            activity.loadData();
            // The flag now marks the refund tab as current; CommissionHandler checks it to choose
            // RefundListAdapter.
            activity.autoLoad = false;
        }
    }
}
