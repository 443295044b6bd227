/*
 * List adapter that shows the goods lines of an order in Cancel_order_Activity. Each item is a map
 * read by the keys goods_image, goods_name, goods_price and goods_num. getView inflates a row only
 * when none is recycled and keeps its child views in an OrderDetailsViewHolder stored as the
 * view's tag. On every call it rebinds the texts and starts an asynchronous image load through the
 * shared Universal Image Loader instance. The after-sales section of every row is hidden.
 */
package net.galsalin.android.ui.mystore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;

public class OrderDetailsAdapter extends BaseAdapter {

    final Cancel_order_Activity activity;

    DisplayImageOptions displayOptions;
    private LayoutInflater inflater = null;
    ArrayList<HashMap<String, Object>> items;
    /**
     * Reassigned on every getView call, so it refers only to the row being bound during that call.
     */
    OrderDetailsViewHolder holder = null;
    ImageLoader imageLoader;

    /**
     * The caller's list is kept by reference, so later changes to it appear after
     * notifyDataSetChanged.
     */
    OrderDetailsAdapter(Cancel_order_Activity orderSummaryAdapter, Context context,ArrayList items) {
        this.activity = orderSummaryAdapter;

        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<HashMap<String, Object>>();
        this.items = items;
        // One placeholder covers loading, an empty URI and a failure. Memory and disk caching
        // avoid a refetch when rows scroll back into view.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_goods_image_240)
                .showImageForEmptyUri(R.drawable.default_goods_image_240)
                .showImageOnFail(R.drawable.default_goods_image_240)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        this.imageLoader = ImageLoader.getInstance();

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
    public View getView(final int position, View view, ViewGroup parent) {

        if (view == null) {

            holder = new OrderDetailsViewHolder(this.activity);

            view = inflater.inflate(R.layout.order_details_listitem, null);

            holder.goodsImage = (ImageView) view.findViewById(R.id.orderxiangxilistitem_image);
            holder.goodsName = (TextView) view.findViewById(R.id.orderxiangxilistitem_goodsname);
            holder.goodsPrice = (TextView) view.findViewById(R.id.orderxiangxilistitem_jiage);
            holder.goodsQuantity = (TextView) view.findViewById(R.id.orderxiangxilistitem_shuliang);
            holder.applyButton = (TextView) view.findViewById(R.id.orderxiangxilistitem_shenqshouh);
            holder.afterSalesLayout = (LinearLayout) view.findViewById(R.id.shenqin_shouhou_layout);

            view.setTag(holder);

        } else {

            holder = (OrderDetailsViewHolder) view.getTag();

        }

        // toString throws NullPointerException if an item has no goods_image. The casts below
        // require goods_name, goods_price and goods_num to be Strings.
        this.imageLoader.displayImage(items.get(position).get("goods_image").toString(), holder.goodsImage, displayOptions);
        holder.goodsName.setText((String) items.get(position).get("goods_name"));
        // For example, goods_price 12.50 shows as ￥12.50, and goods_num 2 shows as " ×2" with a
        // leading space.
        holder.goodsPrice.setText(("￥") + (String) items.get(position).get("goods_price"));
        holder.goodsQuantity.setText((" ×") + (String) items.get(position).get("goods_num"));
        // 去掉底层显示
        holder.afterSalesLayout.setVisibility(View.GONE);

        return view;
    }
}
