/*
 * When the last response set hasMore, a click calls loadCards for the next page. Otherwise it
 * removes footerView from listView, so the footer cannot be tapped again, and toasts that there is
 * no more data.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

/**
 * 点击更多数据事件
 *
 */
class HongBaoListMoreClickListener implements View.OnClickListener {

    final HongBao_List_Activity activity;

    HongBaoListMoreClickListener(HongBao_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.hasMore){
            activity.loadCards();
        }else{
            activity.listView.removeFooterView(activity.footerView);
            Toast.makeText(activity, "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
    }
}
