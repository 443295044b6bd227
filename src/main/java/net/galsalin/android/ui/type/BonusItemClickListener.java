/*
 * Handles a tap on one bonus row: when the dialog allows picking, it makes bonusId the only
 * selection and redraws the list; otherwise it shows a toast.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.Toast;

class BonusItemClickListener implements View.OnClickListener {
    final BonusListAdapter adapter;
    final String bonusId;

    BonusItemClickListener(BonusListAdapter bonusListAdapter, String bonusId) {
        this.adapter = bonusListAdapter;
        this.bonusId = bonusId;
    }

    public void onClick(View view) {
        if (adapter.dialog.hasUsableBonus) {
            // Clearing first keeps a single bonus selected, and notifyDataSetChanged makes getView
            // redraw the check image of every row.
            adapter.dialog.selectedBonuses.clear();
            adapter.dialog.selectedBonuses.put(bonusId, "true");
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(adapter.dialog.context, "\u60A8\u5F53\u524D\u9009\u62E9\u7684\u62B5\u7528\u5238\u5DF2\u7ECF\u591F\u4F7F\u7528\uFF0C\u65E0\u9700\u591A\u7528\u5176\u4ED6~", Toast.LENGTH_LONG).show();
        }
    }
}
