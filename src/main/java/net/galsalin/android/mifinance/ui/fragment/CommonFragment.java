/*
 * Shows one tab of credit bills as a pull-to-refresh list with load-more paging. onCreateView
 * builds a two-level adapter (bills, each with a nested goods list), wires refresh to page 1 and
 * load-more to curpage, then autoRefresh starts the first load. requestData sends the login key,
 * the page number and the tab's payment state, tagged so that onDestroyView can cancel the
 * request. A reply whose datas is an object is shown as an error; otherwise its bills replace
 * (page 1) or extend the list, and the next page number is kept.
 */
package net.galsalin.android.mifinance.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mifinance.ui.entity.CreditListEntity;
import net.galsalin.android.ui.custom.MyListView;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 信用账单的一页：参数id为0全部、1待还款、2已还款；下拉刷新，上拉加载更多
 */
public class CommonFragment extends Fragment {
    /**
     * Indexed by the "id" argument: id 0 sends an empty payment_state, id 1 sends "0" and id 2
     * sends "1". Any other id throws ArrayIndexOutOfBoundsException in requestData.
     */
    private static final String[] PAYMENT_STATE = {"", "0", "1"};
    private PtrClassicFrameLayout ptrLayout;
    private ListViewFinal creditBillLv;
    private TextView tvEmpty;
    /**
     * The adapter is given this list by reference, so changing it and calling notifyDataSetChanged
     * is enough to redraw.
     */
    private List<CreditListEntity.DatasBean> datas = new ArrayList<>();
    private BaseListAdapter<CreditListEntity.DatasBean> adapter;
    /**
     * The next page to ask for on load-more; it advances only after a successful reply.
     */
    private int curpage = 1;
    private String tag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common, container, false);
        // The fragment must be created with arguments holding "id". The tag then reads, for
        // example, "CommonFragment2", so each tab cancels only its own requests.
        tag = "CommonFragment" + getArguments().getInt("id");
        ptrLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_layout);
        creditBillLv = (ListViewFinal) view.findViewById(R.id.credit_bill_lv);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty_message);
        creditBillLv.setEmptyView(tvEmpty);
        creditBillLv.setAdapter(adapter = new BaseListAdapter<CreditListEntity.DatasBean>(getActivity(), R.layout.listview_item_credit, datas) {
            @Override
            protected void convert(ItemViewHolder holder, CreditListEntity.DatasBean item, int position) {
                holder.setText(R.id.tv_ordersn, item.getOrder_credit_sn());
                holder.setText(R.id.tv_orderState, item.getPayment_state_text());
                holder.setText(R.id.tv_totalPrice, "应还：¥" + item.getTotal_amount() + "（含利息¥" + item.getInterset_amount() + "）");
                holder.setText(R.id.tv_overdue, "还款期限：" + item.getOverdue_time());
                MyListView goodsListView = (MyListView) holder.getView(R.id.lv_goodslist);
                // A fresh inner adapter per bill row binds that bill's goods into the nested list
                // view.
                goodsListView.setAdapter(new BaseListAdapter<CreditListEntity.DatasBean.OrderInfoBean.ExtendOrderGoodsBean>(getActivity(),
                        R.layout.listview_item2_credit, item.getOrder_info().getExtend_order_goods()) {
                    @Override
                    protected void convert(ItemViewHolder holder, CreditListEntity.DatasBean.OrderInfoBean.ExtendOrderGoodsBean goods, int position) {
                        holder.setText(R.id.tv_desc, goods.getGoods_name());
                        holder.setText(R.id.tv_Price, "￥" + goods.getGoods_price());
                        holder.setText(R.id.tv_num, "x" + goods.getGoods_num());
                        // Glide.with on this fragment ties each image load to the fragment's
                        // lifecycle.
                        Glide.with(CommonFragment.this).load(goods.getGoods_image()).into((ImageView) holder.getView(R.id.iv_creditbill));
                    }
                });
            }
        });
        ptrLayout.setOnRefreshListener(new OnDefaultRefreshListener() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh always restarts at page 1, so its reply replaces the whole list.
                requestData(1);
            }
        });
        creditBillLv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                requestData(curpage);
            }
        });
        // Starts the first load through the refresh listener above, without a separate call to
        // requestData.
        ptrLayout.autoRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops this tab's pending requests once its views are gone.
        HttpManager.getInstance().cancelByTag(tag);
    }

    private void requestData(final int page) {
        String key = ((MyApp) getActivity().getApplication()).getLoginKey();
        // Without a login key no request is sent, and the refresh indicator is stopped so that it
        // does not keep spinning.
        if (TextUtils.isEmpty(key)) {
            ptrLayout.onRefreshComplete();
            return;
        }
        // The "page" parameter is always "10", while "curpage" carries the page number being asked
        // for.
        HttpManager.createRequestBuilder().tag(tag)
                .url("https://www.shop.example/mobile/index.php?act=member_credit&op=credit_list")
                .addParam("key", key)
                .addParam("page", "10")
                .addParam("curpage", String.valueOf(page))
                .addParam("payment_state", PAYMENT_STATE[getArguments().getInt("id")])
                .build().execute(new JsonCallback() {
            @Override
            public void onAfter() {
                // Ends both indicators, because either a refresh or a load-more may have started
                // this request.
                ptrLayout.onRefreshComplete();
                creditBillLv.onLoadMoreComplete();
            }

            @Override
            public void onError(Call call, Exception e) {
                creditBillLv.showFailUI();
                ToastUtils.showToast(getActivity(), "连接服务器失败");
            }

            @Override
            public void onResponse(String response) {
                try {
                    // A success reply carries datas as an array, for which optJSONObject returns
                    // null. An object there holds the error message, and the list is left as it
                    // was.
                    JSONObject error = new JSONObject(response).optJSONObject("datas");
                    if (error != null) {
                        ToastUtils.showToast(getActivity(), error.optString("error"));
                        return;
                    }
                    CreditListEntity entity = new Gson().fromJson(response, CreditListEntity.class);
                    // Example: a refresh loads page 1 and sets curpage to 2; a load-more then asks
                    // for page 2 and sets it to 3. A failed load-more leaves curpage unchanged, so
                    // a retry asks for the same page.
                    if (page == 1)
                        datas.clear();
                    curpage = page + 1;
                    datas.addAll(entity.getDatas());
                    creditBillLv.setHasLoadMore(entity.isHasmore());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    ToastUtils.showToast(getActivity(), "数据异常");
                }
            }
        });
    }
}
