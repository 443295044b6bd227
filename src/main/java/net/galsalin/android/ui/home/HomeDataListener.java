/*
 * Parses the home page response and fills HomeActivity with it: the flash sale title and
 * countdown, three-item pages of promotion goods, the topic advert image, the two activity blocks
 * with their goods and more links, and the favourite goods list. Each tappable image gets a click
 * listener that holds this object and a keyword read from the response, and reaches the activity
 * through it. The countdown ticks are produced by a TimerRunnable thread started here. A 200
 * response, a JSONException and a non-200 code each end by sending message 1 to
 * activity.dataHandler, the code HomeHandler uses to dismiss the progress dialog.
 */
package net.galsalin.android.ui.home;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.text.ParseException;
import java.util.ArrayList;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 首页数据回调：解析促销、广告、活动及收藏商品数据并更新 HomeActivity 界面
class HomeDataListener implements ResponseCallback {

    @Override
    public void onResponse(ResponseData data) {
        if (data.getCode() == 200) {
            // startCount is reset to 1 so that page keys restart at 1 for each response. The goods
            // loop below uses it as the key for the next full page.
            activity.startCount = 1;
            String json = data.getJson();
            try {
                JSONObject dataJson = new JSONObject(json);
                // Nested sections are read with getString and then parsed again into their own
                // JSONObject or JSONArray.
                String promotionJson = dataJson.getString("promotion");
                JSONObject promotion = new JSONObject(promotionJson);
                // 促销类型
                final String promotionTitle = promotion.getString("promotion_type");
                activity.flashSaleText.setText(promotionTitle);
                // 促销结束时间
                String lastUpdateTime = promotion.getString("end_time");
                Log.e("endtime", lastUpdateTime);
                try {
                    // getTimeDifference receives the end_time string. A ParseException skips only
                    // the countdown, and parsing continues with the goods list.
                    long times = activity.getTimeDifference(lastUpdateTime);

                    // Splits the millisecond difference into whole days, hours, minutes and
                    // seconds, each step subtracting the larger units. For 90061000 ms: day = 1,
                    // hour = 25 − 24 = 1, min = 1501 − 1440 − 60 = 1, second = 90061 − 86400 −
                    // 3600 − 60 = 1.
                    long day = times / (24 * 60 * 60 * 1000);
                    long hour = (times / (60 * 60 * 1000) - day * 24);
                    long min = ((times / (60 * 1000)) - day * 24 * 60 - hour * 60);
                    long second = (times / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

                    // Only hour, minute and second are stored and shown, in lastClickTime,
                    // lastRequestTime and lastUpdateTime in that order. Whole days are dropped, so
                    // 1 day 1 hour displays as 1 hour.
                    activity.lastClickTime = hour;
                    activity.lastRequestTime = min;
                    activity.lastUpdateTime = second;
                    activity.hourText.setText(activity.lastClickTime + "");
                    activity.minuteText.setText(activity.lastRequestTime + "");
                    activity.secondText.setText(activity.lastUpdateTime + "");
                    // isRunning must be true before the thread starts, because TimerRunnable loops
                    // only while it holds. If it were set afterwards, the loop could end at once.
                    activity.isRunning = true;
                    // 创建 Timer 线程以便计时
                    Thread timerThread = new Thread(new TimerRunnable(activity));
                    timerThread.start();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String goodsListJson = promotion.getString("goods_list");
                JSONArray goodsList = new JSONArray(goodsListJson);
                // Every third item (i = 2, 5, 8, …) closes a page: the current list is stored
                // under startCount and a new list begins. With 7 goods, items 0–2 become page 1
                // and items 3–5 become page 2. Item 6 stays in activity.favoriteGoods without
                // being stored as a page.
                for (int i = 0; i < goodsList.length(); i++) {
                    JSONObject item = (JSONObject)goodsList.get(i);
                    GoodsInfo goodsInfo = new GoodsInfo();
                    goodsInfo.setGcName(item.getString("goods_name"));
                    goodsInfo.setImageUrl(item.getString("image_url"));
                    goodsInfo.setSalePrice(item.getString("xianshi_price"));
                    goodsInfo.setPrice(item.getString("goods_marketprice"));
                    activity.favoriteGoods.add(goodsInfo);
                    if (i % 3 == 2) {
                        activity.favoriteGoodsPages.put(activity.startCount, activity.favoriteGoods);
                        activity.startCount++;
                        activity.favoriteGoods = new ArrayList<GoodsInfo>();
                    }
                }

                // Binds the page stored under activity.pageIndex. Page keys start at 1, so
                // pageIndex must name one of them for a page to be found.
                activity.bindBaseGoods(activity.favoriteGoodsPages.get(activity.pageIndex));
                // 新首页专题广告图1_226*376
                String advList2Json = dataJson.getString("adv_list");
                JSONArray advList2 = new JSONArray(advList2Json);
                // Only entries whose position equals this exact string set the advert image and
                // its keyword. If several match, the last one wins. If none match, the image keeps
                // its earlier content and listener.
                for (int i = 0; i < advList2.length(); i++) {
                    JSONObject item = (JSONObject)advList2.get(i);
                    String position = item.getString("position");
                    if (position.equals("新首页专题广告图1_226*376")) {
                        activity.imageLoader.displayImage(item.getString("image"), activity.advImage, activity.displayOptions);
                        String keywordBig1 = item.getString("keyword");
                        activity.advImage.setOnClickListener(new BannerKeywordClickListener(this, keywordBig1));
                    }
                }
                // 活动一
                String activity1Json = dataJson.getString("activity1");
                JSONObject activity1 = new JSONObject(activity1Json);
                // 活动一标题
                String activityTitle1 = activity1.getString("activity_title");
                activity.grabTicketText.setText(activityTitle1);
                // more_link
                String moreLink1 = activity1.getString("more_link");
                // An empty string or "[]" hides the more button, but the listener below is still
                // attached to it.
                if (moreLink1.equals("") || moreLink1 == null || moreLink1.equals("[]")) {
                    activity.moreFeatured.setVisibility(View.GONE);
                }
                activity.moreFeatured.setOnClickListener(new Activity1MoreLinkClickListener(this, moreLink1, activityTitle1));
                String scopeList1Json = activity1.getString("goods_list");
                JSONArray scopeList1 = new JSONArray(scopeList1Json);
                // Only indexes 0 to 3 are bound, one to each of the four image slots. Extra goods
                // are ignored, and with fewer goods the unused slots keep what they showed before.
                for (int i = 0; i < scopeList1.length(); i++) {
                    JSONObject item = (JSONObject)scopeList1.get(i);
                    if (i == 0) {
                        activity.imageLoader.displayImage(item.getString("image_url"), activity.advImage1, activity.displayOptions);
                        activity.advTitle1.setText(item.getString("goods_name"));
                        String keyword1 = item.getString("goods_name");
                        activity.advImage1.setOnClickListener(new Activity1FirstGoodsClickListener(this, keyword1));
                    }
                    if (i == 1) {
                        activity.imageLoader.displayImage(item.getString("image_url"), activity.advImage2, activity.displayOptions);
                        activity.advTitle2.setText(item.getString("goods_name"));
                        String keyword2 = item.getString("goods_name");
                        activity.advImage2.setOnClickListener(new Activity1SecondGoodsClickListener(this, keyword2));
                    }
                    if (i == 2) {
                        activity.imageLoader.displayImage(item.getString("image_url"), activity.advImage3, activity.displayOptions);
                        activity.advTitle3.setText(item.getString("goods_name"));
                        String keyword3 = item.getString("goods_name");
                        activity.advImage3.setOnClickListener(new Activity1ThirdGoodsClickListener(this, keyword3));
                    }
                    if (i == 3) {
                        activity.imageLoader.displayImage(item.getString("image_url"), activity.advImage4, activity.displayOptions);
                        activity.advTitle4.setText(item.getString("goods_name"));
                        String keyword4 = item.getString("goods_name");
                        activity.advImage4.setOnClickListener(new Activity1FourthGoodsClickListener(this, keyword4));
                    }
                }
                // 活动二
                String activity2Json = dataJson.getString("activity2");
                JSONObject activity2 = new JSONObject(activity2Json);
                // 活动二标题
                String activityTitle2 = activity2.getString("activity_title");
                activity.shoppingRebateText.setText(activityTitle2);
                // more_link
                String moreLink2 = activity2.getString("more_link");
                // Same rule as for the first block: an empty string or "[]" hides moreRebate,
                // while its listener is still set below.
                if (moreLink2.equals("") || moreLink2 == null || moreLink2.equals("[]")) {
                    activity.moreRebate.setVisibility(View.GONE);
                }
                activity.moreRebate.setOnClickListener(new Activity2MoreLinkClickListener(this, moreLink2, activityTitle2));
                String scopeList2Json = activity2.getString("goods_list");
                JSONArray scopeList2 = new JSONArray(scopeList2Json);
                // The second block uses the same scheme with six slots, indexes 0 to 5. Each slot
                // has its own listener class, which carries the goods name as the keyword.
                for (int i = 0; i < scopeList2.length(); i++) {
                    JSONObject item = (JSONObject)scopeList2.get(i);
                    if (i == 0) {
                        activity.imageLoader.displayImage(item.getString("image_url"), activity.backImage, activity.displayOptions);
                        activity.rebateText.setText(item.getString("goods_name"));
                        String keyword1 = item.getString("goods_name");
                        activity.backImage.setOnClickListener(new Activity2FirstGoodsClickListener(this, keyword1));
                    }
                    if (i == 1) {
                        activity.imageLoader.displayImage(item.getString("image_url"), activity.backImage1, activity.displayOptions);
                        activity.rebateText1.setText(item.getString("goods_name"));
                        String keyword1 = item.getString("goods_name");
                        activity.backImage1.setOnClickListener(new Activity2SecondGoodsClickListener(this, keyword1));
                    }
                    if (i == 2) {
                        activity.imageLoader.displayImage(item.getString("image_url"), activity.backImage2, activity.displayOptions);
                        activity.rebateText2.setText(item.getString("goods_name"));
                        String keyword1 = item.getString("goods_name");
                        activity.backImage2.setOnClickListener(new Activity2ThirdGoodsClickListener(this, keyword1));
                    }
                    if (i == 3) {
                        activity.imageLoader.displayImage(item.getString("image_url"), activity.backImage3, activity.displayOptions);
                        activity.rebateText3.setText(item.getString("goods_name"));
                        String keyword1 = item.getString("goods_name");
                        activity.backImage3.setOnClickListener(new Activity2FourthGoodsClickListener(this, keyword1));
                    }
                    if (i == 4) {
                        activity.imageLoader.displayImage(item.getString("image_url"), activity.backImage4, activity.displayOptions);
                        activity.rebateText4.setText(item.getString("goods_name"));
                        String keyword1 = item.getString("goods_name");
                        activity.backImage4.setOnClickListener(new Activity2FifthGoodsClickListener(this, keyword1));
                    }
                    if (i == 5) {
                        activity.imageLoader.displayImage(item.getString("image_url"), activity.backImage5, activity.displayOptions);
                        activity.rebateText5.setText(item.getString("goods_name"));
                        String keyword1 = item.getString("goods_name");
                        activity.backImage5.setOnClickListener(new Activity2SixthGoodsClickListener(this, keyword1));
                    }
                }

                // All favourite goods from this response are collected into activity.newGoods and
                // rendered as a single view.
                String favoriteGoodsJson = dataJson.getString("favorite_goods_list");
                JSONArray goodsList2 = new JSONArray(favoriteGoodsJson);
                for (int i = 0; i < goodsList2.length(); i++) {
                    JSONObject item = (JSONObject)goodsList2.get(i);
                    GoodsInfo goodsInfo = new GoodsInfo();
                    goodsInfo.setGcName(item.getString("goods_name"));
                    goodsInfo.setImageUrl(item.getString("goods_image"));
                    goodsInfo.setSalePrice(item.getString("goods_price"));
                    activity.newGoods.add(goodsInfo);
                }
                activity.listLayout.addView(activity.createAdItemView(activity.newGoods));
                // newGoods is replaced after its view is built, so the next load starts from an
                // empty list instead of re-adding these goods.
                activity.newGoods = new ArrayList<GoodsInfo>();
                // loadMoreView is appended after the goods view, which places it below them in
                // listLayout.
                activity.listLayout.addView(activity.loadMoreView);
                activity.dataHandler.sendEmptyMessage(1);
            } catch (JSONException e) {
                e.printStackTrace();
                activity.dataHandler.sendEmptyMessage(1);
            }
        } else {
            activity.dataHandler.sendEmptyMessage(1);
            Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The HomeActivity whose views and fields this listener fills. The click listeners created
     * here read it back through their parent field.
     */
    final HomeActivity activity;

    HomeDataListener(HomeActivity activity) {
        this.activity = activity;
    }
}
