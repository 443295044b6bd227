/*
 * Supplies the rows of HongBao_List_Activity's list from a list of string maps. getView inflates
 * hongbao_items only when there is no row to recycle, and keeps the row's views in a
 * HongBaoListViewHolder stored as its tag. It fills in the name, price and end time, then picks a
 * background bitmap from the filter string and the price. addItems appends a later page to the
 * same list, after which the caller calls notifyDataSetChanged.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;

public class HongBaoListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The list passed in is kept as given. On later pages HongBaoListResponseListener passes a
     * fresh page list to addItems, which appends it into this first one.
     */
    private List<HashMap<String,String>> items;
    private HongBaoListViewHolder holder;
    /**
     * This is the query fragment of the active tab; only "&used=1" gets the price-based
     * backgrounds.
     */
    private String filter;
    final HongBao_List_Activity activity;
    /**
     * 初始化
     * @param context
     * @param filter
     * @param items
     */
    public HongBaoListAdapter(HongBao_List_Activity activity,Context context,String filter,List items){
        this.activity=activity;
        this.filter = filter;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 添加数据
     * @param items
     */
    public void addItems(List<HashMap<String,String>> items){
        this.items.addAll(items);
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
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle, so one is inflated and tagged with
        // its holder. Recycled rows reuse the tagged holder, so findViewById runs once per row
        // view.
        if(null == convertView) {
            convertView = inflater.inflate(R.layout.hongbao_items, null);

            holder = new HongBaoListViewHolder(this);
            holder.nameView = (TextView)convertView.findViewById(R.id.hongbao_name);
            holder.priceView = (TextView)convertView.findViewById(R.id.hongbao_jine);
            holder.dateView = (TextView)convertView.findViewById(R.id.hongbao_date);
            holder.layoutView=(LinearLayout)convertView.findViewById(R.id.hb_layout);
            convertView.setTag(holder);
        }else{
            // 复用的条目取回它自己的控件
            holder = (HongBaoListViewHolder)convertView.getTag();
        }
        holder.nameView.setText(items.get(position).get("packet_name"));
        // The price string is shown with a ￥ prefix and is not reformatted.
        holder.priceView.setText("￥"+items.get(position).get("packet_price"));
        holder.dateView.setText("使用时间限："+items.get(position).get("packet_end_time"));
        if(filter.equals("&used=1")){
            // The price is parsed as a double. Above 10, for example 12.5, takes the first
            // background; exactly 10 or less takes the second. A price that is not a number throws
            // NumberFormatException out of getView.
            if (Double.valueOf(items.get(position).get("packet_price"))>10) {
                Bitmap map=HongBao_List_Activity.decodeRawBitmap(activity.getApplication(), R.drawable.wodehongbaoyehongbaodituhong);
                Drawable drawable=new BitmapDrawable(map);
                holder.layoutView.setBackground(drawable);
            }else {
                Bitmap map=HongBao_List_Activity.decodeRawBitmap(activity.getApplication(), R.drawable.wodehongbaoyehongbaoditu);
                Drawable drawable=new BitmapDrawable(map);
                holder.layoutView.setBackground(drawable);
            }
        }else{
            // Any other filter, such as "&used=2" or "&used=3", uses this background whatever the
            // price.
            Bitmap map=HongBao_List_Activity.decodeRawBitmap(activity.getApplication(), R.drawable.wodehongbaoyehongbaodituhei);
            Drawable drawable=new BitmapDrawable(map);
            holder.layoutView.setBackground(drawable);
        }
        return convertView;
    }

}
