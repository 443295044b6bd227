package net.galsalin.android.mifinance.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;

import com.common.adapter.list.BaseListAdapter;
import com.dramevo.http.HttpManager;

import java.util.ArrayList;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mifinance.ui.entity.PeriodListEntity$DatasBean$OrderGroupListBean;

/**
 * Screen listing order groups fetched page by page from the member_order endpoint, with
 * pull-to-refresh and load-more.
 */
public class PeriodStockActivity extends Activity {
    private MyApp myApp;
    private static final String TAG = "PeriodStockActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.credit_period_lv)
    ListViewFinal creditPeriodLv;

    /**
     * The list adapter holds this list by reference, and the response callback clears and appends
     * to it. Replacing it with a new instance after setAdapter would leave the adapter on the old
     * list.
     */
    List<PeriodListEntity$DatasBean$OrderGroupListBean> datas;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_empty_message)
    TextView tvEmptyMessage;
    @BindView(R.id.fl_empty_view)
    FrameLayout flEmptyView;
    BaseListAdapter<PeriodListEntity$DatasBean$OrderGroupListBean> adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_stock);
        myApp = (MyApp) getApplication();
        // Created before setAdapter so the adapter gets this list and not null.
        datas = new ArrayList<>();
        ButterKnife.bind(this);
        initView();
        setSwipeRefresh();
        setAdapter();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests are tagged with TAG in RequestData, so cancelling by the same tag ties their
        // lifetime to this screen.
        HttpManager.getInstance().cancelByTag(TAG);
    }

    private void initView() {
        tvTitle.setText("期采订单");
        creditPeriodLv.setEmptyView(flEmptyView);

    }


    private void setAdapter() {
        creditPeriodLv.setAdapter(adapter = new PeriodStockActivity$1(this, this, R.layout.listview_item_period, datas));
    }


    /**
     * Next page for load-more. The response callback sets it to the loaded page plus one: loading
     * page 1 makes it 2.
     */
    int curpage = 1;

    /**
     * A refresh always asks for page 1, and load-more asks for curpage.
     */
    private void setSwipeRefresh() {
        ptrLayout.setOnRefreshListener(new PeriodStockActivity$3(this));
        ptrLayout.setLastUpdateTimeRelateObject(this);
        creditPeriodLv.setNoLoadMoreHideView(false);
        creditPeriodLv.setOnLoadMoreListener(new PeriodStockActivity$4(this));
        ptrLayout.autoRefresh();
    }

    /**
     * Sends the order-list request for the given page, tagged with TAG. When the login key is null
     * or empty, nothing is sent and no callback runs.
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

            // The callback keeps the page number so it can decide between replacing and appending.
            HttpManager.createRequestBuilder().tag(TAG).url(url.toString()).build().execute(new PeriodStockActivity$2(this, page));

        }
    }

    @OnClick(R.id.ll_backup)
    public void onClick() {
        finish();
    }


}
