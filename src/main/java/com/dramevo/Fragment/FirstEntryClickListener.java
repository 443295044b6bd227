/*
 * Click listener that opens the first entry (index 0) of the shared list through the fragment's
 * advert handler, whichever view was clicked.
 */
package com.dramevo.Fragment;

import android.view.View;

import com.dramevo.model.AdItem;

import java.util.ArrayList;

class FirstEntryClickListener implements View.OnClickListener {
    final ArrayList entries;
    final HomeFragment fragment;

    FirstEntryClickListener(HomeFragment homefragment, ArrayList arraylist) {
        fragment = homefragment;
        entries = arraylist;
    }

    public void onClick(View view) {
        // An empty list throws IndexOutOfBoundsException here.
        fragment.handleAdvertClick((AdItem)entries.get(0));
    }
}
