/*
 * Opens HongBao_Activity for the HongBaoInfo bound at construction and passes its flag key, so
 * each listener instance is tied to one entry.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

/**
 * 红包点击监听
 */
class HongBaoClickListener2 implements View.OnClickListener {
    final OrderListActivity activity;
    final HongBaoInfo hongBao;

    HongBaoClickListener2(OrderListActivity orderListActivity, HongBaoInfo HongBaoInfo) {
        this.activity = orderListActivity;
        this.hongBao = HongBaoInfo;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplication(), HongBao_Activity.class);
        intent.putExtra("flag_key", this.hongBao.getFlagKey());
        this.activity.startActivity(intent);
    }
}
