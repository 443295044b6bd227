/*
 * Click listener that opens the second entry (index 1) of the shared list through the fragment's
 * advert handler, whichever view was clicked.
 */
package com.dramevo.Fragment;

import android.view.View;

import com.dramevo.model.AdItem;

import java.util.ArrayList;

class SecondEntryClickListener implements View.OnClickListener {
    final ArrayList entries;
    final HomeFragment fragment;

    SecondEntryClickListener(HomeFragment homefragment, ArrayList arraylist) {
        fragment = homefragment;
        entries = arraylist;
    }

    public void onClick(View view) {
        // A list with fewer than two entries throws IndexOutOfBoundsException here.
        fragment.handleAdvertClick((AdItem)entries.get(1));
    }
}
