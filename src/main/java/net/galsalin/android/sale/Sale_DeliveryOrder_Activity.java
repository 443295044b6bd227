/*
 * Shows a seller's delivery orders in a pull-to-refresh list, with three tabs and an indicator bar
 * that slides under the chosen tab. loadOrders resets to page 1, builds a request from the login
 * key, page and deliveryState, and runs a DeliveryOrderLoadTask. parseOrders turns the returned
 * JSON into one flat string map per order, appends it to orderList and records hasMore. Results
 * reach the UI through a static handler shared with helper classes. onCreate creates that handler,
 * and onDestroy replaces it only if it is still the one this instance installed. A broadcast
 * receiver, registered in onCreate and removed in onDestroy, listens for the action that the
 * details and address screens send after a change.
 */
package net.galsalin.android.sale;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sale_DeliveryOrder_Activity extends ListActivity {
   /**
    * Page number sent as curpage; loadOrders always resets it to 1.
    */
   int curPage = 1;
   PullToRefreshListView refreshListView;
   ListView listView;
   MyApp app;
   String toastMessage = "";
   /**
    * Static so helper classes can reach it; onCreate creates it and dismisses it at once, and
    * onDestroy clears it.
    */
   static Dialog loadingDialog;
   /**
    * Static and overwritten by every onCreate, so the most recently created instance owns it.
    */
   static Handler handler;
   /**
    * Remembers the handler this instance installed, so onDestroy leaves alone a handler that a
    * newer instance has since put in place.
    */
   private Handler ownHandler;
   DeliveryAdapter task;
   TextView waitTab;
   TextView ingTab;
   TextView overTab;
   /**
    * Sent as the state parameter; "deliverno" is the filter for the first load, when the indicator
    * sits at position 0.
    */
   String deliveryState = "deliverno";
   LayoutInflater inflater;

   String requestUrl;
   /**
    * Copied from datas.page.hasmore by each successful parse.
    */
   String hasMore = "0";
   private int screenWidth;

   /**
    * Grows across pages: parseOrders only appends, so a fresh list needs an explicit clear, as the
    * refresh button does.
    */
   List<Map<String, String>> orderList = new ArrayList<Map<String, String>>();
   boolean canLoadMore = true;

   private Map<String, String> currentOrder;

   /**
    * Expects code plus datas.page and datas.order_list, which are read as strings and parsed again
    * as JSON. Returns the code; on any code other than 200 it leaves orderList and hasMore
    * untouched.
    */
   int parseOrders(JSONObject result) throws JSONException {
      int status = result.getInt("code");
      if (status == 200) {
         String pageString = result.getJSONObject("datas").getString("page");
         JSONObject pageResult = new JSONObject(pageString);
         hasMore = pageResult.getString("hasmore");

         String orderString = result.getJSONObject("datas").getString(
               "order_list");
         // An empty or "[]" list adds no rows; it sets the text that showToast reads and posts
         // message 3.
         if (orderString.equals("") || orderString == null
               || orderString.equals("[]")) {
            toastMessage = "没有更多的数据了！";
            handler.sendEmptyMessage(3);
         } else {
            JSONArray jsonArray = new JSONArray(orderString);
            for (int i = 0; i < jsonArray.length(); i++) {
               // A new map per order, so each row keeps its own values even though the field is
               // reassigned.
               currentOrder = new HashMap<String, String>();
               JSONObject order = jsonArray.getJSONObject(i);
               String goodsString = order.getString("extend_order_goods");
               JSONArray goodsArray = new JSONArray(goodsString);
               // Each goods item writes the same four keys, so only the last item survives. An
               // order with goods A then B ends up showing only B's name, price, count and image.
               for (int j = 0; j < goodsArray.length(); j++) {
                  JSONObject goodsDetails = goodsArray.getJSONObject(j);
                  currentOrder.put("goods_name",
                        goodsDetails.getString("goods_name"));
                  currentOrder.put("goods_price",
                        goodsDetails.getString("goods_price"));
                  currentOrder.put("goods_num",
                        goodsDetails.getString("goods_num"));
                  currentOrder.put("goods_image_url",
                        goodsDetails.getString("goods_image_url"));
               }
               String orderCommonString = order
                     .getString("extend_order_common");
               JSONObject orderCommonDetails = new JSONObject(
                     orderCommonString);
               currentOrder.put("reciver_name",
                     orderCommonDetails.getString("reciver_name"));

               // Stored as the raw string, without parsing.
               String reciverInfo = orderCommonDetails
                     .getString("reciver_info");
               currentOrder.put("order_id", order.getString("order_id"));
               currentOrder.put("order_sn", order.getString("order_sn"));
               currentOrder.put("add_time", order.getString("add_time"));

               currentOrder.put("reciver_info", reciverInfo);

               orderList.add(currentOrder);
            }

         }
      }
      return status;
   }

   private ImageView indicatorLine;

   /**
    * Each tab is a third of the screen wide, so positions 0, 1 and 2 give margins of 0, w/3 and
    * 2·(w/3). On a 1080px screen, position 2 gives 720. Needs setupIndicator first, or screenWidth
    * is 0 and the margin stays 0.
    */
   void moveIndicator(int position) {
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicatorLine
            .getLayoutParams();
      layoutParams.leftMargin = (screenWidth / 3) * position;
      indicatorLine.setLayoutParams(layoutParams);
   }

   private BroadcastReceiver receiver = new DeliveryOrderStateReceiver(this);

   /**
    * Returns the body only on HTTP 200. Any other status, or an IOException, yields "", so callers
    * see the same result for failure and an empty body. The client's connections are shut down
    * after every call.
    */
   static String httpGet(String url) {
      String getString = "";
      DefaultHttpClient client = new DefaultHttpClient();
      try {
         HttpGet getRequest = new HttpGet(url);
         HttpResponse getResponse = client.execute(getRequest);
         if (getResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            return EntityUtils.toString(getResponse.getEntity());
         }
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         client.getConnectionManager().shutdown();
      }
      return getString;
   }

   /**
    * Measures the display width and makes the bar one third wide. The starting margin of w/3 is
    * replaced by the moveIndicator(0) call in initViews.
    */
   private void setupIndicator() {
      DisplayMetrics metrics = new DisplayMetrics();
      getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      screenWidth = metrics.widthPixels;
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicatorLine
            .getLayoutParams();
      layoutParams.leftMargin = screenWidth / 3;// 设置滚动条左边界的距离
      layoutParams.width = screenWidth / 3;// 设置滚动条的宽度为屏幕的1/3
      indicatorLine.setLayoutParams(layoutParams);
   }

   /**
    * Resets all three tab labels to black; the caller sets the selected tab's colour afterwards.
    */
   final void setTabTextBlack() {
      waitTab.setTextColor(Color.BLACK);
      ingTab.setTextColor(Color.BLACK);
      overTab.setTextColor(Color.BLACK);
   }

   /**
    * Does not clear orderList; a caller that wants a fresh list clears it first, as onImageClick
    * does. The load runs asynchronously in the task.
    */
   final void loadOrders() {
      curPage = 1;
      requestUrl = "https://www.shop.example/sale/v1/index.php?act=store_order&op=order_deliver2&key="
            + app.getLoginKey() + "&curpage=" + curPage + "&state="
            + deliveryState;
      new DeliveryOrderLoadTask(this, requestUrl).execute(new Void[0]);
   }

   final void showToast() {
      Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_SHORT)
            .show();
   }

   /**
    * Order matters: the indicator must be measured before it is moved, and the list must be set up
    * before the first load.
    */
   private void initViews() {
      waitTab = (TextView) findViewById(R.id.sale_delivery_w);
      waitTab.setOnClickListener(new DeliveryNotShippedListener(this));

      ingTab = (TextView) findViewById(R.id.sale_delivery_ing);
      ingTab.setOnClickListener(new DeliveringListener(this));

      overTab = (TextView) findViewById(R.id.sale_delivery_over);
      overTab.setOnClickListener(new DeliveredListener(this));

      indicatorLine = (ImageView) findViewById(R.id.order_tab_line_iv);
      setupIndicator();
      moveIndicator(0);

      refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
      // BOTH allows a pull down at the top and a pull up at the bottom.
      // getLoadingLayoutProxy(true, false) sets the labels for the top pull, and (false, true)
      // sets those for the bottom pull.
      refreshListView.setMode(PullToRefreshBase.Mode.BOTH);

      refreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
      refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
      refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新.");// 下来达到一定距离时，显示的提示

      refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
      refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
      refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载.");// 下来达到一定距离时，显示的提示

      refreshListView.setOnRefreshListener(new DeliveryOrderRefreshListener(this));
      listView = refreshListView.getRefreshableView();
      loadOrders();
   }

   /**
    * The action must match the one that the details and address-edit screens broadcast after a
    * change.
    */
   public void registerRefreshReceiver() {
      IntentFilter filter = new IntentFilter();
      filter.addAction("www.selrozo.net");
      registerReceiver(receiver, filter);
   }

   public void unregisterRefreshReceiver() {
      unregisterReceiver(receiver);
   }

   /**
    * Drops any queued messages when leaving, so none are delivered to a closing screen.
    */
   @Override
   public void finish() {
      super.finish();
      handler.removeCallbacksAndMessages(null);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.delivery_order);
      app = (MyApp) getApplication();
      inflater = LayoutInflater.from(this);
      // Built and hidden straight away, so a dialog exists before any task tries to show it.
      loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正不要命的加载中...");
      loadingDialog.dismiss();
      handler = new DeliveryOrderHandler(this);
      ownHandler = handler;
      initViews();
      // Registered last, once the views and handler exist that a refresh would use.
      registerRefreshReceiver();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      unregisterRefreshReceiver();
      // Only clears the static handler if a newer instance has not already replaced it.
      if (ownHandler != null && handler == ownHandler) {
         handler.removeCallbacksAndMessages(null);
         // A plain Handler ignores messages, so late posts from helpers no longer reach this
         // destroyed activity.
         handler = new Handler();
      }
      ownHandler = null;
      if (loadingDialog != null) {
         loadingDialog.dismiss();
         loadingDialog = null;
      }
   }

   /**
    * The close image finishes the screen. The refresh image empties the list, then reloads page 1
    * with the current state.
    */
   public void onImageClick(View view) {
      switch (view.getId()) {
         case R.id.saling_imagecanel:
            finish();
            break;
         case R.id.refre_ima:
            orderList.clear();
            loadOrders();
            break;
         default:
            break;
      }
   }
}
