/*
 * List adapter for collected goods. Each item is a string map read by goods_name, goods_price,
 * goods_image and goods_id. getView inflates a row only when none is recycled and caches its views
 * in a StoreCollectionViewHolder tag. It then binds the name, the price with a ￥ prefix and an
 * asynchronous image load, and attaches a fresh GoodsItemClickListener for that goods id.
 */
package net.galsalin.android.ui.mystore;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

import net.talranor.android.R;

public class StoreCollectionAdapter extends BaseAdapter {

    /**
     * Reassigned on every getView call, so it refers only to the row being bound in that call.
     */
    public StoreCollectionViewHolder holder;
    private List<Map<String, String>> items;
    private LayoutInflater inflater;
    /**
     * RGB_565 uses half the bitmap memory of ARGB_8888 and has no alpha channel. One placeholder
     * covers loading, an empty URL and a failure.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_goods_image_240)
            .showImageForEmptyUri(R.drawable.default_goods_image_240)
            .showImageOnFail(R.drawable.default_goods_image_240)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * GoodsItemClickListener also reads this to start the goods details screen.
     */
    Context context;

    public StoreCollectionAdapter(List<Map<String, String>> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        if (view == null) {

            view = inflater.inflate(R.layout.storecollrction_items2, null);

            holder = new StoreCollectionViewHolder(this);

            holder.image = (ImageView) view.findViewById(R.id.storecollection_img);
            holder.name = (TextView) view.findViewById(R.id.textCartGoodsName);
            holder.price = (TextView) view.findViewById(R.id.textCartGoodsPrice);

            view.setTag(holder);
        } else {
            holder = (StoreCollectionViewHolder) view.getTag();
        }

        holder.name.setText(items.get(position).get("goods_name"));
        holder.price.setText("￥" + items.get(position).get("goods_price"));

        imageLoader.displayImage(items.get(position).get("goods_image"), holder.image, displayOptions);

        final String goodsId = items.get(position).get("goods_id");

        // A new listener is set on every bind because recycled views move between positions.
        // Keeping the old one would open the previous row's goods.
        view.setOnClickListener(new GoodsItemClickListener(this, goodsId));

        return view;
    }
}
