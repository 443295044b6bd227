/*
 * Caches a bonus row's child views, which BonusListAdapter.getView looks up once and keeps as the
 * view's tag so recycled rows skip findViewById.
 */
package net.galsalin.android.ui.type;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class BonusViewHolder {
    TextView nameView;
    TextView priceView;
    TextView dataView;
    CheckBox checkBox;
    final BonusListAdapter adapter;
    ImageView imageView;

    public BonusViewHolder(BonusListAdapter bonusListAdapter) {
        this.adapter = bonusListAdapter;
    }
}
