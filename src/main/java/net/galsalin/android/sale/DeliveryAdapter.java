/*
 * Binds a list of order maps to delivery_items rows. The constructor fixes one status and one show
 * flag for the whole list, so every row gets the same delivery label and the same visibility of
 * action_layout. Per-row text comes from the map keys order_sn, add_time, goods_name, goods_price,
 * goods_num and reciver_name, and the image from goods_image_url. Each bind attaches new click
 * listeners that carry the row position, so a recycled row reports the order it now shows.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

import net.talranor.android.R;

/**
 * 交易列表数据适配器
 * 
 */
public class DeliveryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<Map<String, String>> goodsList;
    /**
     * Holds the row currently being bound; getView reassigns it on every call.
     */
    OrderItemHolder holder;
    private Context context;
    DisplayImageOptions options;
    ImageLoader imageLoader;
    Activity activity;
    /**
     * Chooses the delivery label for all rows. "deliverno" and "delivering" each have their own
     * label, and any other value falls through to the third label.
     */
    private String status;
    /**
     * When false, every row's action_layout is set to GONE.
     */
    private boolean show;

    public DeliveryAdapter(Activity act, Context context,
            List<Map<String, String>> array, String status, boolean show) {
        this.goodsList = array;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activity = act;
        this.status = status;
        this.show = show;
        // All three placeholder states use the same default image. RGB_565 drops the alpha channel
        // and uses half the bitmap memory of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_goods_image_240)
                .showImageForEmptyUri(R.drawable.default_goods_image_240)
                .showImageOnFail(R.drawable.default_goods_image_240)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they change if goodsList is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and the findViewById lookups run only for new rows. Recycled rows reuse the
        // holder stored as the view tag, which is why every field below is set again on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.delivery_items, null);
            holder = new OrderItemHolder(this);
            holder.orderNum = (TextView) convertView
                    .findViewById(R.id.sale_order_num);
            holder.status = (TextView) convertView
                    .findViewById(R.id.sale_order_stat);
            holder.goodsName = (TextView) convertView
                    .findViewById(R.id.sale_order_goodsname);
            holder.goodsNum = (TextView) convertView
                    .findViewById(R.id.sale_order_goodsnum);
            holder.allText = (TextView) convertView.findViewById(R.id.delivery_shouhuoren);
            holder.searchText = (TextView) convertView
                    .findViewById(R.id.delivery_state);
            holder.stateDesc = (TextView) convertView.findViewById(R.id.delivery_fahuo);
            holder.goodsImage = (ImageView) convertView
                    .findViewById(R.id.sale_order_img);
            holder.payMoney = (LinearLayout) convertView.findViewById(R.id.action_delivery);
            holder.payWay = (LinearLayout) convertView.findViewById(R.id.action_layout);
            convertView.setTag(holder);
        } else {
            holder = (OrderItemHolder) convertView.getTag();
        }
        // For example, "delivering" gives the second label, while "delivered" or any unlisted
        // string gives the third.
        if (status.equals("deliverno")) {
            holder.searchText.setText("待发货");
        } else if (status.equals("delivering")) {
            holder.searchText.setText("发货中");
        } else {
            holder.searchText.setText("已发货");
        }
        if (show) {
            holder.payWay.setVisibility(View.VISIBLE);
        } else {
            holder.payWay.setVisibility(View.GONE);
        }
        // New listeners replace those a recycled view carried from its previous position; each
        // receives this adapter and the current position.
        holder.stateDesc.setOnClickListener(new OrderAddressClickListener(this,position));
        imageLoader.displayImage(goodsList.get(position).get("goods_image_url"),
                holder.goodsImage, options);
        holder.payMoney.setOnClickListener(new OrderDetailsClickListener(this,position));
        holder.orderNum.setText("订单编号:"
                + goodsList.get(position).get("order_sn"));
        holder.status.setText(goodsList.get(position).get("add_time"));
        holder.goodsName.setText(goodsList.get(position).get("goods_name"));
        // Price and quantity share one line. Price "12.50" with num "3" shows the currency sign,
        // 12.50, four spaces, then x3. A missing key yields null from the map, and concatenation
        // prints that as the text null.
        holder.goodsNum.setText("¥ "
                + goodsList.get(position).get("goods_price") + "    x"
                + goodsList.get(position).get("goods_num"));
        holder.allText.setText("收货人:" + goodsList.get(position).get("reciver_name"));
        return convertView;
    }

}
