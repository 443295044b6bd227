/*
 * Switches the commission detail screen to the order tab. It resets paging, relabels the column
 * headers, highlights the tab and reloads page 1 with type "order".
 */
package net.galsalin.android.mishop;

import android.view.View;

import java.util.HashMap;

import net.talranor.android.R;

/**
 * 订单标签点击监听
 */
class OrderTabClickListener implements View.OnClickListener {
    final Mishop_yongjin_xiangxiActivity activity;

	OrderTabClickListener(Mishop_yongjin_xiangxiActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        // autoLoad false means the refund tab is active; clicking the order tab while it is
        // already active does nothing.
        if (!activity.autoLoad) {
            activity.dataList = null;
            activity.page = 1;
            activity.typeName = "order";
            activity.orderListTab.setBackgroundResource(R.color.huis_tuik);
            activity.refundTab.setBackgroundResource(R.color.home_textcolor_bg_n);
            activity.orderMoneyText.setText("订单金额");
            activity.freightText.setText("运费");
            activity.commissionBText.setText("佣金金额");
            activity.requestParams = new HashMap<String, String>();
            activity.requestParams.put("key", activity.memberKey);
            activity.requestParams.put("mob_no", activity.mobNo);
            activity.requestParams.put("type", "order");
            activity.loadData();
            // The flag now marks the order tab as current; CommissionHandler checks it to choose
            // OrderListAdapter for the result.
            activity.autoLoad = true;
        }
    }
}
