/*
 * A click switches to the "&used=2" filter: it paints usedTab red and the other tabs black, sets
 * curPage to 1 and moves the tab line to slot 2. It then clears cards and reloads. A curPage of 1
 * makes HongBaoListResponseListener build a new adapter.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

 class HongBaoListFilterUsedClickListener implements View.OnClickListener {

    final HongBao_List_Activity activity;

    HongBaoListFilterUsedClickListener(HongBao_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.usedTab.setTextColor(Color.RED);
        activity.unusedTab.setTextColor(Color.BLACK);
        activity.expiredTab.setTextColor(Color.BLACK);
        activity.filterParam = "&used=2";
        activity.curPage = 1;
        activity.moveTabLine(2);
        activity.cards.clear();
        activity.loadCards();
    }
}
