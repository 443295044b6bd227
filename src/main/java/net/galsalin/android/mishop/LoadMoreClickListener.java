/*
 * Handles the load-more footer. If pages remain, it advances page and requests that page through
 * the activity's loadData with freshly built request parameters. Otherwise it toasts that there is
 * no more data.
 */
package net.galsalin.android.mishop;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

/**
 * 列表加载更多按钮监听类
 * 
 */
class LoadMoreClickListener implements View.OnClickListener {

    final Mishop_yongjin_xiangxiActivity activity;

    LoadMoreClickListener(Mishop_yongjin_xiangxiActivity activity) {
        this.activity = activity;
    }

    /**
     * 重写点击响应函数
     */
    @Override
    public void onClick(View v) {
        // 判断是否还有更多记录
        if (activity.page < activity.pageTotal && activity.pageTotal != 1) {
            // Example: page 2 with pageTotal 3 becomes page 3 and sends curpage "3"; page 3 of 3
            // falls to the toast instead.
            activity.page++;
            activity.requestParams = new HashMap<String, String>();
            activity.requestParams.put("key", activity.memberKey);
            activity.requestParams.put("mob_no", activity.mobNo);
            activity.requestParams.put("type", activity.typeName);
            activity.requestParams.put("curpage", activity.page + "");
            activity.loadData();
        } else {
            Toast.makeText(activity, "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
    }
}
