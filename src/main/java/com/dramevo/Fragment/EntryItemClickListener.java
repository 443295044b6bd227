/*
 * Item-click listener that uses the clicked row position as an index into the shared entries list
 * and hands that AdItem to the fragment's advert handler.
 */
package com.dramevo.Fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dramevo.model.AdItem;

import java.util.ArrayList;

class EntryItemClickListener implements AdapterView.OnItemClickListener {
    final ArrayList entries;
    final HomeFragment fragment;

    EntryItemClickListener(HomeFragment homefragment, ArrayList arraylist) {
        fragment = homefragment;
        entries = arraylist;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The list must line up with the adapter rows; a position past its end throws
        // IndexOutOfBoundsException.
        fragment.handleAdvertClick((AdItem)entries.get(i));
    }
}
