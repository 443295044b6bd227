/*
 * Applies goods-detail load results to Goodsxiangxi_Activity on the handler's thread. Code 200
 * refreshes the adapters and fills the title, prices, shipping, first review, shop block and
 * promotions from fields the activity has already prepared. Codes 500 and 600 show toasts, and
 * 2000 only rewrites the shipping text. The loading dialog is dismissed before the switch, so
 * every code, 2000 included, closes it.
 */
package net.galsalin.android.ui.type;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class GoodsDetailHandler extends Handler {

	final Goodsxiangxi_Activity activity;

	GoodsDetailHandler(Goodsxiangxi_Activity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
			case 200:
				activity.bindViews();
				activity.recommendAdapter.notifyDataSetChanged();
				activity.galleryAdapter.notifyDataSetChanged();
				activity.titleView.setText(activity.shareTitle);
				// Prices are shown exactly as stored, prefixed with the currency sign; no number
				// formatting happens here.
				activity.priceView.setText("￥" + activity.currentPrice);
				activity.originalPriceView.setText("原价:￥" + activity.marketPrice);
				activity.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				activity.listAdapterHelper.notifyDataSetChanged();
				// Here the shipping text is set only when shippingMode is 2; code 2000 sets the
				// same text on its own.
				if (activity.shippingMode == 2) {
					activity.shippingView.setText("运费：" + activity.calcResult);
				}
				// The review block is filled and shown only when a reviewer name is present.
				if (!activity.memberName.equals("")) {
					activity.imageLoader.displayImage(activity.avatarUrl,activity.avatarView, activity.imageOptions);
					activity.usernameView.setText(activity.memberName);
					activity.ratingBar.setRating(activity.ratingValue);
					activity.evaluateView.setText(activity.evaluateContent);
					activity.timeView.setText(activity.evaluateTime);
					if (activity.reviewLayout.getVisibility() == View.GONE) {
						activity.reviewLayout.setVisibility(View.VISIBLE);
					}
				}
				// The shop block is filled only when infoMap has entries, and then it needs
				// store_label, store_name and store_credit_average, because toString() is called
				// on each value.
				if (activity.infoMap.size() > 0) {
					activity.imageLoader.displayImage(activity.infoMap.get("store_label").toString(), activity.shopImage, activity.imageOptions);
					activity.shopNameView.setText(activity.infoMap.get("store_name").toString());
					activity.shopScoreView.setText(activity.infoMap.get("store_credit_average").toString());
				}
				// Promotions appear only when promoFlag is 1; otherwise promoLayout keeps its
				// current visibility.
				if (activity.promoFlag == 1) {
					activity.promoLayout.setVisibility(View.VISIBLE);
					activity.promoList.setAdapter(activity.promoAdapter);
				}
				break;
			case 500:
				Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			case 600:
				Toast.makeText(activity, activity.errorMessage, Toast.LENGTH_SHORT).show();
				break;
			case 2000:
                activity.shippingView.setText("运费：" + activity.calcResult);
                break;
		}
	}
	
}
