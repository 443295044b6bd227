/*
 * Fills the member-center screen from the store-info response. On HTTP 200, if the reply says the
 * user is not logged in, it first resets every member view to logged-out values. It then parses
 * the JSON: an error key is toasted and logged, and otherwise member_info becomes a MyStore whose
 * values fill the views and whose order counts drive badges. Each branch, including parse
 * failures, ends by sending empty message 1 to the activity's handler.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

import net.selrozo.image.ToastUtils;
import net.galsalin.android.model.MyStore;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class StoreInfoResponseListener implements ResponseCallback {

	final MyStoreActivity activity;

	StoreInfoResponseListener(MyStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData responseData) {
		if (responseData.getCode() == 200) {

			String json = responseData.getJson();
			// Not logged in: reset the member views
			if (responseData.getLogin() == 0) {
				this.activity.app.setLoginKey("");
				// The empty URI replaces the previous avatar; what is drawn instead depends on
				// displayOptions.
				activity.imageLoader.displayImage("", this.activity.avatarImage,
						this.activity.displayOptions);
				// The not-logged-in prompt takes the place of the user name and level image.
				this.activity.noLoginLayout.setVisibility(View.VISIBLE);
				this.activity.userNameText.setVisibility(View.GONE);
				this.activity.levelImage.setVisibility(View.GONE);
				this.activity.pointText.setText("0");
				this.activity.predepositText.setText("0");
				this.activity.goodsCollectionCount.setText("0");
				this.activity.storeCollectionCount.setText("0");
				this.activity.footprintCount.setText("0");
				this.activity.pendingPaymentCount.setVisibility(View.GONE);
				this.activity.pendingShipmentCount.setVisibility(View.GONE);
				this.activity.pendingReceiptCount.setVisibility(View.GONE);
				this.activity.pendingReviewCount.setVisibility(View.GONE);
				this.activity.predepositText.setText("0");
				this.activity.giftCardCount.setText("0");
				this.activity.couponCount.setText("0");
			}
			// Parsing still runs after the logged-out reset, so a reply that also carries
			// member_info overwrites the zeroed views.
			try {
				JSONObject jsonObject = new JSONObject(json);
				// An "error" key in datas takes this branch, which reads it.
				if (jsonObject.has("error")) {
					String err = jsonObject.getString("error");
					Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
					new LogManager(this.activity).saveLog(err);
					// The handler gets message 1 on this error path too, the same as on the
					// success and non-200 paths.
					this.activity.handler.sendEmptyMessage(1);
				} else {
					try {
						// Badges are hidden first and shown again below only for non-zero counts,
						// so a count that has dropped to 0 since the last load disappears.
						this.activity.pendingPaymentCount.setVisibility(View.GONE);
						this.activity.pendingShipmentCount.setVisibility(View.GONE);
						this.activity.pendingReceiptCount.setVisibility(View.GONE);
						this.activity.pendingReviewCount.setVisibility(View.GONE);
						// json is parsed a second time into newobj, which holds the same content
						// as jsonObject.
						JSONObject newobj = new JSONObject(json);
						String member_info = newobj.getString("member_info");
						// The model is built from the member_info string, and its getters supply
						// every value shown below.
						MyStore myStore = MyStore.newInstanceList(member_info);
						String userName = myStore.getUsername();
						String point = myStore.getPoint();
						String predepoit = myStore.getPredepoit();
						String gift_card = myStore.getGift_card();
						String avaPath = myStore.getAvator();

						String favorites_store_count = myStore
								.getFavorites_store_count();
						String view_goods_history = myStore
								.getView_goods_history();
						String favorites_goods_count = myStore
								.getFavorites_goods_count();
						// 优惠券
						String coupon = myStore.getCoupon();

						this.activity.userNameText.setText(userName);
						this.activity.pointText.setText(point);
						this.activity.predepositText.setText(predepoit);
						this.activity.giftCardCount.setText(gift_card);
						activity.imageLoader.displayImage(avaPath, this.activity.avatarImage,
								this.activity.displayOptions);
						this.activity.storeCollectionCount
								.setText(favorites_store_count);
						this.activity.footprintCount.setText(view_goods_history);
						this.activity.goodsCollectionCount
								.setText(favorites_goods_count);
						this.activity.couponCount.setText(coupon);
						String level = myStore.getRank_name();
						this.activity.updateLevelImage(level);
						// Counts map to badges in this order: new_count to pending payment,
						// pay_count to pending shipment, send_count to pending receipt, and
						// eval_count to pending review.
						String toBePaid = myStore.getNew_count();
						String toBeShipped = myStore.getPay_count();
						String toBeReceived = myStore.getSend_count();
						String toBeEvaluated = myStore.getEval_count();

						// Counts are compared as text, so only the exact string 0 keeps a badge
						// hidden; for example, 3 shows a badge reading 3.
						if (!toBePaid.equals("0")) {
							this.activity.pendingPaymentCount.setVisibility(View.VISIBLE);
							this.activity.pendingPaymentCount.setText(toBePaid);
						}
						if (!toBeShipped.equals("0")) {
							this.activity.pendingShipmentCount.setVisibility(View.VISIBLE);
							this.activity.pendingShipmentCount.setText(toBeShipped);
						}
						if (!toBeReceived.equals("0")) {
							this.activity.pendingReceiptCount.setVisibility(View.VISIBLE);
							this.activity.pendingReceiptCount.setText(toBeReceived);
						}
						if (!toBeEvaluated.equals("0")) {
							this.activity.pendingReviewCount.setVisibility(View.VISIBLE);
							this.activity.pendingReviewCount.setText(toBeEvaluated);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					} finally {
						// The finally block sends message 1 whether or not member_info parsed.
						this.activity.handler.sendEmptyMessage(1);
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Reached when the outer parse fails or the error value cannot be read; the
				// handler still gets message 1.
				this.activity.handler.sendEmptyMessage(1);
			}
		} else {
			// A non-200 status skips all view updates; it only sends message 1 and shows a failure
			// toast through ToastUtils.
			this.activity.handler.sendEmptyMessage(1);
			ToastUtils.showToast(activity, "数据加载失败，请稍后再试");
		}
	}
}
