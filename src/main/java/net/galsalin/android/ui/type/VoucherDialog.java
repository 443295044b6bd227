/*
 * Shows the vouchers usable for an instant purchase and returns the choice through a
 * VoucherCallback. The voucher list, the selection map and the usable flag live here.
 * VoucherAdapter, the item click listener and the confirm and cancel listeners all reach them
 * through this dialog. setListener must be called before the confirm or cancel buttons are
 * pressed, because both use listener directly.
 */
package net.galsalin.android.ui.type;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.ui.custom.MyListView;

/**
 * 立即购买，选择/取消使用代金券Dialog
 *
 */
public class VoucherDialog extends Dialog {

    Context context;
    private String voucherId;
    List<HashMap<String, String>> vouchers;// 用于获取列表中的数据(代金券信息)
    // key为voucher_t_id，value为"true"代表选中
    HashMap<String, String> selectedVouchers = new HashMap<String, String>();
    VoucherCallback listener;
    /**
     * A price of 0 or below sets this to false, and then item clicks only show a toast and cannot
     * change the selection. For example, "0.00" disables picking, while "12.5" allows it.
     */
    boolean usable = true;// 价格大于0时才可选择

    protected VoucherDialog(Context context, List<HashMap<String, String>> vouchers, String voucher_id, Double price) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.vouchers = vouchers;
        this.voucherId = voucher_id;
        if (price <= 0) {
            usable = false;
        } else {
            usable = true;
        }
    }

    public void setListener(VoucherCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miquan);
        // Taps outside are ignored so that the choice normally ends through the buttons, which
        // report to the listener. The back key is not blocked here.
        setCanceledOnTouchOutside(false);
        TextView quamiantitle = (TextView) findViewById(R.id.quanmiantitle);
        quamiantitle.setText("请选择可使用的乐券：");
        TextView yunfeitishi = (TextView) findViewById(R.id.yunfeitishi);
        yunfeitishi.setText("注意：有运费的订单，乐券是不能抵扣运费的喔~~");
        MyListView lv = (MyListView) findViewById(R.id.miquan_listview);
        // The adapter is built with the stored voucherId so that the previous choice is already
        // marked when the list first draws.
        VoucherAdapter adapter = new VoucherAdapter(this, this.context, this.voucherId);
        lv.setAdapter(adapter);
        TextView mQuerenButton = (TextView) findViewById(R.id.bonus_queren);
        TextView bonus_bushiyong = (TextView) findViewById(R.id.bonus_bushiyong);
        bonus_bushiyong.setOnClickListener(new VoucherCancelListener(this));
        mQuerenButton.setOnClickListener(new VoucherConfirmListener(this));
    }
}
