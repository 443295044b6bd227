/*
 * Passes the ItemTag stored on the clicked view to the owning activity's handleItemClick.
 */
package com.dramevo.Fragment;

import android.view.View;

import com.dramevo.model.ItemTag;

class FinancialTagClickListener implements View.OnClickListener {
    final MIFinancialActivity owner;

    FinancialTagClickListener(MIFinancialActivity mifinancialactivity) {
        owner = mifinancialactivity;
    }

    public void onClick(View view) {
        // A tag of another type makes this cast throw ClassCastException.
        ItemTag itemtag = (ItemTag) view.getTag();
        owner.handleItemClick(itemtag);
    }
}
