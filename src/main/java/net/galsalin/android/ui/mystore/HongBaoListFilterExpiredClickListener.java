/*
 * A click switches to the "&used=3" filter: it paints expiredTab red and the other tabs black,
 * sets curPage to 1 and moves the tab line to slot 1. It then clears cards and reloads. A curPage
 * of 1 makes HongBaoListResponseListener build a new adapter.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

 class HongBaoListFilterExpiredClickListener implements View.OnClickListener {

    final HongBao_List_Activity activity;

    HongBaoListFilterExpiredClickListener(HongBao_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.usedTab.setTextColor(Color.BLACK);
        activity.unusedTab.setTextColor(Color.BLACK);
        activity.expiredTab.setTextColor(Color.RED);
        activity.filterParam = "&used=3";
        activity.curPage = 1;
        activity.moveTabLine(1);
        activity.cards.clear();
        activity.loadCards();
    }
}
