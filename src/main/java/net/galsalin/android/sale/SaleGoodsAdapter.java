/*
 * Binds goods maps to canc_items rows for the listing screen and routes row events to one
 * SelectionListener. Checkbox visibility (chk) and the action button label (status) are fixed per
 * adapter instance, so callers change mode by building a new adapter over the same goodsList. Each
 * bind attaches fresh GoodsCheckListener, GoodsActionListener and GoodsDetailListener instances
 * that carry the row position. setSelectionListener must be called before a row is touched,
 * because the check and action listeners call selectionListener directly.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

import net.talranor.android.R;

/**
 * 商品列表数据适配器
 * 
 */
public class SaleGoodsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Assigned, not copied, from the caller's list. The "checked" key written by
     * GoodsCheckListener lives in these maps.
     */
    List<Map<String, String>> goodsList;
    private ViewHolder holder;
    private Context context;
    DisplayImageOptions options;
    ImageLoader imageLoader;
    Activity activity;
    private boolean chk;
    /**
     * Set after construction through setSelectionListener; each construction in this package
     * installs one immediately afterwards.
     */
    SelectionListener selectionListener;
    /**
     * Only "up" changes the action button label; any other value keeps the label from the layout.
     */
    private String status;

    public SaleGoodsAdapter(Context context, Activity act,
            List<Map<String, String>> array, boolean flag1, String status) {
        super();
        this.goodsList = array;
        this.context = context;
        this.activity = act;
        this.chk = flag1;
        this.status = status;
        inflater = LayoutInflater.from(context);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_goods_image_240)
                .showImageForEmptyUri(R.drawable.default_goods_image_240)
                .showImageOnFail(R.drawable.default_goods_image_240)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader = ImageLoader.getInstance();
    }
    
    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.canc_items, null);
            holder = new ViewHolder(this);
            holder.itemsLayout = (LinearLayout) convertView.findViewById(R.id.items_layout_ac);
            holder.goodNum = (TextView) convertView.findViewById(R.id.good_num);
            holder.saleNum = (TextView) convertView
                    .findViewById(R.id.sale_num);
            holder.goodsName = (TextView) convertView
                    .findViewById(R.id.sale_goods_name);
            holder.goodsPrice = (TextView) convertView
                    .findViewById(R.id.sale_goods_price);
            holder.goodsNum = (TextView) convertView
                    .findViewById(R.id.sale_goods_num);
            holder.image = (ImageView) convertView.findViewById(R.id.sale_image);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.canc_checkbox);
            holder.belong = (TextView) convertView.findViewById(R.id.belong);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.ac_delete_one);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // Visibility only: the listener below is attached whether or not the box is shown.
        if (chk) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // The old listener is removed before setChecked. Otherwise restoring a recycled row's
        // state would fire the previous row's listener and add or remove the wrong id.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Only the exact string "true" shows checked. A missing key gives null, which equals on
        // the literal treats as unchecked.
        holder.checkBox.setChecked("true".equals(goodsList.get(position).get("checked")));
        holder.checkBox.setOnCheckedChangeListener(new GoodsCheckListener(this,position));
        holder.goodNum.setText("商品货号:" + goodsList.get(position).get("goods_serial"));
        holder.saleNum.setText("平台货号:" + goodsList.get(position).get("goods_commonid"));
        holder.goodsName.setText(goodsList.get(position).get("goods_name"));
        holder.goodsPrice.setText("¥"
                + goodsList.get(position).get("goods_price"));
        holder.goodsNum.setText("库存:"
                + goodsList.get(position).get("goods_storage"));
        holder.belong.setText(goodsList.get(position).get("gc_name"));
        // displayImage shows the default placeholder while loading, for an empty URI, or on
        // failure, per the options built in the constructor.
        imageLoader.displayImage(goodsList.get(position).get("goods_image"),
                holder.image, options);
        if (status.equals("up")) {
            holder.deleteButton.setText("上架");
        }
        // The action button sends "ac" through the selection listener, while a tap elsewhere on
        // the row opens the detail screen.
        holder.deleteButton.setOnClickListener(new GoodsActionListener(this,position));
        holder.itemsLayout.setOnClickListener(new GoodsDetailListener(this,position));
        return convertView;
    }

}
