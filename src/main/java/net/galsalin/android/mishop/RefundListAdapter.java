/*
 * Shows the refund lines of a commission bill, one row per map, reusing the order row layout. Its
 * four columns hold order number, refund amount, returned commission and refund date, matching the
 * headers that RefundTabClickListener sets. CommissionHandler creates it on message 200 when the
 * refund tab is active and appends later pages on message 800. Each map must hold order_sn,
 * refund_amount, commis_amount and admin_date as String values.
 */
package net.galsalin.android.mishop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;

/**
 * 退款列表数据适配器
 * 
 */
public class RefundListAdapter extends BaseAdapter {
    final Mishop_yongjin_xiangxiActivity activity;

    private LayoutInflater inflater = null;
    RefundViewHolder holder = null;
    ArrayList<HashMap<String, Object>> data;

    RefundListAdapter(Mishop_yongjin_xiangxiActivity activity, Context context, ArrayList data) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.data = new ArrayList<HashMap<String, Object>>();
        // The adapter keeps the caller's list itself rather than a copy, so appendItems also grows
        // that list and outside changes show after notifyDataSetChanged.
        this.data = data;
    }

    /**
     * 适配器添加数据方法
     * 
     * @param appendList
     *            要添加的List
     */
    public void appendItems(ArrayList<HashMap<String, Object>> appendList) {
        // Callers must follow this with notifyDataSetChanged, as CommissionHandler does, for the
        // rows to redraw.
        data.addAll(appendList);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // 控件缓存
        if (convertView == null) {
            holder = new RefundViewHolder(activity);
            convertView = inflater.inflate(R.layout.mishop_yongjin_xiangxi_listitem, null);
            holder.orderSnText = (TextView) convertView.findViewById(R.id.yongjin_xiangxi_dingdanhao);
            holder.refundAmountText = (TextView) convertView.findViewById(R.id.yongjin_xiangxi_orderjine);
            holder.commisAmountText = (TextView) convertView.findViewById(R.id.yongjin_xiangxi_yunfei);
            holder.adminDateText = (TextView) convertView.findViewById(R.id.yongjin_xiangxi_yongjinjine);
            convertView.setTag(holder);
        } else {
            holder = (RefundViewHolder) convertView.getTag();
        }
        // 填充数据
        holder.orderSnText.setText((String) data.get(position).get("order_sn"));
        // Values are cast to String, so a map holding a number under these keys would throw
        // ClassCastException.
        holder.refundAmountText.setText((String) data.get(position).get("refund_amount"));
        holder.commisAmountText.setText((String) data.get(position).get("commis_amount"));
        holder.adminDateText.setText((String) data.get(position).get("admin_date"));
        return convertView;
    }
}
