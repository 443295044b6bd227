/*
 * Sends the first entry (index 0) of the shared list to the fragment's advert handler on any
 * click; an empty list throws IndexOutOfBoundsException.
 */
package com.dramevo.Fragment;

import android.view.View;

import com.dramevo.model.AdItem;

import java.util.ArrayList;

class TopEntryClickListener implements View.OnClickListener {
    final ArrayList entries;
    final HomeFragment fragment;

    TopEntryClickListener(HomeFragment homefragment, ArrayList arraylist) {
        fragment = homefragment;
        entries = arraylist;
    }

    public void onClick(View view) {
        fragment.handleAdvertClick((AdItem)entries.get(0));
    }
}
