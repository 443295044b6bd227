/*
 * Shows orders as list rows, each order a map of strings that supplies number, status, goods,
 * counts, payment and amount. The goods shown come from a JSON object stored as text under
 * extend_order_goods. Its image is loaded through the shared ImageLoader, with one placeholder for
 * the loading, empty and failed cases. Cancel and price-change buttons appear only when the order
 * allows them, and they open their screens through CancelOrderListener and ChangeFreightListener.
 * The details button opens order details for every row.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

import net.talranor.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleOrderAdapter extends BaseAdapter{
	List<Map<String,String>> orders;
	private Context context;
	private LayoutInflater inflater;
	Activity activity;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	/**
	 * Holds the holder of the row bound last; each getView call overwrites it.
	 */
	OrderViewHolder holder;
	
	public SaleOrderAdapter(Context context,List<Map<String,String>> list,Activity activity){
		this.activity = activity;
		orders = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Images are cached in memory and on disk and decoded as RGB_565, which takes two bytes
		// per pixel instead of four.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();
	}
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int arg0) {
		return orders.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		
		// Only newly inflated rows look up their views; recycled rows reuse the holder kept as
		// their tag.
		if(v == null){
			v = inflater.inflate(R.layout.sale_order_items, null);
			holder = new OrderViewHolder(this);
			holder.orderNum = (TextView) v.findViewById(R.id.sale_order_num);
			holder.status = (TextView) v.findViewById(R.id.sale_order_stat);
			holder.goodsImage = (ImageView) v.findViewById(R.id.sale_order_img);
			holder.goodsName = (TextView) v.findViewById(R.id.sale_order_goodsname);
			holder.goodsNum = (TextView) v.findViewById(R.id.sale_order_goodsnum);
			holder.allText = (TextView) v.findViewById(R.id.sale_all_text);
			holder.searchText = (TextView) v.findViewById(R.id.sale_searth_text);
			holder.stateDesc = (TextView) v.findViewById(R.id.state_desc);
			holder.payWay = (TextView) v.findViewById(R.id.pay_way);
			holder.payMoney = (TextView) v.findViewById(R.id.pay_money);
			holder.cancelButton = (Button) v.findViewById(R.id.sale_quxiao);
			holder.changeButton = (Button) v.findViewById(R.id.sale_tiaozheng);
			holder.shipButton = (Button) v.findViewById(R.id.sale_qingfahuo);
			holder.lockButton = (Button) v.findViewById(R.id.sale_suoding);
			holder.logisticsButton = (Button) v.findViewById(R.id.sale_wuliu);
			holder.detailsButton = (Button)v.findViewById(R.id.sale_detaisl) ;
			v.setTag(holder);
		}
		else{
		holder = (OrderViewHolder) v.getTag();
		}
		// Listeners are recreated on each bind, since a recycled row may now show another
		// position.
		holder.detailsButton.setOnClickListener(new OrderDetailsButtonListener(this,position));

		// The flag is compared as text, so only "true" shows the button and any other value hides
		// it.
		if(orders.get(position).get("if_cancel").equals("true")){
			holder.cancelButton.setVisibility(View.VISIBLE);
			holder.cancelButton.setOnClickListener(new CancelOrderListener(this,position));
		}else{
			holder.cancelButton.setVisibility(View.GONE);
		}
		if(orders.get(position).get("if_modify_price").equals("true")){
			holder.changeButton.setVisibility(View.VISIBLE);
			holder.changeButton.setOnClickListener(new ChangeFreightListener(this,position));
		}else{
			holder.changeButton.setVisibility(View.GONE);
		}
		// Empty defaults let the row still bind when the goods JSON is malformed. Fields read
		// before a failing key keep their values: if goods_price is missing, the name shows while
		// price, count and image stay empty.
		String goodsImage = "" ;
		String goodsName = "" ;
		String goodsPrice = "" ;
		String goodsNum = "" ;
		try {
			JSONObject orderGoods = new JSONObject(orders.get(position).get("extend_order_goods"));
			goodsName = orderGoods.getString("goods_name");
			goodsPrice = orderGoods.getString("goods_price");
			goodsNum = orderGoods.getString("goods_num");
			goodsImage = orderGoods.getString("goods_image");
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		// An empty URL makes the loader show the empty-URI placeholder.
		imageLoader.displayImage(goodsImage, holder.goodsImage, options);
		holder.orderNum.setText("订单编号:"+orders.get(position).get("order_sn"));
		// Completed orders, whose state_desc is 交易完成, show in blue; every other state shows in
		// gray.
		if(orders.get(position).get("state_desc").equals("交易完成")){
			holder.status.setText(orders.get(position).get("state_desc"));
			holder.status.setTextColor(Color.BLUE);
		}else{
			holder.status.setText(orders.get(position).get("state_desc"));
			holder.status.setTextColor(Color.GRAY);
		}
			
		holder.goodsName.setText(goodsName);
		// With goods_price "12.50" and goods_num "3", this reads ¥12.50 x3.
		holder.goodsNum.setText("¥"+goodsPrice+" x"+goodsNum);
		// With order_goods_type_num 2 and order_goods_num 5, this reads 共有2种5件产品.
		holder.allText.setText("共有"+orders.get(position).get("order_goods_type_num")+"种"+orders.get(position).get("order_goods_num")+"件产品");
		// Only refund_state "0" and "1" change the refund label. Any other value leaves whatever
		// visibility the recycled row last had.
		if(orders.get(position).get("refund_state").equals("0"))
			holder.stateDesc.setVisibility(View.GONE);
		else if(orders.get(position).get("refund_state").equals("1"))
			holder.stateDesc.setVisibility(View.VISIBLE);
		holder.payWay.setText(orders.get(position).get("payment_name"));
		holder.payMoney.setText("¥ "+orders.get(position).get("order_amount"));
		return v;
	}

}
