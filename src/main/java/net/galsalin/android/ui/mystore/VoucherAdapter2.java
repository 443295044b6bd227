/*
 * List adapter for exchangeable vouchers that also runs the exchange flow for a tapped row. A
 * row's button triggers requestVoucherInfo; its callback asks for confirmation, and
 * submitVoucherExchange then sends the save. progressDialog and handler are shared fields,
 * replaced on each exchange click and read by all of those callbacks.
 */
package net.galsalin.android.ui.mystore;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.network.HttpHelper;

public class VoucherAdapter2 extends BaseAdapter {
    /**
     * Holds the row being bound; it is reassigned on every getView call, so it is only meaningful
     * during that call.
     */
    private ViewHolder2 holder;
  
    Context context;
    /**
     * Row maps as built by the list callback, keyed voucher_price_id, voucher_price,
     * voucher_defaultpoints and voucher_t_end_date.
     */
    List<HashMap<String, String>> items;
    private String key;
    private LayoutInflater inflater;
    ProgressDialog progressDialog;
    Handler handler;
    public VoucherAdapter2(Context context, List<HashMap<String, String>> list,
            String thekey) {
        items = list;
        this.context = context;
        this.key = thekey;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Posts the login key and voucher id as form fields; ExchangeResultCallback reports the
     * outcome.
     */
    final void submitVoucherExchange(String voucher_id) {
    	HashMap<String, String> parames = new HashMap<String, String>();
        parames.put("key", key);
        parames.put("vid", voucher_id);
        HttpHelper.post("https://www.shop.example/mobile/index.php?act=member_pointprod&op=voucherexchange_save", parames, new ExchangeResultCallback(this));
    }
	/**
	 * Fetches the voucher details with key and id in the query string and hands the reply to
	 * ExchangeConfirmCallback.
	 */
	final void requestVoucherInfo(String voucher_id) {
		String requestUrl = "https://www.shop.example/mobile/index.php?act=member_pointprod&op=voucherexchange&key=" + key + "&vid=" + voucher_id;
		  Log.e("EXCHANGEADAPTER", "vid=" + voucher_id);
		HttpHelper.get(requestUrl, new ExchangeConfirmCallback(this));
		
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.exchangeitem, null);// 为view绑定布局文件
            holder = new ViewHolder2(this);
            holder.exchangeButton = (Button) convertView.findViewById(R.id.exchange);// 初始化“兑换”按钮
            holder.nameView = (TextView) convertView.findViewById(R.id.duihuanquanming);// 初始化“名称”文本
            holder.pointsView = (TextView) convertView.findViewById(R.id.duihuanquanjifen);// 初始化“积分”文本
            holder.expiryView = (TextView) convertView.findViewById(R.id.duihuanquanyouxiaoqi);// 初始化“有效期”文本
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
		// The listener is set on every bind, not only on inflation, because a recycled row must
		// carry its current position.
		holder.exchangeButton.setOnClickListener(new ExchangeClickListener(this,position));

		// For example, a voucher_price of "10" shows as "10 元乐券".
		holder.nameView.setText(items.get(position).get("voucher_price") + " 元乐券");
		holder.pointsView.setText(items.get(position).get("voucher_defaultpoints"));
        holder.expiryView.setText(items.get(position).get("voucher_t_end_date"));
        return convertView;
    }
}
