/*
 * Holds the keyword TextView of one SearchAdapter row, plus its adapter.
 */
package net.galsalin.android.adapter;

import android.widget.TextView;

class SearchViewHolder {

    final SearchAdapter outer;
    TextView keywordText;

    SearchViewHolder(SearchAdapter searchAdapter) {
        this.outer = searchAdapter;
    }

}
