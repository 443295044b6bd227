/*
 * A click switches to the "&used=1" filter: it paints unusedTab red and the other tabs black, sets
 * curPage to 1 and moves the tab line to slot 0. It then clears cards and reloads. A curPage of 1
 * makes HongBaoListResponseListener build a new adapter.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

 class HongBaoListFilterAllClickListener implements View.OnClickListener {

    final HongBao_List_Activity activity;

    HongBaoListFilterAllClickListener(HongBao_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.usedTab.setTextColor(Color.BLACK);
        activity.unusedTab.setTextColor(Color.RED);
        activity.expiredTab.setTextColor(Color.BLACK);
        activity.filterParam = "&used=1";
        activity.curPage = 1;
        activity.moveTabLine(0);
        activity.cards.clear();
        activity.loadCards();
    }
}
