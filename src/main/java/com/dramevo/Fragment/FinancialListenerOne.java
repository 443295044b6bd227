/*
 * Handles a list row's like tap by storing the row index on the activity, then updating its
 * favourite state when the flag is true or sending an add-favourite request otherwise.
 */
package com.dramevo.Fragment;

import com.dramevo.adapter.OnListItemActionListener;

class FinancialListenerOne implements OnListItemActionListener {
    final MIFinancialActivity owner;

    FinancialListenerOne(MIFinancialActivity mifinancialactivity) {
        owner = mifinancialactivity;
    }

    @Override
    public void onLikeClick(String s, int i, boolean flag) {
        owner.selectedIndex = i;
        if (flag)
            owner.updateItemFavorite(true);
        else
            owner.addFavorite(s, i);
    }
}
