/*
 * Holds an image, a title and a subtitle view for one list row.
 */
package net.galsalin.android.ui.type;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    public ImageView image;
    public TextView title;
    public TextView subtitle;
}
