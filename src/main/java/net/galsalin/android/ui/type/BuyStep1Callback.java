/*
 * Handles the server reply for the first checkout step and fills BuyStep1Activity's views and
 * fields from it. A 200 reply is read in three passes over the same JSON: the first-order discount
 * tip, then the order data when there is no error, then the "error" key. The order data covers
 * address, invoice, prepaid balance, offline payment and the per-store cart lists. The error pass
 * may finish the page, open login, or show a limited-time discount dialog whose buttons use
 * DismissDialogListener and ShareDialogListener. Any other response code toasts a load failure and
 * finishes the page.
 */
package net.galsalin.android.ui.type;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

import net.talranor.android.R;
import net.galsalin.android.model.AddressDetails;
import net.galsalin.android.model.BuyStep1;
import net.galsalin.android.model.InvoiceInFO;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.model.StoreCartList;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.mystore.LoginActivity;
import net.selrozo.image.NumberUtils;

import org.json.JSONException;
import org.json.JSONObject;

// 购买第一步数据请求的回调类
class BuyStep1Callback implements ResponseCallback {
	/**
	 * Activity whose views and fields this callback fills; both dialog listeners reach it through
	 * this field.
	 */
	final BuyStep1Activity activity;

	BuyStep1Callback(BuyStep1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData responseData) {

		if (responseData.getCode() == 200) {
			final String json = responseData.getJson();
			// A "sdlj" value of "false" hides the tip; any other value is itself parsed as a JSON
			// object, and its open_sdlj_price goes into the tip text, e.g. "5" tells the user 5
			// yuan comes off this first order.
			if (json.contains("sdlj")) {
				try {
					JSONObject ss = new JSONObject(json);
					String ss2 = ss.getString("sdlj");
					if (ss2.equals("false")) {
						activity.firstOrderTipText.setVisibility(View.GONE);
					} else {
						JSONObject ss3 = new JSONObject(ss2);
						activity.firstOrderTipText.setText("小提示：此单是首单，提交订单立减"
								+ ss3.getString("open_sdlj_price")
								+ "元哦~");
					}
				} catch (JSONException e1) {
					// A malformed tip only prints the stack trace, so the tip keeps whatever state
					// the layout had.
					e1.printStackTrace();
				}
			}

			// A reply with an "error" key skips order parsing entirely and is left to the error
			// section below.
			if (!responseData.hasError()) {
				// The address and invoice parts arrive as nested strings and are parsed
				// separately; a null address result means no saved address.
				final BuyStep1 buy = BuyStep1.newInstanceList(json);
				final InvoiceInFO inFO = InvoiceInFO.newInstanceList(buy
						.getInv_info());
				final AddressDetails detils = AddressDetails
						.newInstanceList(buy.getAddress_info());
				activity.freightHash = buy.getFreight_hash();
				activity.vatHash = buy.getVat_hash();

				// Only the exact string "true" shows offline payment; any other value hides it.
				if (buy.getIfshow_offpay().equals("true")) {
					activity.offpayLayout.setVisibility(View.VISIBLE);
				} else {
					activity.offpayLayout.setVisibility(View.GONE);
				}
				if (detils != null) {
					activity.addressId = detils.getAddress_id();
					activity.cityId = detils.getCity_id();
					activity.areaId = detils.getArea_id();
					activity.updateAddressArea(activity.cityId, activity.areaId);
					activity.addressLayout.setVisibility(View.VISIBLE);
					activity.addAddressLayout.setVisibility(View.GONE);

					activity.trueNameText.setText(detils.getTrue_name());
					activity.areaInfoText.setText(detils.getArea_info());
					activity.mobPhoneText.setText(detils.getMob_phone());
					// Both branches call onAddressLoaded, so the activity is told once either way;
					// with no address it is told before the layouts swap.
					activity.onAddressLoaded();
				} else {
					activity.onAddressLoaded();
					activity.addressLayout.setVisibility(View.GONE);
					activity.addAddressLayout.setVisibility(View.VISIBLE);
				}

				// invId is set only when invoice info exists; otherwise it keeps its earlier value
				// and just the label changes.
				if (inFO != null) {
					activity.invId = inFO.getInv_id();
					activity.invoiceText.setText(inFO.getContent());
				} else {
					activity.invoiceText.setText("不使用发票");
				}

				// Only null, "0" and "null" hide the balance, so "0.00" still shows the layout.
				if (buy.getAvailable_predeposit() == null
						|| buy.getAvailable_predeposit().equals("0")
						|| buy.getAvailable_predeposit().equals("null")) {
					activity.predepositLayout.setVisibility(View.GONE);
				} else {
					activity.predepositLayout.setVisibility(View.VISIBLE);
					activity.predepositText.setText(buy.getAvailable_predeposit());
				}
				try {
					// "[]" means the cart list came back empty; the page closes and the adapter is
					// left untouched.
					if (buy.getStore_cart_list().equals("[]")) {
						Toast.makeText(
								activity.getApplication(),
								"您的订单已经取消或者逃到太空了喔~请您稍后重试！",
								Toast.LENGTH_SHORT).show();
						activity.finish();
					} else {
						// The cart list is an object keyed by store id, one entry per store.
						JSONObject store_cart_list = new JSONObject(buy
								.getStore_cart_list());

						Iterator it = store_cart_list.keys();

						ArrayList<StoreCartList> ListgoodCartlists = new ArrayList<StoreCartList>();
						// Reset before summing so a repeated response does not add to an old
						// total.
						activity.goodsTotal = 0;

						while (it.hasNext()) {
							String store_id = it.next().toString();
							String i = store_cart_list.getString(store_id);
							Log.e("Value", i);
							StoreCartList gz = StoreCartList.newInstanceList(i);
							JSONObject jsonObject = new JSONObject(i);
							// The gift card, voucher, packet and bonus layouts are shared by all
							// stores, so when several stores carry a key, the last one iterated
							// decides visibility and the kept list.
							if (jsonObject.has("gift_card_list")) {
								if (jsonObject.getString("gift_card_list")
										.equals("false")
										|| jsonObject.getString(
												"gift_card_list")
												.equals("[]")) {
									activity.giftCardLayout.setVisibility(View.GONE);
								} else {
									activity.giftCardLayout.setVisibility(View.VISIBLE);
									activity.giftCardList = jsonObject
											.getString("gift_card_list");
								}
							}
							if (jsonObject.has("store_voucher_list")) {
								if (jsonObject.getString("store_voucher_list")
										.equals("false")
										|| jsonObject.getString(
												"store_voucher_list").equals(
												"[]")) {
									activity.storeVoucherLayout.setVisibility(View.GONE);
								} else {
									activity.storeVoucherLayout.setVisibility(View.VISIBLE);
									activity.storeVoucherList = jsonObject
											.getString("store_voucher_list");
								}
							}
							if (jsonObject.has("packet_list")) {
								if (jsonObject.getString("packet_list").equals(
										"false")
										|| jsonObject.getString("packet_list")
												.equals("[]")) {
									activity.packetLayout.setVisibility(View.GONE);
								} else {
									activity.packetLayout.setVisibility(View.VISIBLE);
									activity.packetList = jsonObject
											.getString("packet_list");
								}
							}
							if (jsonObject.has("store_bonus_list")) {
								if (jsonObject.getString("store_bonus_list")
										.equals("false")
										|| jsonObject.getString(
												"store_bonus_list").equals("[]")) {
									activity.storeBonusLayout.setVisibility(View.GONE);
								} else {
									activity.storeBonusLayout.setVisibility(View.VISIBLE);
									activity.storeBonusList = jsonObject
											.getString("store_bonus_list");
								}
							}
							// The store id is taken from the map key.
							gz.setStore_id(store_id);
							activity.goodsTotal += Double.parseDouble(gz
									.getStore_goods_total());
							// Rounded to two places after each store, e.g. store totals 12.5 and
							// 3.25 give 15.75.
							activity.goodsTotal = NumberUtils.roundDecimal(activity.goodsTotal, 2);
							ListgoodCartlists.add(gz);
						}
						activity.storeCartAdapter.setStoreCartList(ListgoodCartlists);
						activity.storeCartAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Runs for every 200 reply, successful ones too; with no "error" key getString throws
			// and the catch sends the same handler message.
			try {
				JSONObject jso = new JSONObject(json);
				String zhua = jso.getString("error");

				if (zhua != null) {
					// Login errors, responses with an "xianshi_title" key and texts containing
					// "xianshi_title" keep the page open here. Any other error finishes it and
					// shows a toast.
					if (jso.has("xianshi_title") || zhua.contains("xianshi_title")
							|| zhua.equals("请登陆")) {
					} else {
						// The toast uses the application context, so it still shows after the page
						// finishes.
						activity.finish();
						Toast.makeText(activity.getApplication(), zhua,
								Toast.LENGTH_SHORT).show();
					}

					// A login error opens LoginActivity and closes this page instead of showing
					// the dialog.
					if (zhua.equals("请登陆")) {
						Intent intent = new Intent();
						intent.setClass(activity, LoginActivity.class);
						activity.startActivity(intent);
						activity.finish();
						Toast.makeText(activity.getApplication(), zhua,
								Toast.LENGTH_SHORT).show();
					} else {

						// 要购买的商品限时折扣了
						final Dialog dialog = new Dialog(activity);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.dialog);
						TextView msg = (TextView) dialog
								.findViewById(R.id.dialog_msg);
						// A plain error without "xianshi_title" or "share_url" also reaches here;
						// getString then throws, so the dialog is never shown and the catch sends
						// message 1.
						msg.setText(jso.getString("error"));
						TextView title_share = (TextView) dialog
								.findViewById(R.id.dialog_title);
						final String title_share_zhi = jso
								.getString("xianshi_title");
						title_share.setText(title_share_zhi);
						final String share_url = jso.getString("share_url");
						TextView ok = (TextView) dialog
								.findViewById(R.id.dialog_ok);
						ok.setText("知道了");
						ok.setTextColor(activity.getResources().getColor(
								R.color.hui));
						// "知道了" closes the dialog and the page.
						ok.setOnClickListener(new DismissDialogListener(this,
								dialog));
						TextView canc = (TextView) dialog
								.findViewById(R.id.dialog_canc);
						canc.setText("分享得机会");
						canc.setTextColor(Color.RED);
						// The red button opens the share sheet with the discount title and link.
						canc.setOnClickListener(new ShareDialogListener(this,
								title_share_zhi, share_url));
						// Back does not close the dialog, so the user must pick one of the two
						// buttons.
						dialog.setCancelable(false);
						dialog.show();
					}
				}
				activity.handler.sendEmptyMessage(1);
			} catch (JSONException el) {
				activity.handler.sendEmptyMessage(1);
				el.printStackTrace();
			}
			activity.onBuyStep1Loaded();
		} else {
			// Any non-200 code lands here: handler message 1, a failure toast, then the page
			// closes.
			activity.handler.sendEmptyMessage(1);
			Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
			activity.finish();
		}

	}
}
