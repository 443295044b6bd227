/*
 * Caches the views of one recharge-query row, so QueryRechargeAdapter finds them through one tag
 * lookup when it recycles the row. The adapter fills every field when it inflates a new row.
 */
package net.galsalin.android.ui.mystore;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewHolder3{
	final QueryRechargeAdapter adapter;
	public ViewHolder3(QueryRechargeAdapter queryRechargeAdapter) {
		adapter=queryRechargeAdapter;
	}
	LinearLayout layout;
    TextView dateText;//下单时间
    TextView phoneText;//手机号码
    TextView amountText;//充值金额
    TextView paidText;//实际支付
    TextView totalText;//合计
    TextView paymentStateText;//付款状态
    TextView rechargeStateText;//充值状态
}
