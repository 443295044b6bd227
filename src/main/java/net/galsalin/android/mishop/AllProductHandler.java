/*
 * Updates the product list screen by message code: 1 appends one view per loaded item, 2 dismisses
 * the loading dialog, and 3 removes the load-more view.
 */
package net.galsalin.android.mishop;

import android.os.Handler;
import android.os.Message;

import net.selrozo.model.ItemInfo;

//所有商品Handler
class AllProductHandler extends Handler {

	final AllProductActivity activity;

	AllProductHandler(AllProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			//增加加载产品数据后的产品列表
			activity.dialog.dismiss();
			// Removing and then re-adding the load-more view on each pass keeps it as the last
			// child; an empty list leaves it off.
			for(int i= 0;i< activity.goodsList.size();i++){
				if(i < activity.goodsList.size()){
					activity.goodsListLayout.addView(activity.createGoodsView((ItemInfo) activity.goodsList.get(i),i));
				}
				//加载查看更多的view
				activity.goodsListLayout.removeView(activity.loadMoreView);
				activity.goodsListLayout.addView(activity.loadMoreView);
			}
		case 2:
			//关闭加载对话框
			activity.dialog.dismiss();
			break;
		case 3:
			activity.goodsListLayout.removeView(activity.loadMoreView);
			break;
		default:
			break;
		}
	}

}
