/*
 * Shows a pull-to-refresh, paged list of the logged-in member's order groups, each row holding a
 * nested list of its goods, with buttons to open an order's details or call customer service.
 * onCreate binds views, sets the adapter, and starts an automatic refresh whose listener calls
 * RequestData(1); reaching the list end calls RequestData with curpage. OrderListCallback parses
 * each response, replaces or appends to datas, advances curpage and tells the list whether more
 * pages exist. datas is the one list shared by the activity, its adapter and the callback. Every
 * request carries TAG so onDestroy can cancel those still pending.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnDefaultRefreshListener;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;
import cn.finalteam.loadingviewfinal.PtrFrameLayout;

import com.bumptech.glide.Glide;
import com.common.adapter.list.BaseListAdapter;
import com.common.adapter.list.ItemViewHolder;
import com.dramevo.http.HttpManager;
import com.dramevo.net.request.callback.JsonCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mifinance.ui.entity.CreditListErrorEntity;
import net.galsalin.android.mifinance.ui.entity.ParseJsonUtils;
import net.galsalin.android.mifinance.ui.entity.PeriodListEntity;
import net.galsalin.android.ui.custom.MyListView;
import net.galsalin.android.ui.custom.dialog.AlertDialogBuilder;
import net.galsalin.android.util.EmptyViewHelper;
import net.selrozo.image.ToastUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class PeriodStockActivity extends Activity {
    /**
     * Supplies the login key for each request; assigned in onCreate before any request can start.
     */
    private MyApp myApp;
    private static final String TAG = "PeriodStockActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.credit_period_lv)
    ListViewFinal creditPeriodLv;

    /**
     * Created in onCreate and handed to the adapter, so the callback's clear and addAll change
     * what the list shows once notifyDataSetChanged runs.
     */
    List<PeriodListEntity.DatasBean.OrderGroupListBean> datas;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_empty_message)
    TextView tvEmptyMessage;
    @BindView(R.id.fl_empty_view)
    FrameLayout flEmptyView;
    BaseListAdapter<PeriodListEntity.DatasBean.OrderGroupListBean> adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_stock);
        myApp = (MyApp) getApplication();
        datas = new ArrayList<>();
        // Must run before initView and setSwipeRefresh, which use the bound view fields.
        ButterKnife.bind(this);
        initView();
        setSwipeRefresh();
        setAdapter();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whatever requests RequestData started that are still tagged TAG.
        HttpManager.getInstance().cancelByTag(TAG);
    }

    private void initView() {
        tvTitle.setText("期采订单");
        // The list shows flEmptyView instead of rows while the adapter has no items.
        creditPeriodLv.setEmptyView(flEmptyView);

    }


    private void setAdapter() {
        creditPeriodLv.setAdapter(adapter = new OrderGroupAdapter(this, this, R.layout.listview_item_period, datas));
    }


    /**
     * Next page to ask for on load-more; set to page + 1 only after a parsed response, so after a
     * failure the same page is asked for again. Example: refresh loads page 1, curpage becomes 2,
     * and the next load-more asks for page 2.
     */
    int curpage = 1;

    private void setSwipeRefresh() {
        ptrLayout.setOnRefreshListener(new RefreshListener(this));
        ptrLayout.setLastUpdateTimeRelateObject(this);
        creditPeriodLv.setNoLoadMoreHideView(false);
        creditPeriodLv.setOnLoadMoreListener(new LoadMoreListener(this));
        // Starts a refresh at once, which reaches RefreshListener.onRefreshBegin and so loads page
        // 1.
        ptrLayout.autoRefresh();
    }

    /**
     * Builds the order-list query from the login key and page number. With an empty key nothing is
     * sent, so no callback runs and neither the refresh nor the load-more indicator is finished by
     * this path.
     */
    final void RequestData(final int page) {
        String key = myApp.getLoginKey();

        if (!TextUtils.isEmpty(key)) {
            StringBuilder url = new StringBuilder();

            url.append("https://www.shop.example/mobile/index.php?")
                    .append("act=member_order")
                    .append("&op=jiexin_order_list")
                    .append("&key=").append(key)
                    .append("&curpage=" + page);

            // A new callback per request carries its own page, so the response knows whether to
            // replace or append.
            HttpManager.createRequestBuilder().tag(TAG).url(url.toString()).build().execute(new OrderListCallback(this, page));

        }
    }

    @OnClick(R.id.ll_backup)
    public void onClick() {
        finish();
    }

    /**
     * Binds one order group per row; keeps the activity for the nested goods adapter and the
     * button listeners.
     */
    static class OrderGroupAdapter extends BaseListAdapter<PeriodListEntity.DatasBean.OrderGroupListBean> {
        final PeriodStockActivity activity;

        OrderGroupAdapter(PeriodStockActivity activity, Context context, int layoutId, List<PeriodListEntity.DatasBean.OrderGroupListBean> mDatas) {
            super(context, layoutId, mDatas);
            this.activity = activity;

        }

        @Override
        protected void convert(ItemViewHolder holder, PeriodListEntity.DatasBean.OrderGroupListBean item, int position) {
            holder.setText(R.id.tv_ordersn, item.getOrder_sn());
            holder.setText(R.id.tv_orderState, item.getState_desc());
            holder.setText(R.id.tv_totalPrice, "合计：¥" + item.getOrder_amount());

            Button kefuButton = (Button) holder.getView(R.id.btn_kefu);
            Button lookButton = (Button) holder.getView(R.id.btn_look);

            // The service listener does not depend on the row's item; only the detail listener
            // captures it.
            ServiceClickListener kefuListener = new ServiceClickListener(this);

            kefuButton.setOnClickListener(kefuListener);
            // Listeners are replaced on every bind, so a recycled row view always opens the item
            // it now shows.
            lookButton.setOnClickListener(new OrderDetailClickListener(this, item));

            MyListView goodsListView = (MyListView) holder.getView(R.id.lv_goodslist);
            List<PeriodListEntity.DatasBean.OrderGroupListBean.ExtendOrderGoodsBean> goodsList = item.getExtend_order_goods();

            // Each bind builds a new goods adapter over that item's own goods list, even when the list
            // is empty.
            goodsListView.setAdapter(new GoodsAdapter(this, activity, R.layout.listview_item2_credit, goodsList));
        }
    }

    /**
     * Opens a dialog showing the service number; confirming goes to CallConfirmListener,
     * cancelling to CallCancelListener.
     */
    static class ServiceClickListener implements View.OnClickListener {
        final OrderGroupAdapter adapter;

        ServiceClickListener(OrderGroupAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View view) {
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(adapter.activity);
            dialogBuilder.create().setMessage("400-000-0000").setPositiveButton("呼叫", new CallConfirmListener(this)).setNegativeButton("取消", new CallCancelListener(this)).show();
        }
    }

    /**
     * Its onClick body is empty, so choosing cancel starts nothing.
     */
    static class CallCancelListener implements View.OnClickListener {
        final ServiceClickListener listener;

        CallCancelListener(ServiceClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Calls the service number when the dialog is confirmed.
     */
    static class CallConfirmListener implements View.OnClickListener {
        final ServiceClickListener listener;

        CallConfirmListener(ServiceClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // ACTION_CALL dials at once without opening the dialer. It needs the CALL_PHONE permission,
            // and without it startActivity throws SecurityException, so the dialer opens instead.
            Uri uri = Uri.parse("tel:" + "4000000000");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            intent.setData(uri);
            try {
                listener.adapter.activity.startActivity(intent);
            } catch (SecurityException e) {
                intent.setAction(Intent.ACTION_DIAL);
                listener.adapter.activity.startActivity(intent);
            }
        }
    }

    /**
     * Starts PeriodDetailActivity with the summary fields of the tapped order group as string
     * extras.
     */
    static class OrderDetailClickListener implements View.OnClickListener {
        final OrderGroupAdapter adapter;

        final PeriodListEntity.DatasBean.OrderGroupListBean item;

        OrderDetailClickListener(OrderGroupAdapter adapter, PeriodListEntity.DatasBean.OrderGroupListBean item) {
            this.adapter = adapter;

            this.item = item;
        }

        @Override
        public void onClick(View view) {

            Bundle bundle = new Bundle();
            bundle.putString("fqTotal", item.getOrder_amount());
            // A missing term is sent as "0"; otherwise its text form, so a term of 6 becomes "6".
            if (item.getTerm() == null)
                bundle.putString("term", "0");
            else
                bundle.putString("term", String.valueOf(item.getTerm()));
            List goodsList = item.getExtend_order_goods();
            // Only the first goods item's name is sent, and when the goods list is empty the
            // goodsName key is left out.
            if (!goodsList.isEmpty())
                bundle.putString("goodsName", ((PeriodListEntity.DatasBean.OrderGroupListBean.ExtendOrderGoodsBean) goodsList.get(0)).getGoods_name());
            bundle.putString("time", item.getAdd_time());
            bundle.putString("orderid", item.getOrder_id());
            Intent intent = new Intent(adapter.activity, PeriodDetailActivity.class);
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        }
    }

    /**
     * Binds one goods line inside an order group's nested list.
     */
    static class GoodsAdapter extends BaseListAdapter<PeriodListEntity.DatasBean.OrderGroupListBean.ExtendOrderGoodsBean> {
        final OrderGroupAdapter adapter;

        GoodsAdapter(OrderGroupAdapter adapter, Context context, int layoutId, List<PeriodListEntity.DatasBean.OrderGroupListBean.ExtendOrderGoodsBean> mDatas) {
            super(context, layoutId, mDatas);
            this.adapter = adapter;

        }

        @Override
        protected void convert(ItemViewHolder holder, PeriodListEntity.DatasBean.OrderGroupListBean.ExtendOrderGoodsBean goods, int position) {
            holder.setText(R.id.tv_desc, goods.getGoods_name());
            holder.setText(R.id.tv_Price, "￥" + goods.getGoods_price());
            // The count is shown with an x prefix, so goods_num 2 reads "x2".
            holder.setText(R.id.tv_num, "x" + goods.getGoods_num());

            ImageView imageView = (ImageView) holder.getView(R.id.iv_creditbill);
            // Loads the goods image into the row's ImageView with Glide, tied to the activity.
            Glide.with(adapter.activity).load(goods.getGoods_image_url()).into(imageView);
        }
    }

    /**
     * Handles one order-list response for the page it was created with.
     */
    static class OrderListCallback extends JsonCallback {
        final PeriodStockActivity activity;

        final int page;

        OrderListCallback(PeriodStockActivity activity, int page) {
            super();
            this.activity = activity;
            this.page = page;
        }

        @Override
        public void onAfter() {

            // Ends both the refresh and the load-more indicator, since either kind of request may
            // have started this call.
            activity.ptrLayout.onRefreshComplete();
            activity.creditPeriodLv.onLoadMoreComplete();

        }

        @Override
        public void onError(Call call, Exception e) {
            activity.ptrLayout.onRefreshComplete();
            activity.creditPeriodLv.onLoadMoreComplete();
            activity.creditPeriodLv.showFailUI();
            ToastUtils.showToast(activity, "连接服务器失败");
            // The network-error view goes into the empty view only when no rows are loaded, so
            // rows already shown stay visible.
            if (activity.datas.size() == 0)
                EmptyViewHelper.showNetworkError(activity.flEmptyView);
        }

        @Override
        public void onResponse(String response) {

            Log.i("--->", response);
            if (!TextUtils.isEmpty(response)) {
                // A body whose datas object carries an "error" field is parsed as CreditListErrorEntity
                // instead of as a page of orders.
                if (!isErrorBody(response)) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String json = ParseJsonUtils.PasJson(jsonObject);
                        PeriodListEntity entity = new Gson().fromJson(json, PeriodListEntity.class);
                        List<PeriodListEntity.DatasBean.OrderGroupListBean> orderGroupList = entity.getDatas().getOrder_group_list();
                        // Page 1 replaces the list and any other page appends. Example: a response
                        // to page 3 keeps the earlier rows, adds its own, and sets curpage to 4.
                        if (page == 1)
                            activity.datas.clear();
                        activity.curpage = (page + 1);
                        activity.datas.addAll(orderGroupList);
                        activity.adapter.notifyDataSetChanged();
                        // The hasmore flag decides whether the list keeps offering a further
                        // load-more.
                        if (entity.isHasmore()) {
                            activity.creditPeriodLv.setHasLoadMore(true);
                        } else {
                            activity.creditPeriodLv.setHasLoadMore(false);
                        }
                    } catch (Exception e) {
                        // Any exception is only logged; steps that ran before it, such as clearing
                        // datas or advancing curpage, stay in effect.
                        Log.i("PeriodStockActivity", Log.getStackTraceString(e));
                    }
                } else {
                    // The error body is mapped from the raw response, not through ParseJsonUtils,
                    // and its error text is shown as a toast.
                    CreditListErrorEntity errorEntity = new Gson().fromJson(response, CreditListErrorEntity.class);

                    ToastUtils.showToast(activity, errorEntity.getDatas().getError());
                }
            }

        }

        /**
         * True only when the top-level datas value is a JSON object with an error key. Example: a
         * datas object holding error gives true; a datas array, a missing datas, or text that is
         * not JSON gives false and goes to the normal branch.
         */
        private static boolean isErrorBody(String response) {
            try {
                JSONObject datas = new JSONObject(response).optJSONObject("datas");
                return datas != null && datas.has("error");
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Every pull-to-refresh reloads from page 1.
     */
    static class RefreshListener extends OnDefaultRefreshListener {
        final PeriodStockActivity activity;

        RefreshListener(PeriodStockActivity activity) {
            this.activity = activity;

        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

            return super.checkCanDoRefresh(frame, content, header);

        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {

            activity.RequestData(1);

        }
    }

    /**
     * Asks for the page held in curpage.
     */
    static class LoadMoreListener implements OnLoadMoreListener {
        final PeriodStockActivity activity;

        LoadMoreListener(PeriodStockActivity activity) {
            this.activity = activity;

        }

        @Override
        public void loadMore() {

            activity.RequestData(activity.curpage);

        }
    }
}
