/*
 * Binds a list of Order objects to rows of a pre-purchase order list and wires each row's buttons.
 * getView reuses a ViewHolder kept as the row's tag. It fills in the name, price, quantity and
 * state text and a rounded subtotal, then sets button visibility and labels from the order state
 * string. A click can show the payment name, open the partial-delivery or detail screen with the
 * order id under "order_id", open a call dialog, or pass the order id and state to a listener
 * registered through SetOnclickListener.
 */
package net.galsalin.android.mifinance.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dramevo.model.Order;

import java.util.ArrayList;

import net.talranor.android.R;
import net.selrozo.image.NumberUtils;
import net.selrozo.image.ToastUtils;
import net.galsalin.android.mifinance.ui.activity.PartialdeliveryActivity;
import net.galsalin.android.mifinance.ui.activity.PreminingDetailInfoActivity;
import net.galsalin.android.ui.custom.dialog.AlertDialogBuilder;

/**
 * 预采购adapter
 * 
 */
public class PreminingAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<Order> mlist;
	private LayoutInflater mInflater;

	public PreminingAdapter(Context context, ArrayList<Order> list) {
		this.mContext = context;
		mInflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mlist = list;
	}

	/**
	 * Static, so setting it through any adapter instance replaces it for all of them; it stays
	 * null until SetOnclickListener is called, which the cancel click checks before use.
	 */
	static OrderInfoOnclicListener mOrderInfoOnclicListener;

	public void SetOnclickListener(OrderInfoOnclicListener orderInfoOnclicListener) {
		mOrderInfoOnclicListener = orderInfoOnclicListener;
	}

	public int getCount() {
		// The list is held by reference from the constructor, so the row count follows whatever
		// the caller later adds or removes.
		return mlist.size();
	}

	public Object getItem(int arg0) {
		return mlist.get(arg0);
	}

	public long getItemId(int arg0) {
		// The position doubles as the id, so an id follows the slot rather than the order when the
		// list changes.
		return arg0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// First use of a row: inflate it, look up each child once, and store the holder as the tag
		// so a recycled row skips the lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.permininglayout, null);
			holder.mTitle = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			holder.tv_price_total = (TextView) convertView.findViewById(R.id.tv_price_total);
			holder.tv_state_desc = (TextView) convertView.findViewById(R.id.tv_state_desc);
			//按钮
			holder.btn_kefu =(Button)convertView.findViewById(R.id.btn_kefu);
			holder.btn_yucai_info =(Button)convertView.findViewById(R.id.btn_yucai_info);
			holder.re_contact = (RelativeLayout)convertView.findViewById(R.id.re_contact);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mTitle.setText(mlist.get(position).getGoodsName());
		holder.price.setText(mlist.get(position).getGoodsPrice());
		holder.tv_num.setText("x" + mlist.get(position).getGoodsNum());
		holder.tv_state_desc.setText(mlist.get(position).getStateDesc());
		// These two buttons are looked up on every call instead of being cached when the row is
		// inflated, so the holder fields are refreshed each time from the row being bound.
		holder.btn_pay=(Button)convertView.findViewById(R.id.btn_pay);
		holder.btn_cancen_order=(Button)convertView.findViewById(R.id.btn_cancen_order);
		//设置小计
		String str_file_goodsprice = mlist.get(position).getGoodsPrice();
		String str_file_goodsNum = mlist.get(position).getGoodsNum();

		// The subtotal is set only when both strings are non-empty; otherwise the text is
		// cleared. Both strings must parse as doubles, for example "12.5" and "3" give "合计:
		// ¥37.5".
		if (!TextUtils.isEmpty(str_file_goodsprice) && !TextUtils.isEmpty(str_file_goodsNum)) {
			double count = NumberUtils.roundDecimal(Double.parseDouble(str_file_goodsprice) * Double.parseDouble(str_file_goodsNum), 2);
			holder.tv_price_total.setText("合计: ¥" + count);
		} else {
			holder.tv_price_total.setText("");
		}
		// State "0" or "40" hides the pay button; "10" labels it for payment, and "20" or "30" for
		// partial delivery.
		if (mlist.get(position).getOrderState().equals("0") || mlist.get(position).getOrderState().equals("40")) {
			holder.btn_pay.setVisibility(View.GONE);
		} else {
			holder.btn_pay.setVisibility(View.VISIBLE);
		if(mlist.get(position).getOrderState().equals("10")){
			//设置去支付文字
			holder.btn_pay.setText("去支付");
		}else if(mlist.get(position).getOrderState().equals("20")||mlist.get(position).getOrderState().equals("30")){
				holder.btn_pay.setText("分批提货");
			}
		}
		// The click rechecks the state at click time. "10" shows the payment name as a long toast,
		// and "20" or "30" opens PartialdeliveryActivity with the order id; other states do
		// nothing.
		holder.btn_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mlist.get(position).getOrderState().equals("10")){
					ToastUtils.showLongToast(mContext,mlist.get(position).getPaymentName());
				}else if(mlist.get(position).getOrderState().equals("20")||mlist.get(position).getOrderState().equals("30")){
					Intent intent = new Intent(mContext, PartialdeliveryActivity.class);
					intent.putExtra("order_id",mlist.get(position).getOrderId());
					mContext.startActivity(intent);
				}
			}
		});
		// Cancel is shown only for state "10", and its click forwards the order id and state to
		// the shared listener if one is set.
		if (mlist.get(position).getOrderState().equals("10")) {
			holder.btn_cancen_order.setVisibility(View.VISIBLE);
			holder.btn_cancen_order.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
			if(	mOrderInfoOnclicListener!=null)
				mOrderInfoOnclicListener.OnClick(mlist.get(position).getOrderId(),mlist.get(position).getOrderState());
						}
			});
		}else{
			holder.btn_cancen_order.setVisibility(View.GONE);
		}
		//界面跳转预采购详情界面
		holder.btn_yucai_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PreminingDetailInfoActivity.class);
				intent.putExtra("order_id", mlist.get(position).getOrderId());
				mContext.startActivity(intent);
			}
		});
		holder.re_contact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tries a direct call first; if the call permission is missing, startActivity
				// throws SecurityException and the same intent is re-sent as a dial action, which
				// opens the dialer with the number filled in.
				new AlertDialogBuilder(mContext).create().setMessage("400-555-0100").setPositiveButton("呼叫", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Uri uri = Uri.parse("tel:4005550100");
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_CALL);
						intent.setData(uri);
						try {
							mContext.startActivity(intent);
						} catch (SecurityException e) {
							intent.setAction(Intent.ACTION_DIAL);
							mContext.startActivity(intent);
						}
					}
				}).setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {}
				}).show();
			}
		});
		//客户服务
		holder.btn_kefu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same call dialog and call-then-dial fallback as the contact area above.
				new AlertDialogBuilder(mContext).create().setMessage("400-555-0100").setPositiveButton("呼叫", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Uri uri = Uri.parse("tel:4005550100");
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_CALL);
						intent.setData(uri);
						try {
							mContext.startActivity(intent);
						} catch (SecurityException e) {
							intent.setAction(Intent.ACTION_DIAL);
							mContext.startActivity(intent);
						}
					}
				}).setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {}
				}).show();

			}
		});
		// Tagging requests with this adapter lets all of its image loads be paused or cancelled as
		// a group, and loading into a recycled view replaces any load still pending for that view.
		Picasso.with(mContext).load(mlist.get(position).getGoodsImageUrl()).tag(this).into(holder.imageView);
		return convertView;
	}

	/**
	 * Holds a row's child views, filled once per inflated row and reached again through the view
	 * tag.
	 */
	static class ViewHolder {
		TextView price;
		TextView mTitle;
		ImageView imageView;
		TextView tv_num,tv_price_total,tv_state_desc;
		Button btn_pay,btn_cancen_order;
		Button btn_kefu,btn_yucai_info;
		RelativeLayout re_contact;
	}

	/**
	 * Receives the order id and state when a row's cancel button is pressed.
	 */
	public interface OrderInfoOnclicListener {
		void OnClick(String order_id, String orderState);
	}
}
