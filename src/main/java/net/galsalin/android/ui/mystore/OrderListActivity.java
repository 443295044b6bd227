/*
 * Shows the member's orders as stacked inflated views. loadOrderList posts a page request with the
 * login key and hands the reply to OrderListResponseHandler. buildOrderView reads a group from
 * orderGroups by index and adds one buildStoreView row per store order, whose buttons depend on
 * that order's state code. Five tabs filter by order_state, and a sliding indicator is placed in
 * fifths of the screen width. Order actions go through postOrderAction, and OrderRefreshReceiver
 * is registered at the end of onCreate and unregistered in onDestroy.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.adapter.OrderGoodsAdapter;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.model.OrderGoodsList;
import net.galsalin.android.model.OrderGroupList2;
import net.galsalin.android.model.OrderList;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.custom.MyListView;
import net.galsalin.android.ui.custom.dialog.AlertDialogBuilder;
import net.galsalin.android.ui.type.AppManager;

/**
 * Order page
 *
 */
public class OrderListActivity extends Activity {

    /**
     * 绘制订单显示的页面
     */
    @SuppressLint("SimpleDateFormat")
    final View buildOrderView(int index) {
        // Builds one order-group card holding the creation time, the pay strip and one row per
        // store; the group-level pay button is hidden here and is never made visible, though it
        // still gets a listener.
        View view = inflater.inflate(R.layout.listivew_order_item, null);
        // 获取一个订单中所有的商铺
        LinearLayout storeLayout = (LinearLayout) view
                .findViewById(R.id.goodslistLayout);
        // 获取订单的生成时间
        TextView textOrderAddTime = (TextView) view
                .findViewById(R.id.textOrderAddTime);
        // 获取订单分组支付显示
        LinearLayout flaglayout = (LinearLayout) view
                .findViewById(R.id.linearLayoutFLag);
        // 获取付款按钮
        Button fkbutton = (Button) view
                .findViewById(R.id.buttonFuKuan);
        fkbutton.setVisibility(View.GONE);

        // index must be a valid position in orderGroups, or get throws.
        OrderGroupList2 orderGroupList2 = orderGroups.get(index);

        // 设置订单的时间
        long lt = Long.parseLong(orderGroupList2.getAdd_time());
        // add_time is seconds since the epoch stored as a string, so it is multiplied by 1000 to
        // get milliseconds (for example "1500000000" becomes 1500000000000); a non-numeric value
        // makes parseLong throw.
        String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(lt * 1000);
        textOrderAddTime.setText("订单时间：" + dateString);

        // 如果支付金额大于0，则显示订单分组
        if (orderGroupList2.getPay_amount() == null
                || orderGroupList2.getPay_amount().equals("")
                || orderGroupList2.getPay_amount().equals("null")
                || orderGroupList2.getPay_amount().equals("0")) {
            // The strip is hidden for null, "", the literal "null" or "0"; any other string, even
            // "0.00", shows it.
            flaglayout.setVisibility(View.GONE);
        } else {
            flaglayout.setVisibility(View.VISIBLE);
        }

        // This listener gets the whole group rather than a single store order.
        fkbutton.setOnClickListener(new OrderPayClickListener2(this, orderGroupList2));
        // 从OrderGroupList2获取到OrderList
        ArrayList<OrderList> orderLists = OrderList
                .newInstanceList(orderGroupList2
                        .getOrder_list());
        // 从OrderGroupList2获取到红包
        HongBaoInfo storeHongbao = new HongBaoInfo(
                orderGroupList2.getPacket_flag(),// 获取未解锁开关
                orderGroupList2.getPacket_flag_key(),// 获取未解锁
                orderGroupList2.getPrize_flag(),// 获取解锁开关
                orderGroupList2.getPrize_flag_key());// 获取解锁
        // 遍历生成订单中每个商铺
        for (int i = 0; i < orderLists.size(); i++) {
            // 获取订单下的商铺列表
            storeLayout.addView(buildStoreView(orderLists.get(i), storeHongbao, orderGroupList2.getPay_amount()));
        }

        // Store rows are added to this card before it is returned, so the caller receives a
        // complete view.
        return view;
    }

