/*
 * Lists the dialog's vouchers as rows and shows which one is chosen. It reads both the list and
 * the selectedVouchers map from the owning VoucherDialog. Item clicks edit that map and call
 * notifyDataSetChanged, which redraws the marks. Selection is kept per voucher_t_id as the strings
 * "true" or "false", and the constructor can preselect one id.
 */
package net.galsalin.android.ui.type;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import net.talranor.android.R;

/**
 * 立即购买，选择/取消使用代金券适配器
 *
 */
public class VoucherAdapter extends BaseAdapter {
    final VoucherDialog dialog;
    private LayoutInflater inflater;

    public VoucherAdapter(VoucherDialog dialog, Context context, String userId) {
        super();
        this.dialog = dialog;
        this.inflater = LayoutInflater.from(context);
        // A non-empty incoming id is marked "true" before any row is drawn, so the dialog opens
        // with the earlier choice shown. This only matches a row when the id is a voucher_t_id,
        // which is the value the confirm step reports back.
        if (!"".equals(userId) && (userId) != null) {//如果默认选中
            dialog.selectedVouchers.put(userId, "true");
        }
    }

    @Override
    public int getCount() {
        return this.dialog.vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.dialog.vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids stay stable only while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so the views are looked up only
        // when a row is first inflated.
        if (view == null) {
            holder = new ViewHolder(this);
            view = this.inflater.inflate(R.layout.dialog_list_checkbox, null);
            holder.titleView = (TextView) view
                    .findViewById(R.id.dialog_card_name);
            holder.priceView = (TextView) view
                    .findViewById(R.id.dialog_card_price);
            holder.dateView = (TextView) view
                    .findViewById(R.id.dailog_data);
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            holder.checkBox = (CheckBox) view
                    .findViewById(R.id.dialog_checkbox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The checkbox is always hidden; the check state is drawn with the image instead.
        holder.checkBox.setVisibility(View.GONE);
        String status = this.dialog.selectedVouchers.get(this.dialog.vouchers.get(position)
                .get("voucher_t_id"));
        String voucherTId = this.dialog.vouchers.get(position).get("voucher_t_id");
        // A voucher missing from the map, or set to "false", shows the unchecked image, and "true"
        // shows the checked one. Any other value keeps whatever image the recycled row already
        // had.
        if (status == null || "false".equals(status)) {// 如果status为null，则不选中
            holder.imageView.setImageResource(R.drawable.ckbtncheck);
        } else if ("true".equals(status)) {// 如果status为true，则选中
            holder.imageView.setImageResource(R.drawable.ckbtnchecked);
        }
        holder.titleView.setText(this.dialog.vouchers.get(position).get("voucher_title"));
        holder.priceView.setText(this.dialog.vouchers.get(position).get("voucher_price"));
        holder.dateView.setText(this.dialog.vouchers.get(position).get("voucher_end_date"));
        // 为整行添加点击事件
        view.setOnClickListener(new VoucherItemClickListener(this, voucherTId));
        return view;
    }

}
