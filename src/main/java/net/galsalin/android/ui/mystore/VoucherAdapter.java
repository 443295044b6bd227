/*
 * List adapter for the coupon screen. Items are string maps read by name, discount, price,
 * start_time and end_time. getView inflates a row only when none is recycled, caches its views in
 * a VoucherViewHolder tag, hides the received-date view and binds the texts. It then styles the
 * row by the usedFilter given at construction. used=1 gives a green band and a button that opens
 * the coupon's store through VoucherStoreClickListener. used=2 and used=3 hide the button and show
 * a pink or purple band with their own stamp image.
 */
package net.galsalin.android.ui.mystore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;

public class VoucherAdapter extends BaseAdapter {

    private String couponType;
    private String usedFilter;
    private LayoutInflater inflater;
    private VoucherViewHolder holder;
    List<HashMap<String, String>> items;
    Context context;

    final Coupons_Activity activity;

    /**
     * The list is kept by reference, so appendItems also adds to the caller's list.
     */
    public VoucherAdapter(Coupons_Activity acivity, Context context, String used, List items, String type) {
        this.activity = acivity;
        this.items = items;
        this.context = context;
        this.couponType = type;
        this.usedFilter = used;
        this.inflater = LayoutInflater.from(context);

    }

    /**
     * Appends to the end without notifying the view. Call notifyDataSetChanged afterwards for the
     * new rows to appear.
     */
    public void appendItems(List<HashMap<String, String>> items) {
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
           public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            view = inflater.inflate(R.layout.listivew_voucher_item, null);

            holder = new VoucherViewHolder(this);
            holder.title = (TextView) view.findViewById(R.id.voucher_title);
            holder.price = (TextView) view.findViewById(R.id.voucher_price);
            holder.activeDate = (TextView) view.findViewById(R.id.voucher_active_date);
            holder.startDate = (TextView) view.findViewById(R.id.voucher_start_date);
            holder.endDate = (TextView) view.findViewById(R.id.voucher_end_date);
            holder.button = (TextView) view.findViewById(R.id.voucher_button);
            holder.receivedDate = (TextView) view.findViewById(R.id.lingqu_shijian);

            view.setTag(holder);
        } else {
            holder = (VoucherViewHolder) view.getTag();
        }

        holder.receivedDate.setVisibility(View.GONE);

        holder.title.setText(items.get(position).get("name"));
        holder.price.setText(items.get(position).get("discount"));
        // For example, a price of 100 gives the threshold line 订单满100可用(不含运费).
        holder.activeDate.setText("订单满" + items.get(position).get("price") + "可用(不含运费)");
        holder.startDate.setText(items.get(position).get("start_time"));
        holder.endDate.setText(items.get(position).get("end_time"));
        holder.button.setText("立即使用");//Botton字样

        // usedFilter is compared by reference with ==, so a branch matches only when the same
        // String object as that literal was passed; equal literals qualify because Java interns
        // them. Since usedFilter is fixed per adapter, every row takes the same branch, and
        // recycled views are restyled the same way each time.
        if (usedFilter == "&used=1") {
            view.findViewById(R.id.voucher_color).setBackgroundResource(R.color.green);
            view.findViewById(R.id.voucher_button).setOnClickListener(new VoucherStoreClickListener(this, position));//按钮点击事件(店铺参数)
        }

        if (usedFilter == "&used=2") {
            view.findViewById(R.id.voucher_button).setVisibility(View.GONE);
            view.findViewById(R.id.voucher_color).setBackgroundResource(R.color.pink);
            view.findViewById(R.id.voucher_image).setBackgroundResource(R.drawable.is_used);
        }

        if (usedFilter == "&used=3") {
            view.findViewById(R.id.voucher_button).setVisibility(View.GONE);
            view.findViewById(R.id.voucher_color).setBackgroundResource(R.color.purple);
            view.findViewById(R.id.voucher_image).setBackgroundResource(R.drawable.time_over);//时间到
        }

        return view;
    }
}
