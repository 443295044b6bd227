/*
 * Caches a collected-goods row's image, name and price views. StoreCollectionAdapter fills them
 * once and reuses them through the row's tag.
 */
package net.galsalin.android.ui.mystore;

import android.widget.ImageView;
import android.widget.TextView;

public class StoreCollectionViewHolder {

    final StoreCollectionAdapter adapter;

    ImageView image;
    TextView name;
    TextView price;

    public StoreCollectionViewHolder(StoreCollectionAdapter adapter) {
        this.adapter = adapter;
    }
}
