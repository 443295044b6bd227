/*
 * Reacts to order-loading results on the order-management screen. Every message first dismisses
 * any loading dialog. Code 200 builds one parsed goods group per order and then adds a view for
 * each order. Codes 400 and 500 show a reload toast, and 600 shows a no-data toast. After each of
 * these four codes the load-more layout is shown unless pageTotal is 0.
 */
package net.galsalin.android.mishop;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * 展示数据
 */
class OrderManageHandler extends Handler {
	final Mishop_OrderManageActivity activity;
	
	OrderManageHandler(Mishop_OrderManageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 200:
			// orderGroups is replaced with a new list on each success, so it holds exactly one
			// entry per element of orderList.
			activity.orderGroups = new ArrayList<>();
			for (int i = 0; i < activity.orderList.size(); i++) {				
				String goodsInfo = activity.orderList.get(i).get("extend_order_goods").toString();
				
				activity.orderGroups.add(activity.parseOrders(goodsInfo));
			}
			
			// All groups are parsed before any order view is added, so every index passed to
			// addOrderItem already has its group.
			for (int i = 0; i < activity.orderList.size(); i++) {
				activity.addOrderItem(i);			
			}
			// pageTotal 0 hides the load-more layout, and any other value shows it. The visibility
			// checks only skip setting a value the layout already has.
			if (activity.pageTotal == 0) {
				if(activity.moreLayout.getVisibility() == View.VISIBLE){
					activity.moreLayout.setVisibility(View.GONE);
				}
			}
			else{
				if(activity.moreLayout.getVisibility()==View.GONE){
					activity.moreLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 400:
			Toast.makeText(activity, "重新加载",Toast.LENGTH_SHORT).show();
			if (activity.pageTotal == 0) {
				if(activity.moreLayout.getVisibility() == View.VISIBLE){
					activity.moreLayout.setVisibility(View.GONE);
				}
			}
			else{
				if(activity.moreLayout.getVisibility()==View.GONE){
					activity.moreLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 500:
			Toast.makeText(activity, "重新加载",Toast.LENGTH_SHORT).show();
			if (activity.pageTotal == 0) {
				if(activity.moreLayout.getVisibility() == View.VISIBLE){
					activity.moreLayout.setVisibility(View.GONE);
				}
			}
			else{
				if(activity.moreLayout.getVisibility()==View.GONE){
					activity.moreLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 600:
			Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
			if (activity.pageTotal == 0) {
				if(activity.moreLayout.getVisibility() == View.VISIBLE){
					activity.moreLayout.setVisibility(View.GONE);
				}
			}
			else{
				if(activity.moreLayout.getVisibility()==View.GONE){
					activity.moreLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		// Other codes change nothing apart from dismissing the dialog.
		default:
			break;
		}
	}
}
