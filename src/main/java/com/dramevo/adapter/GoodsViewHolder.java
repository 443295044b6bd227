/*
 * Caches one goods row's child views so recycled rows skip lookups.
 */
package com.dramevo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** TextView保存类 */
class GoodsViewHolder {
    ImageView thumbnail,likeIcon;
    TextView title,price,likeCount,marketPrice;
}
