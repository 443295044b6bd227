/*
 * Parses the goods-detail JSON from Volley and binds it into GoodsDetailFragment's fields and
 * views. A top-level code of "200" leads into "datas". An "error" there is shown as a toast;
 * otherwise the images, goods info, gradient prices, store, areas, installment options and first
 * review are read in turn, and most optional blocks are guarded by has(). Whatever the outcome,
 * the tail reopens the spec popup after a spec switch, resets loadState to 1 and dismisses the
 * loading dialog.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Iterator;

import net.talranor.android.R;
import net.galsalin.android.model.GoodsDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品数据更新返回事件
 */
class GoodsDetailResponseListener implements Response.Listener<String> {
    final GoodsDetailFragment fragment;

    GoodsDetailResponseListener(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A reply that is not JSON throws here and lands in the catch, which shows "数据格式异常";
            // the tail after the try still runs.
            JSONObject jo = new JSONObject(response);
            if (jo.has("code")) {
                // optString turns a numeric 200 into "200", so the code matches whether the server
                // sends it as a number or a string.
                if (jo.optString("code").equals("200")) {//加载商品成功
                    // optString renders the nested object as JSON text, which is parsed again; a
                    // missing "datas" gives "" and throws JSONException.
                    JSONObject datas = new JSONObject(jo.optString("datas"));//商品信息
                    if (datas.has("error")) {//数据异常
                        fragment.errorMessage = datas.optString("error");
                        GoodsDetailFragment.showToast(fragment.errorMessage);
                    } else {
                        fragment.testValue = "true";
                        // The page views are initialised only on this branch, so an error reply
                        // leaves them untouched.
                        fragment.initViews();//当商品正常加载时才初始化页面
                        //获取商品图片路径
                        String goods_image = datas.getString("goods_image");
                        // goods_image is a comma-separated list; for example, "a.jpg,b.jpg,c.jpg"
                        // gives goodsImageUrl "a.jpg" and imageCount 3.
                        String[] goodsImages = goods_image.split(",");
                        fragment.goodsImageUrl = goodsImages[0];
                        fragment.imageCount = goodsImages.length;
                        fragment.goods_images = goods_image.split(",");
                        //获取商品信息
                        String goods_info = datas.getString("goods_info");
                        //获取满送信息
                        datas.getString("mansong_info");
                        //获取型号信息
                        fragment.specList = datas.getString("spec_list");
                        fragment.goodsDetails = GoodsDetails
                                .newInstanceList(goods_info);
                        //获取库存
                        fragment.stock = Integer.parseInt(fragment.goodsDetails
                                .getGoods_storage());
                        // An is_before_buy of "1" shows the pre-sale layout; any other value
                        // leaves its visibility as it was.
                        if (fragment.goodsDetails.getIs_before_buy().equals("1")) {//预售商品
                            fragment.preminingLayout.setVisibility(View.VISIBLE);
                        }
                        //绑定商品基本信息
                        fragment.initViewPager();
                        JSONObject js_goods_info = null;
                        // goods_info was already required by getString above, so this block runs
                        // whenever parsing reaches this point.
                        if (datas.has("goods_info")) {
                            js_goods_info = new JSONObject(datas
                                    .optString("goods_info"));//商品基本信息
                            //设置商品阶梯价格
                            if (datas.optString("gradient_status").equals("1")) {
                                fragment.rootView.findViewById(
                                        R.id.goodsdefrag_goodsjiage).setVisibility(
                                        View.GONE);
                                JSONObject gradient_price = new JSONObject(
                                        datas.optString("gradient_price_info"));
                                //绑定商品阶梯价格信息
                                fragment.price1.setText("¥"
                                        + gradient_price.optString("price1"));
                                // A num_high of "0" marks an open-ended tier. For example,
                                // num_low1 "10" with num_high1 "0" reads "10个以上起批" and hides tiers
                                // 2 and 3, while num_high1 "49" reads "10-49起批".
                                if (gradient_price.optString("num_high1").equals("0")) {
                                    fragment.numLow1.setText(gradient_price
                                            .optString("num_low1") + "个以上起批");
                                    fragment.gradientLayout2.setVisibility(View.GONE);
                                    fragment.gradientLayout3.setVisibility(View.GONE);
                                } else {
                                    fragment.numLow1.setText(gradient_price
                                            .optString("num_low1")
                                            + "-"
                                            + gradient_price.optString("num_high1")
                                            + "起批");
                                }
                                fragment.price2.setText("¥"
                                        + gradient_price.optString("price2"));
                                // An open-ended second tier hides only the third tier, because the
                                // first tier is already bound.
                                if (gradient_price.optString("num_high2").equals("0")) {
                                    fragment.numLow2.setText(gradient_price
                                            .optString("num_low2") + "个以上起批");
                                    fragment.gradientLayout3.setVisibility(View.GONE);
                                } else {
                                    fragment.numLow2.setText(gradient_price
                                            .optString("num_low2")
                                            + "-"
                                            + gradient_price.optString("num_high2")
                                            + "起批");
                                }
                                fragment.price3.setText("¥"
                                        + gradient_price.optString("price3"));
                                String num_high3 = gradient_price
                                        .optString("num_high3");
                                // For the third tier, either "0" or "9999999" gives the open-ended
                                // "个以上起批" text.
                                if ("0".equals(num_high3) || "9999999".equals(num_high3)) {
                                    fragment.numLow3.setText(gradient_price
                                            .optString("num_low3") + "个以上起批");
                                } else {
                                    fragment.numLow3.setText(gradient_price
                                            .optString("num_low3") + "-" + num_high3 + "起批");
                                }
                            } else {
                                fragment.rootView
                                        .findViewById(R.id.goodsdefrag_goodsjiage)
                                        .setVisibility(View.VISIBLE);
                                fragment.gradientLayout.setVisibility(View.GONE);
                            }

                            // These goods_info values are stored on the fragment; optString gives
                            // "" for any that are missing.
                            fragment.tid = js_goods_info
                                    .optString("transport_id");
                            fragment.goodsTitle = js_goods_info
                                    .optString("goods_name");
                            fragment.price = js_goods_info
                                    .optString("goods_price");
                            fragment.marketPrice = js_goods_info
                                    .optString("goods_marketprice");
                            fragment.goodsState = js_goods_info
                                    .optString("goods_state");
                            fragment.goodsVerify = js_goods_info
                                    .optString("goods_verify");
                            String evaluation_count = js_goods_info
                                    .optString("evaluation_count");// 评论数
                            // 绑定评论数
                            fragment.commentCountView.setText("("
                                    + evaluation_count + "人评论)");
                            String type = js_goods_info.optString("spec_value");
                            // Only the text "null", which optString returns for a JSON null, means
                            // the goods have no specs. typeYoufou decides whether
                            // SpecClickListener opens the spec popup.
                            if (type.equals("null")) {
                                fragment.typeYoufou = false;
                                fragment.model.setText("默认型号");
                            } else {
                                fragment.typeYoufou = true;
                                fragment.model.setText("选择类型");
                            }

                            //判断包邮
                            if (datas.has("yunfei")) {
                                //如果包邮，显示配送信息
                                fragment.freeShipping = true;
                                fragment.deliveryText.setText("配送:");
                                fragment.deliveryAddress.setText("包邮");
                                fragment.deliveryAddress.setTextColor(fragment.getResources().getColor(
                                        R.color.textgray));
                                fragment.areaArrow.setVisibility(View.GONE);
                                fragment.freight = datas.optString("yunfei");
                            }
                            //绑定商品名称
                            fragment.goodsName.setText(fragment.goodsTitle);
                            //商品价格
                            fragment.goodsPrice.setText("￥" + fragment.price);
                        }
                        //绑定商店信息开始
                        if (datas.has("store_info")) {
                            // Each store field is copied into storeInfo as a string; shopId is
                            // taken separately for BuyNowClickListener.
                            fragment.storeInfo = new HashMap<String, Object>();
                            String store_info = datas.getString("store_info");
                            JSONObject si = new JSONObject(store_info);
                            fragment.shopId = si.optString("store_id");//获取店铺ID
                            Iterator<?> it = si.keys();
                            while (it.hasNext()) {
                                String key = it.next().toString();
                                fragment.storeInfo.put(key, si.optString(key));
                            }
                            // store_label, store_name and store_credit_average must all exist,
                            // because get returns null for a missing key and the toString call
                            // would then throw.
                            if (fragment.storeInfo.size() > 0) {
                                com.squareup.picasso.Picasso.with(fragment.getActivity())
                                        .load(fragment.storeInfo.get("store_label").toString())
                                        .into(fragment.shopImage);
                                fragment.shopName.setText(fragment.storeInfo.get("store_name")
                                        .toString());
                                fragment.shopScore.setText(fragment.storeInfo.get("store_credit_average")
                                        .toString());
                                fragment.shopLocation.setText(fragment.storeInfo.get("store_name")
                                        .toString());
                            }

                        }
                        //绑定商店信息结束
                        //设置地区
                        if (datas.has("area_list")) {
                            // Each key of area_list is an area id and each value is its name; for
                            // example, {"7":"Area A"} adds a map with id "7" and adds "Area A" to
                            // infolist.
                            JSONObject areas = new JSONObject((datas.optString("area_list")));
                            Iterator<?> it = areas.keys();
                            while (it.hasNext()) {
                                HashMap<String, Object> m = new HashMap<String, Object>();
                                String key = it.next().toString();
                                m.put("id", key);
                                m.put("adds", areas.optString(key));
                                fragment.infolist.add(m);
                            }
                            //把地区列表交给适配器
                            fragment.viewHelper.setAreaList(fragment.infolist);
                        }
                        //分期
                        if (datas.has("installment")) {
                            String installment = datas.getString("installment");
                            JSONObject js_installment = new JSONObject(installment);
                            // Only a status of 1 shows the installment option. The limit and the
                            // arrays are stored either way: a missing limit gives 0, and missing
                            // arrays give null.
                            if (1 == js_installment.optInt("status")) {//如果开启分期
                                fragment.installmentEnabled = true;
                                fragment.installmentLayout.setVisibility(View.VISIBLE);
                            }
                            fragment.installmentLimit = js_installment.optInt("orderLimitAmount");
                            // InstallmentSeekListener reads entry i of these arrays for a term of
                            // i+1 periods.
                            fragment.monthlyPayArray = js_installment.optJSONArray("monthlyPay_new");
                            fragment.feeArray = js_installment.optJSONArray("fee_new");
                        }
                        if (datas.has("one_evaluate")) {
                            String one_evaluate = datas.optString("one_evaluate");
                            JSONObject oe = new JSONObject(one_evaluate);
                            // When the review has no geval_frommembername, memberName and the
                            // other review fields keep their earlier values.
                            if (oe.has("geval_frommembername")) {
                                fragment.avatarUrl = oe.optString("user_photo");
                                // An empty or non-numeric score is read as 0.
                                try {
                                    fragment.shopRating = Float.parseFloat(oe.optString("geval_scores"));
                                } catch (NumberFormatException e) {
                                    fragment.shopRating = 0f;
                                }
                                fragment.memberName = oe.optString("geval_frommembername");
                                fragment.commentContent = oe.optString("geval_content");
                                fragment.commentAddTime = oe.optString("geval_addtime");
                            }
                            // The first review is shown only when a member name is set, and its
                            // layout is made visible only if it was gone.
                            if (!fragment.memberName.equals("")) {
                                com.squareup.picasso.Picasso.with(fragment.getActivity())
                                        .load(fragment.avatarUrl)
                                        .into(fragment.userAvatar);
                                fragment.userName.setText(fragment.memberName);
                                fragment.firstComment.setText(fragment.commentContent);
                                fragment.commentTime.setText(fragment.commentAddTime);
                                if (fragment.commentLayout.getVisibility() == View.GONE) {
                                    fragment.commentLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    // A code other than "200" and a reply without "code" both end in the same
                    // generic failure toast.
                    GoodsDetailFragment.showToast("数据加载失败，请稍后重试");
                }
            } else {
                GoodsDetailFragment.showToast("数据加载失败，请稍后重试");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            GoodsDetailFragment.showToast("数据格式异常");
        }
        // loadState 2 is set by SpecItemClickListener before it reloads, so the spec popup reopens
        // for the newly loaded goods.
        if (fragment.loadState == 2) {
            //刷新型号
            fragment.showSpecPopup();
        }
        // loadState returns to 1 after every outcome, including errors, so only a spec-driven
        // reload reopens the popup.
        fragment.loadState = 1;
        // The dialog is cleared the same way GoodsDetailErrorListener clears it, so either
        // listener can end the load.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
            fragment.loadingDialog = null;
        }
    }

}
