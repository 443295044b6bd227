/*
 * Shows a pull-to-refresh list of orders fetched page by page from the order_yucai_list endpoint
 * with order_state 20, loading the first page lazily once the view exists and the fragment is
 * visible. onCreateView builds the list, adapter and loading dialog, then calls lazyLoad, which
 * calls getUser for page 1. Pulling down calls getUser again, and reaching the last item calls
 * loadMoreData for the next page. Both requests load results into the shared OrderPage entity,
 * refresh the adapter and post entity.getTotal() to footerRefresher.
 */
package net.galsalin.android.mifinance.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dramevo.Constant.BBListView;
import com.dramevo.Fragment.BaseLazyFragment;
import com.dramevo.http.HttpManager;
import com.dramevo.model.Order;
import com.dramevo.model.OrderPage;
import com.dramevo.net.http.builder.HttpRequestBuilder;
import com.dramevo.net.request.callback.JsonCallback;

import java.util.ArrayList;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mifinance.ui.adapter.PreminingAdapter;
import net.galsalin.android.ui.custom.LoadingDialog;

import okhttp3.Call;

import org.json.JSONObject;

public class PerAllOrder_Ing_Fragment extends BaseLazyFragment implements AdapterView.OnItemClickListener {

    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Filled from the arguments set by newInstance; stays -1 when the fragment has no arguments.
     */
    private int mCurIndex = -1;
    ArrayList<Order> list;
    /**
     * Holds the loaded orders, the page count and the current page. The adapter is built over its
     * getOrders() list, so each loadOrders call is followed by notifyDataSetChanged to redraw.
     */
    OrderPage entity = new OrderPage();
    /**
     * Page last loaded: reset to 1 by getUser and advanced by one after each successful
     * loadMoreData response.
     */
    int currentPageIndex = 1;
    PreminingAdapter mPreminingAdapter;
    private MyApp myapp;
    /**
     * Inflated once and handed back on later onCreateView calls of the same instance, together
     * with its list and adapter.
     */
    private View mFragmentView;
    /**
     * Set by lazyLoad after its first getUser call. While it is false, getUser shows the loading
     * dialog, so only that first load shows it.
     */
    private boolean mHasLoadedOnce;
    /**
     * Set in onCreateView once the list exists; lazyLoad does nothing before that.
     */
    private boolean isPrepared;
    LoadingDialog dialog;

