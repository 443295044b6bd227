/*
 * Applies the results of a commission-bill request to Mishop_yongjin_xiangxiActivity. It reads the
 * activity's fields directly rather than any message payload. Every message first dismisses the
 * loading dialog, then msg.what selects the outcome. 200 fills the bill summary and installs a
 * fresh list adapter. 400, 500 and 600 show a toast. 700 and 800 append activity.dataList to the
 * order or refund adapter already installed. The autoLoad flag decides which list is current, so
 * it must match what dataList holds when 200 arrives.
 */
package net.galsalin.android.mishop;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * 界面消息处理类
 * 
 */
class CommissionHandler extends Handler {

    final Mishop_yongjin_xiangxiActivity activity;

    /**
     * 消息处理类的构造函数
     * 
     * @param activity
     *            主界面类
     */
    CommissionHandler(Mishop_yongjin_xiangxiActivity activity) {
        this.activity = activity;
    }

    /**
     * 根据接收到的消息对主界面进行UI更新
     */
    @Override
    public void handleMessage(Message msg) {
        // loadingDialog may be null, in which case dismissal is skipped and the message is still
        // handled.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
        // 请求成功 填充数据
        case 200:
            // Each billInfo key read here must be present, since toString on a missing entry's
            // null value would throw.
            activity.moneyText.setText(activity.billInfo.get("mob_result_totals").toString());
            activity.commissionText.setText(activity.billInfo.get("mob_commis_totals").toString() + "(佣金金额)" + "-"
                    + activity.billInfo.get("mob_commis_return_totals").toString() + "(退换佣金)");
            activity.orderNoText.setText("结算单：" + activity.billInfo.get("mob_no").toString());
            activity.statusText.setText("结算状态：" + activity.billInfo.get("mob_format_state").toString());
            activity.timeText.setText("起止时间：" + activity.billInfo.get("mob_start_date").toString() + "至"
                    + activity.billInfo.get("mob_end_date").toString());
            // 填充列表
            if (activity.autoLoad) {
                // autoLoad true means the order tab is active, so an OrderListAdapter is built;
                // otherwise a RefundListAdapter. A new adapter replaces the old one, which resets
                // the list to exactly dataList.
                activity.orderAdapter = new OrderListAdapter(activity, activity.context, activity.dataList);
                activity.listView.setAdapter(activity.orderAdapter);
            } else {
                activity.refundAdapter = new RefundListAdapter(activity, activity.context, activity.dataList);
                activity.listView.setAdapter(activity.refundAdapter);
            }
            // Toast提示
            if (activity.dataList.size() <= 0) {
                Toast.makeText(activity, "暂无列表数据", Toast.LENGTH_SHORT).show();
            }
            // 控制底部加载点击按钮类
            if (activity.pageTotal <= 1) {
                // The load-more footer shows only when there is more than one page: pageTotal 0 or
                // 1 hides it, pageTotal 3 shows it. The same block is repeated for 400, 500 and
                // 600.
                if (activity.footerView.getVisibility() == View.VISIBLE) {
                    activity.footerView.setVisibility(View.GONE);
                }
            } else {
                if (activity.footerView.getVisibility() == View.GONE) {
                    activity.footerView.setVisibility(View.VISIBLE);
                }
            }
            break;
        // 异常提示
        case 400:
            Toast.makeText(activity, activity.errorMessage, Toast.LENGTH_SHORT).show();
            // 控制底部加载点击按钮类
            if (activity.pageTotal <= 1) {
                if (activity.footerView.getVisibility() == View.VISIBLE) {
                    activity.footerView.setVisibility(View.GONE);
                }
            } else {
                if (activity.footerView.getVisibility() == View.GONE) {
                    activity.footerView.setVisibility(View.VISIBLE);
                }
            }
            break;
        // 异常提示
        case 500:
            Toast.makeText(activity, "重新加载", Toast.LENGTH_SHORT).show();
            // 控制底部加载点击按钮类
            if (activity.pageTotal <= 1) {
                if (activity.footerView.getVisibility() == View.VISIBLE) {
                    activity.footerView.setVisibility(View.GONE);
                }
            } else {
                if (activity.footerView.getVisibility() == View.GONE) {
                    activity.footerView.setVisibility(View.VISIBLE);
                }
            }
            break;
        case 600:
            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
            // 控制底部加载点击按钮类
            if (activity.pageTotal <= 1) {
                if (activity.footerView.getVisibility() == View.VISIBLE) {
                    activity.footerView.setVisibility(View.GONE);
                }
            } else {
                if (activity.footerView.getVisibility() == View.GONE) {
                    activity.footerView.setVisibility(View.VISIBLE);
                }
            }
            break;
        // 通知订单列表更新
        case 700:
            // Needs the orderAdapter built by an earlier 200 message; appendItems adds the new
            // page to the adapter's list before notifyDataSetChanged redraws it.
            activity.orderAdapter.appendItems(activity.dataList);
            activity.orderAdapter.notifyDataSetChanged();
            break;
        // 通知退款列表更新
        case 800:
            // Same as 700 for the refund list; refundAdapter must already exist from a 200
            // message.
            activity.refundAdapter.appendItems(activity.dataList);
            activity.refundAdapter.notifyDataSetChanged();
            break;
        }
    }
}
