/*
 * Holds the label TextView of one SpecAdapter grid cell, plus its adapter.
 */
package net.galsalin.android.adapter;

import android.widget.TextView;

class SpecViewHolder {

    final SpecAdapter outer;
    TextView label;

    SpecViewHolder(SpecAdapter specAdapter) {
        this.outer = specAdapter;
    }

}