    /**
     * Keeps the index in the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static PerAllOrder_Ing_Fragment newInstance(int curIndex) {
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_INDEX, curIndex);
        PerAllOrder_Ing_Fragment fragment = new PerAllOrder_Ing_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    /**
     * Replaces any dialog that is showing with a new cancelable one but does not show it. It must
     * run before getUser, which calls dialog.show() without a null check.
     */
    private void showLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new LoadingDialog(getActivity(), R.layout.view_tips_loading, "数据加载中...");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Requests the first page of orders; with no login key it only shows a login prompt. On
     * success it resets paging to page 1, refreshes the adapter and footer and ends the
     * pull-to-refresh. On a network or parse failure it ends the refresh and shows a toast.
     */
    public void getUser() {
        String key = myapp.getLoginKey();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showLongToast(getActivity(), "请登录");
        } else {
            if (!mHasLoadedOnce) {
                dialog.show();
            }
            HttpRequestBuilder  builder = HttpManager.createHttpRequestBuilder();
            builder.url("https://www.shop.example/mobile/index.php?act=member_yucai&op=order_yucai_list");
            builder.addParams("key", key);
            builder.addParams("page", "10");
            builder.addParams("curpage", "1");
            builder.addParams("order_state", "20");
            builder.build().execute(new JsonCallback() {
                @SuppressLint("LongLogTag")
                @Override
                public void onError(Call call, Exception e) {
                    // Dismissed on both outcomes, since the dialog may have been shown above.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    onFinishedRefresh();
                    // The callback can arrive after the fragment has left its activity;
                    // getActivity() is then null and no toast is shown.
                    if (getActivity() != null) {
                        ToastUtils.showLongToast(getActivity(), "网络连接失败");
                    }
                }

                @Override
                public void onResponse(String result) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject jsonobject = new JSONObject(result);
                            ArrayList<Order> mOrders = Order.parseOrderList(new JSONObject(result));
                            // optInt yields 0 when page_total is absent instead of throwing.
                            int pagetotal = jsonobject.optInt("page_total");
                            // A first-page load always restarts paging, so the next loadMoreData
                            // asks for curpage 2.
                            currentPageIndex = 1;
                            entity.loadOrders(mOrders, pagetotal, currentPageIndex);
                            mPreminingAdapter.notifyDataSetChanged();
                            // The message's what field carries the total count to the footer
                            // handler.
                            Message msg = footerRefresher.obtainMessage();
                            msg.what = entity.getTotal();
                            footerRefresher.sendMessage(msg);
                            onFinishedRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFinishedRefresh();
                            if (getActivity() != null) {
                                ToastUtils.showLongToast(getActivity(), "数据解析失败");
                            }
                        }
                    }

                }
            });
        }
    }


    @Override
    protected void lazyLoad() {
        // Runs at most once. It needs the view built (isPrepared), the inherited isVisible flag
        // set, and no earlier load.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        //加载数据
        getUser();
        // Set after getUser so that this first call still shows the loading dialog.
        mHasLoadedOnce = true;
    }

    /**
     * Fetches the page after entity.getPageIndex() and loads it with the advanced
     * currentPageIndex; nothing is requested when entity.getTotal() equals 11980. Example: after a
     * first load at page 1 the request carries curpage 2, and currentPageIndex becomes 2 on
     * success.
     */
    @Override
    protected void loadMoreData() {
        if (entity.getTotal() != 11980) {
            String key = myapp.getLoginKey();
            HttpRequestBuilder builder = HttpManager.createHttpRequestBuilder();
            builder.url("https://www.shop.example/mobile/index.php?act=member_yucai&op=order_yucai_list");
            int nextPage = entity.getPageIndex() + 1;
            builder.addParams("key", key);
            builder.addParams("page", "10");
            builder.addParams("curpage", nextPage + "");
            builder.addParams("order_state", "20");
            builder.build().execute(new JsonCallback() {
                @SuppressLint("LongLogTag")
                @Override
                public void onError(Call call, Exception e) {
                    // Even on failure the footer handler still receives the current total.
                    Message msg = footerRefresher.obtainMessage();
                    msg.what = entity.getTotal();
                    footerRefresher.sendMessage(msg);
                    if (getActivity() != null) {
                        ToastUtils.showLongToast(getActivity(), "网络连接失败");
                    }
                }

                @Override
                public void onResponse(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject jsonobject = new JSONObject(result);
                            ArrayList<Order> mOrders = Order.parseOrderList(new JSONObject(result));
                            int pagetotal = jsonobject.optInt("page_total");
                            currentPageIndex++;
                            entity.loadOrders(mOrders, pagetotal, currentPageIndex);
                            mPreminingAdapter.notifyDataSetChanged();
                            Message msg = footerRefresher.obtainMessage();
                            msg.what = entity.getTotal();
                            footerRefresher.sendMessage(msg);
                        } catch (Exception e) {
                            e.getStackTrace();
                        }

                    }

                }
            });
        }

    }

    /**
     * Pull-down refresh reloads page 1 through getUser.
     */
    @Override
    protected void loadNewData() {
        getUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Builds the view only on the first call; later calls return the same view.
        if (mFragmentView == null) {

            mFragmentView = inflater.inflate(R.layout.activity_per_all_order__ing__fragment, container, false);

            Bundle args = getArguments();
            if (args != null) {
                mCurIndex = args.getInt(FRAGMENT_INDEX);
            }
            // The application object supplies the login key read by getUser and loadMoreData.
            myapp = (MyApp) getActivity().getApplication();
            isPrepared = true;
            // Creates the dialog before lazyLoad below, because getUser shows it.
            showLoadingDialog();
            list = new ArrayList<>();

            bbListView = (BBListView) mFragmentView.findViewById(R.id.listview);
            mPreminingAdapter = new PreminingAdapter(getActivity(), entity.getOrders());
            bbListView.setAdapter(mPreminingAdapter);
            // 设置OnItemClickListener
            bbListView.setOnItemClickListener(this);
            // 为PullToRefreshListView设置滚动到底部的监听器
            bbListView.setOnLastItemVisibleListener(this);
            // 为PullToRefreshListView设置刷新监听器
            bbListView.setOnRefreshListener(this);
            // Only pulling down from the top triggers a refresh; further pages come through the
            // last-item-visible listener.
            bbListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            bbListView.setShowIndicator(false);
            // bbListView and footer are inherited fields, filled here from the inflated layout.
            footer = bbListView.getFooterLoadingView();
            //懒加载
            lazyLoad();
        }

        // A View may have only one parent, so the reused view is detached from its old container
        // before it is returned for a new one.
        ViewGroup parent = (ViewGroup) mFragmentView.getParent();
        if (parent != null) {
            parent.removeView(mFragmentView);
        }
        return mFragmentView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

}
