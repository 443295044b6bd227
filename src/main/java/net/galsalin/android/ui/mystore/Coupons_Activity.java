/*
 * Shows the user's coupons in a list with three tabs and a load-more footer. When the network
 * check passes, onCreate sets up the views, the loading dialog and the tab listeners, then sets
 * the used=0 and time_over=0 filters and calls loadCoupons. loadCoupons queues a Volley GET whose
 * result goes to CouponsResponseListener or CouponsErrorListener. onCouponsLoaded parses a reply:
 * for code 200 it reads hasmore and flattens each coupon's detail object. It then builds a new
 * VoucherAdapter for page 1 or appends to the existing one, and advances curPage. The request
 * queue is created on first use and stopped in onDestroy.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.ui.custom.MyListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Coupons_Activity extends Activity {
    /*
     * 控件定义
     */
    private View noDataView;
    TextView unusedTab;
    TextView usedTab;
    TextView expiredTab;
    View footerView;
    protected MyListView couponListView;
    /*
     * 变量定义
     */
    private MyApp app;
    private List<HashMap<String, String>> couponList;//循环遍历并且装载好的List
    private View loadMoreFooter;//加载更多的Footer
    protected boolean hasMore;//是否有更多优惠券,从接口返回的hasmore获得
    /**
     * URL fragments appended as they stand; they must be set before loadCoupons, or the text null
     * is appended.
     */
    String usedFilter;
    String timeOverFilter;
    /**
     * Passed to VoucherAdapter. Within this class it is assigned only by the initializer below.
     */
    String usedQuery;

    // requst queue
    RequestQueue requestQueue;

    protected VoucherAdapter couponAdapter;

    Dialog loadingDialog;

    {
        // An instance initializer runs during construction, so usedQuery is already "&used=1" when
        // onCreate runs.
        usedQuery = "&used=1";
    }

    /**
     * The next page to fetch. It starts at 1 and goes up by one only after a non-empty page.
     */
    int curPage = 1;

    /**
     * Copies the top-level keys of a JSON object into a map of optString texts; malformed input is
     * only printed and gives an empty map.
     */
    public HashMap<String, String> parseJsonToMap(String json) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, jsonObject.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 首先从接口获取数据
     */
    public void loadCoupons() {
        // loadingDialog must already exist; onCreate creates it before the first call.
        loadingDialog.show();
        String reqUrl = "http://www.shop.example/mobile/index.php?act=member_coupon&op=index"
                + "&key="
                + app.getLoginKey() + usedFilter + timeOverFilter + "&curpage=" + curPage;
        // Created on first use and reused for later pages; onDestroy stops it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        // The first load requests ...&key=<login key>&used=0&time_over=0&curpage=1.
        StringRequest stringRequest = new StringRequest("http://www.shop.example/mobile/index.php?act=member_coupon&op=index"
                + "&key="
                + app.getLoginKey() + usedFilter + timeOverFilter + "&curpage=" + curPage, new CouponsResponseListener(this), new CouponsErrorListener(this));
        requestQueue.add(stringRequest);
    }


    /**
     * Like parseJsonToMap but for an array of objects. Every value is stored through toString, so
     * a nested detail object becomes JSON text that can be parsed again. A JSONException is
     * ignored, and the items parsed before it are returned.
     */
    public ArrayList<HashMap<String, String>> parseCouponArray(String json) {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = (JSONObject) jsonArray.get(i);
                HashMap<String, String> map = new HashMap<String, String>();
                Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, obj.opt(key).toString());
                }
                list.add(map);
            }
        } catch (JSONException e) {
        }
        return list;
    }


    /**
     * 如果接口中存在数据的前提下需要做的事情
     */
    public void onCouponsLoaded(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            String code = obj.optString("code");
            if (code.equals("200")) {
                // A new list for each reply, holding only this page's rows; on later pages exactly
                // these rows are appended.
                couponList = new ArrayList<HashMap<String, String>>();
                couponListView.removeFooterView(loadMoreFooter);
                //首先判断是否有更多
                hasMore = obj.optBoolean("hasmore");
                String datas = obj.optString("datas");
                JSONObject datasObj = new JSONObject(datas);
                // This local couponList is the JSON array and hides the field; this.couponList
                // below means the field.
                JSONArray couponList = new JSONArray(datasObj.optString("coupon_list"));
                if (couponList.length() > 0) {//true则存在1个以上的
                    noDataView.setVisibility(View.GONE);
                    findViewById(R.id.coupons_scroll_view).setVisibility(View.VISIBLE);
                    //循环遍历装载数据到集合!
                    ArrayList<HashMap<String, String>> coupons = this.parseCouponArray(datasObj.optString("coupon_list"));
                    for (int i = 0; i < coupons.size(); i++) {
                        HashMap<String, String> maps = new HashMap<String, String>();
                        maps = parseJsonToMap(coupons.get(i).get("detail"));
                        this.couponList.add(maps);
                    }
                    // Page 1 builds a new adapter over this page's rows. Later pages append to the
                    // existing adapter, which therefore must come from an earlier page-1 load.
                    if (curPage == 1) {//当前页为第一页的时候
                        couponAdapter = new VoucherAdapter(this, this, usedQuery, this.couponList, app.getLoginKey());
                        couponListView.setAdapter(couponAdapter);
                    } else {//当前页大于第一页的时候
                        couponAdapter.appendItems(this.couponList);
                    }

                    couponAdapter.notifyDataSetChanged();//数据刷新
                    // Advanced only here, so an empty or failed reply keeps the same page number.
                    curPage++;
                } else {
                    // An empty coupon_list hides the scroll view and shows the no-data view; the
                    // adapter and curPage are left as they were.
                    findViewById(R.id.coupons_scroll_view).setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    Log.e("step", "step here");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached on every path, including non-200 codes and parse failures, because the catch
        // does not return.
        loadingDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupons);
        NetworkChecker checker = new NetworkChecker(this);
        boolean result = checker.isNetworkAvailable();
        if (result == false) {
            // Offline, the method returns before app, the views or the dialog are set.
            return;
        }
        //给顶部区域设置背景色
        RelativeLayout top_area = (RelativeLayout) findViewById(R.id.couponsyanse_49);
        top_area.setBackgroundColor(getResources().getColor(R.color.red));
        app = (MyApp) getApplication();
        couponListView = (MyListView) findViewById(R.id.coupons_list);
        footerView = getLayoutInflater().inflate(R.layout.yongjin_test_more, null);
        // The load-more footer is added once, at setup, and its text gets a listener holding this
        // activity.
        couponListView.addFooterView(footerView);
        TextView loadMoreView = (TextView) footerView.findViewById(R.id.yongjin_jiazai_more);
        loadMoreView.setOnClickListener(new LoadMoreClickListener(this));

        unusedTab = (TextView) findViewById(R.id.coupons_weiyong);
        usedTab = (TextView) findViewById(R.id.coupons_yiyong);
        expiredTab = (TextView) findViewById(R.id.coupons_guoqi);
        noDataView = findViewById(R.id.coupons_no_data_return);
        // Created before loadCoupons, which calls show on it.
        loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
        loadingDialog.show();
        unusedTab.setOnClickListener(new AllTabClickListener(this));
        usedTab.setOnClickListener(new UnusedTabClickListener(this));
        expiredTab.setOnClickListener(new UsedTabClickListener(this));

        usedFilter = "&used=0";
        timeOverFilter = "&time_over=0";
        loadCoupons();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers once the activity is gone; the queue is still null if no
        // load was ever made.
        if (requestQueue != null) requestQueue.stop();
    }

}