    /**
     * 设置tab中指示器的位置
     */
    void setTabIndicatorPosition(int index) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLineImage
                .getLayoutParams();
        // Integer division happens before the multiply. With a width of 1082 and index 3: 1082 / 5
        // = 216, then 216 * 3 = 648, so the remainder of 2 is dropped.
        lp.leftMargin = screenWidth / 5 * index;
        tabLineImage.setLayoutParams(lp);
    }

    // 绘制订单中单个店铺的视图
    public View buildStoreView(OrderList orderList, HongBaoInfo storeHongbao, String Pay_amount) {
        // 引入视图
        View view = inflater.inflate(R.layout.listivew_order2_item, null);
        // 通过视图找到各个控件
        MyListView goodsListView = (MyListView) view.findViewById(R.id.goodsListView);
        // Each store row is inflated fresh. The code below only ever makes action buttons visible,
        // except for hiding action_layout, so any button that is not turned on keeps its layout
        // default.
        TextView textOrderStoreName = (TextView) view
                .findViewById(R.id.textOrderStoreName);
        TextView textOrderSN = (TextView) view
                .findViewById(R.id.textOrderSN);
        TextView textOrderAllPrice = (TextView) view
                .findViewById(R.id.textOrderAllPrice);
        TextView textOrderShippingFee = (TextView) view
                .findViewById(R.id.textViewkuaidifei);
        TextView textOrderOperation = (TextView) view
                .findViewById(R.id.textOrderOperation);
        TextView textOrderSuccess = (TextView) view
                .findViewById(R.id.textOrderSuccess);
        // 付款按钮
        Button buttonFuKuan = (Button) view
                .findViewById(R.id.buttonFuKuan);
        // 取消按钮
        Button buttonQuXiao = (Button) view
                .findViewById(R.id.buttonQuXiao);
        // 查询按钮
        Button buttonQuery = (Button) view
                .findViewById(R.id.buttonQuery);
        // 确认按钮
        Button buttonQueRen = (Button) view
                .findViewById(R.id.buttonQueRen);
        // 评价按钮
        Button buttonPingjiashaidan = (Button) view
                .findViewById(R.id.buttonPingjiashaidan);
        // 联系客服
        Button lianxikefu_btn = (Button) view
                .findViewById(R.id.lianxikefu_btn);
        // 删除按钮
        Button btndelorder = (Button) view
                .findViewById(R.id.btndelorder);

        // 通过红包判断，是否有红包，如果有，则显示该店铺的红包按钮
        Button storeHongBaoBtn = (Button) view
                .findViewById(R.id.buttonHongBao);

        LinearLayout action_layout = (LinearLayout) view
                .findViewById(R.id.action_layout);

        LinearLayout seemoregoodsLayout = (LinearLayout) view
                .findViewById(R.id.seemoregoods);

        // 如果含有红包
        if (storeHongbao.getPacketFlag().equals("1")) {
            // The button appears only when the packet flag is exactly "1"; the flag belongs to the
            // group, so every store in one group shows the same state.
            storeHongBaoBtn.setVisibility(View.VISIBLE);
            // 从当前卖家获取红包
            storeHongBaoBtn.setOnClickListener(new HongBaoClickListener2(this, storeHongbao));
        }

        textOrderStoreName.setText(orderList.getStore_name());
        textOrderSN.setText("订单编号：" + orderList.getOrder_sn());
        // Amounts are shown exactly as the server sent them, with only the currency sign added.
        textOrderAllPrice.setText("￥" + orderList.getOrder_amount());
        textOrderShippingFee.setText("￥" + orderList.getShipping_fee());
        // The "see more" area opens the same order for every row it belongs to.
        seemoregoodsLayout.setOnClickListener(new OrderItemClickListener3(this, orderList));


        // 获取所有的订单商品即OrderGoodsList
        ArrayList<OrderGoodsList> orderGoodsLists = OrderGoodsList
                .newInstanceList(orderList
                        .getExtend_order_goods());

        if (orderList.getIf_cancel().equals("true")) {
            // Only the first matching flag is used, in the order cancel, deliver, lock, receive;
            // if both if_cancel and if_receive are "true", only the cancel link shows. fromHtml
            // gives link styling only, since no click handling is attached to this text.
            textOrderOperation.setText(Html.fromHtml("<a href='#'>取消</a>"));
        } else if (orderList.getIf_deliver().equals("true")) {
            textOrderOperation.setText(Html.fromHtml("<a href='#'>查看物流</a>"));
        } else if (orderList.getIf_lock().equals("true")) {
            textOrderOperation.setText(Html.fromHtml("<a href='#'>锁定中</a>"));
        } else if (orderList.getIf_receive().equals("true")) {
            textOrderOperation.setText(Html.fromHtml("<a href='#'>确认收货</a>"));
        } else {
            textOrderOperation.setText("");
        }

        // 再次获取随后状态
        if (orderList.getState_desc() != null && !orderList.getState_desc().equals("")) {
            // 显示是否成功
            textOrderSuccess.setVisibility(View.VISIBLE);
            // A non-empty state_desc drives both this label and the action buttons; when it is
            // empty or null, the label hides and no button is turned on.
            textOrderSuccess.setText(orderList.getState_desc());
            // 还要将对应的状态显示出来
            switch (Integer.valueOf(orderList.getOrder_state())) {
                // Integer.valueOf throws on a non-numeric order_state. A number other than 0, 10,
                // 20, 30 or 40 matches no case and turns on no buttons. Case 0 (cancelled) offers
                // delete and customer service.
                case 0:// 已取消
                    btndelorder.setVisibility(View.VISIBLE);
                    btndelorder.setOnClickListener(new OrderDeleteClickListener(this, orderList));
                    // 联系客服
                    lianxikefu_btn.setVisibility(View.VISIBLE);
                    lianxikefu_btn.setOnClickListener(new OrderListFilterClickListener(this));
                    break;
                // State 10 (awaiting payment) passes the group's pay amount to the pay listener,
                // because payment is made for the whole group.
                case 10:// 待付款
                    // 付款
                    buttonFuKuan.setVisibility(View.VISIBLE);
                    buttonFuKuan.setTextColor(Color.RED);
                    buttonFuKuan.setOnClickListener(new OrderPayClickListener(this, orderList, Pay_amount));
                    // 设置取消按钮
                    buttonQuXiao.setVisibility(View.VISIBLE);
                    buttonQuXiao.setOnClickListener(new OrderCancelClickListener(this, orderList));
                    // 联系客服
                    lianxikefu_btn.setVisibility(View.VISIBLE);
                    lianxikefu_btn.setOnClickListener(new OrderListPageClickListener(this));
                    break;
                // In state 20, only cancellable orders get buttons. Cash on delivery ("货到付款") uses
                // the confirm-style cancel listener, other payments use the detail listener, and a
                // non-cancellable order hides the whole action_layout.
                case 20:// 已付款
                    if (orderList.getIf_cancel().equals("true")) {
                        // 货到付款与其他支付方式使用不同的取消处理
                        if(orderList.getPayment_name().equals("货到付款")){
                            // 设置取消按钮
                            buttonQuXiao.setVisibility(View.VISIBLE);
                            buttonQuXiao.setTextColor(Color.RED);
                            buttonQuXiao.setOnClickListener(new OrderCancelConfirmClickListener(this, orderList));
                            // 联系客服
                            lianxikefu_btn.setVisibility(View.VISIBLE);
                            lianxikefu_btn.setOnClickListener(new OrderListRefreshClickListener(this));
                        }else{
                            // 设置取消按钮
                            buttonQuXiao.setVisibility(View.VISIBLE);
                            buttonQuXiao.setTextColor(Color.RED);
                            buttonQuXiao.setOnClickListener(new OrderCancelDetailClickListener(this, orderList));
                            // 联系客服
                            lianxikefu_btn.setVisibility(View.VISIBLE);
                            lianxikefu_btn.setOnClickListener(new OrderListReloadClickListener(this));
                        }
                    } else {
                        action_layout.setVisibility(View.GONE);
                    }
                    break;
                // The logistics query always shows in state 30, while confirm-receipt shows unless
                // if_receive is exactly "false", so "true" or "" both show it.
                case 30:// 发货
                    // 查询
                    buttonQuery.setVisibility(View.VISIBLE);
                    buttonQuery.setOnClickListener(new OrderLogisticsClickListener(this, orderList));
                    // 如果到了收货状态,可以显示确认收货按钮
                    if (!orderList.getIf_receive().equals("false")) {
                        // 设置确认收货
                        buttonQueRen.setVisibility(View.VISIBLE);
                        buttonQueRen.setTextColor(Color.RED);
                        buttonQueRen.setOnClickListener(new OrderReceiveClickListener(this, orderList));
                    }
                    // 联系客服
                    lianxikefu_btn.setVisibility(View.VISIBLE);
                    lianxikefu_btn.setOnClickListener(new OrderListRetryClickListener(this));
                    break;
                // State 40 (received) offers evaluation and customer service.
                case 40:// 收货成功
                    // 评价晒单
                    buttonPingjiashaidan.setVisibility(View.VISIBLE);
                    buttonPingjiashaidan.setTextColor(Color.RED);
                    buttonPingjiashaidan.setOnClickListener(new OrderEvaluateClickListener(this, orderList));
                    // 联系客服
                    lianxikefu_btn.setVisibility(View.VISIBLE);
                    lianxikefu_btn.setOnClickListener(new OrderListTabClickListener(this));
                    break;
            }
        } else {
            textOrderSuccess.setVisibility(View.GONE);
        }
        // 装配订单对应的商品
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(this);
        // Each store row gets its own adapter, filled only with that store's goods.
        orderGoodsAdapter.setData(orderGoodsLists);
        goodsListView.setAdapter(orderGoodsAdapter);

        // 为ListView设置点击事件
        goodsListView.setOnItemClickListener(new OrderItemClickListener2(this, orderList));

        // The "see more" area is turned on when a store has 2 or more goods; with 0 or 1 it keeps
        // its layout default.
        if (orderGoodsLists.size() == 2 || orderGoodsLists.size() > 2) {
            seemoregoodsLayout.setVisibility(View.VISIBLE);
        }

        orderGoodsAdapter.notifyDataSetChanged(); // 在初始化的时候，相当于做了第一次通知
        return view;
    }

    /**
     * 接收广播，刷新页面用的
     */
    private BroadcastReceiver orderReceiver = new OrderRefreshReceiver(this);

    // 注册广播接收者，用来接收支付活动结束后传递过来的数据，用于刷新页面
    public void registerOrderReceiver() {
        // Only broadcasts carrying this exact action string reach orderReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("www.selrozo.net");
        registerReceiver(orderReceiver, intentFilter);
    }

    public void unregisterOrderReceiver() {
        // The platform throws IllegalArgumentException when the receiver isn't currently
        // registered, so each unregister must follow a register.
        unregisterReceiver(orderReceiver);
    }

    // 提出对于tab按钮的点击方法
    private View.OnClickListener tabClickListener = new OrderTabClickListener2(this);

    /**
     * The page number goes into curpage, and the page size is fixed at 10 in the URL.
     */
    public int currentPage = 1; // 当前页

    View moreDataView;
    ProgressBar load_more_progress;
    TextView loadmoreText;

    LayoutInflater inflater;
    LinearLayout orderListLayout;

    /**
     * Holds the loaded groups; buildOrderView reads a group by index.
     */
    ArrayList<OrderGroupList2> orderGroups;

    private ImageView backImage;
    MyApp appContext;
    Handler uiHandler;

    /**
     * The filter value is used both in the URL and by updateTabSelection. "40&evaluation_state=no"
     * adds a second query parameter when it is concatenated into the URL.
     */
    String order_state = "all";
    /**
     * Comes from the "shouye" extra; a non-empty value sends back presses to the home tab instead
     * of closing the screen.
     */
    String order_tag = "";

    // 初始化按钮
    private ImageView tabLineImage;// 动画图片
    TextView all, daifukuan, daifahuo, daipingjia, dashouhuo;
    /**
     * Stays 0 until initTabIndicator measures the display; before that, setTabIndicatorPosition
     * gives a margin of 0 for every tab.
     */
    private int screenWidth = 0; // 屏幕宽度
    /**
     * Static so helper classes can show or hide it; onDestroy clears it.
     */
    static Dialog loadingdialog; // 创建文字动画

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_listview);
        AppManager.getInstance().addActivity(this);
        // 生成加载对话框
        loadingdialog = LoadingDialogActivity.createLoadingDialog(this, "正在努力的加载中，请稍后 ....");
        // The dialog is created and dismissed at once, so the static reference is ready before the
        // first load.
        loadingdialog.dismiss();

        Intent intent = getIntent();
        // A missing extra leaves the field null, which later code catches as a
        // NullPointerException.
        order_tag = intent.getStringExtra("shouye");
        order_state = intent.getStringExtra("state");

        // listview布局
        orderListLayout = (LinearLayout) findViewById(R.id.order_list_layout);
        inflater = LayoutInflater.from(this);

        // 动态加载的视图
        moreDataView = inflater.inflate(R.layout.moredata, null);
        loadmoreText = (TextView) moreDataView
                .findViewById(R.id.load_more_text);
        load_more_progress = (ProgressBar) moreDataView
                .findViewById(R.id.load_more_progress);
        // The progress spinner stays hidden until a load-more is in progress.
        load_more_progress.setVisibility(View.GONE);
        uiHandler = new Handler();
        loadmoreText.setOnClickListener(new LoadMoreClickListener2(this));

        appContext = (MyApp) getApplication();

        backImage = (ImageView) findViewById(R.id.imageBack);

        // The list is created before the first request is sent.
        orderGroups = new ArrayList<OrderGroupList2>();
        //加载订单
        loadOrderList(order_state);
        // 返回点击事件
        backImage.setOnClickListener(new OrderTabClickListener(this));

        // 实例化按钮
        tabLineImage = (ImageView) findViewById(R.id.order_tab_line_iv);// 动画图片
        // This must run before updateTabSelection, since it sets screenWidth, which the indicator
        // position depends on.
        initTabIndicator();
        // The trailing numbers are the indicator index that updateTabSelection uses for each tab.
        all = (TextView) findViewById(R.id.order_all);// 全部 0
        all.setOnClickListener(tabClickListener);
        daifukuan = (TextView) findViewById(R.id.order_dfukuan);// 待付款 1
        daifukuan.setOnClickListener(tabClickListener);
        daifahuo = (TextView) findViewById(R.id.order_dfahuo);// 待发货 2
        daifahuo.setOnClickListener(tabClickListener);
        dashouhuo = (TextView) findViewById(R.id.order_dshouhuo);// 待收货 3
        dashouhuo.setOnClickListener(tabClickListener);
        daipingjia = (TextView) findViewById(R.id.order_dpingjia);// 待评价 4
        daipingjia.setOnClickListener(tabClickListener);

        // 使用try{}catch{}来异常捕获
        try {
            // With no "state" extra, order_state is null and equals throws; the catch falls back
            // to "all" and selects the first tab.
            updateTabSelection();
        } catch (NullPointerException e) {
            order_state = "all";
            updateTabSelection();
        }
        registerOrderReceiver();
    }

    // 重置选中状态
    private void updateTabSelection() {

        // 先重置选中按钮
        resetTabColors();

        // A value matching none of the five strings leaves every tab black, with the indicator
        // where initTabIndicator placed it.
        if (order_state.equals("all")) {
            all.setTextColor(Color.RED);
            setTabIndicatorPosition(0);

        } else if (order_state.equals("10")) {
            daifukuan.setTextColor(Color.RED);
            setTabIndicatorPosition(1);

        } else if (order_state.equals("20")) {
            daifahuo.setTextColor(Color.RED);
            setTabIndicatorPosition(2);

        } else if (order_state.equals("30")) {
            dashouhuo.setTextColor(Color.RED);
            setTabIndicatorPosition(3);

        } else if (order_state.equals("40&evaluation_state=no")) {
            daipingjia.setTextColor(Color.RED);
            setTabIndicatorPosition(4);

        }
    }

    // 把所有控件的颜色清除
    final void resetTabColors() {
        all.setTextColor(Color.BLACK);
        daifahuo.setTextColor(Color.BLACK);
        daifukuan.setTextColor(Color.BLACK);
        dashouhuo.setTextColor(Color.BLACK);
        daipingjia.setTextColor(Color.BLACK);
    }

    /**
     * 初始化头标(动画)
     * */
    private void initTabIndicator() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLineImage
                .getLayoutParams();
        // Width and starting margin are both one fifth, so before any selection the indicator sits
        // under the second tab; with a width of 1080 both are 216.
        lp.leftMargin = screenWidth / 5;
        lp.width = screenWidth / 5;
        tabLineImage.setLayoutParams(lp);
    }

    // 显示一个DIALOG,用于显示电话
    final void showCallServiceDialog() {
        // Shows a service number with call and cancel buttons; what the buttons do is up to the
        // two listener classes.
        new AlertDialogBuilder(this).create().setMessage("400-000-0000")
                .setPositiveButton("呼叫", new OrderListNoopClickListener(this))
                .setNegativeButton("取消", new OrderListCallCancelClickListener(this)).show();
    }

    // 获取数据OR
    public void loadOrderList(String orderFlag) {
        // Sends what=2 to the shared static handler before the request; OrderListDialogHandler
        // decides what it does.
        handler.sendEmptyMessage(2);
        // The load-more footer is taken out of the list before each request.
        orderListLayout.removeView(moreDataView);
        String url = "https://www.shop.example/mobile/index.php?act=member_order&op=order_list&curpage="
                + currentPage + "&page=10&order_state=" + orderFlag;
        HashMap<String, String> params = new HashMap<String, String>();
        // Only the login key goes in the body, while page and filter ride in the URL; for example,
        // page 2 with filter "10" gives curpage=2&page=10&order_state=10.
        params.put("key", appContext.getLoginKey());

        HttpHelper.post(url, params, new OrderListResponseHandler(this));
    }

    // 订单状态改变
    public void postOrderAction(String url, String orderId) {
        // The caller supplies the full endpoint URL, so one method serves every order action;
        // replies go to OrderOperationResponseListener.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", appContext.getLoginKey());
        params.put("order_id", orderId);
        HttpHelper.post(url, params, new OrderOperationResponseListener(this));
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // 生命周期结束，取消注册的广播接收者
        unregisterOrderReceiver();
        // The static dialog is nulled so it no longer holds a reference to this destroyed
        // activity.
        if (loadingdialog != null) {
            loadingdialog.dismiss();
            loadingdialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Only the back key is intercepted. A null order_tag makes the first equals throw, and the
        // catch finishes the screen; "" finishes directly. Any other value switches the app to tab
        // 0, checks the member tab and broadcasts "updateuers" without finishing this screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            try{
                // 跳转到首页
                if (order_tag.equals("") || order_tag==null) {// 如果订单不是从首页按钮跳转过来的，则直接finish
                    finish();
                } else {// 如果订单是从首页按钮跳转过来的，则跳回首页，否则退出
                    // 切换到主页
                    appContext.getTabHost().setCurrentTab(0);
                    // 设置底部菜单选中效果
                    appContext.getMemberTab().setChecked(true);
                    sendBroadcast(new Intent("updateuers"));

                }
            } catch(NullPointerException e){
                finish();
            }

            // Returning true consumes the back press, so the default back handling never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("onRestart", "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e("onResume", "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("onStop", "onStop");
    }

    /**
     * Static and shared, so every instance and helper sends messages to the same
     * OrderListDialogHandler.
     */
    static Handler handler = new OrderListDialogHandler();
}
