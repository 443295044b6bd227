/*
 * Lists the signed-in member's deleted orders as a paged list that is built by hand inside a
 * LinearLayout. onCreate creates the request queue, the hidden loading dialog, the handler and the
 * empty group list, then calls initViews. initViews wires the back button and the load-more
 * footer, then calls requestOrderList, which posts a Volley request for page curPage (ten orders
 * per page) tagged with requestTag so that onStop can cancel it. parseOrderListResponse appends
 * each returned group to orderGroups and adds one view per group through createOrderItemView.
 * createOrderItemView adds one createOrderView per order in the group, and createOrderView chooses
 * the action buttons from order_state.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.adapter.OrderGoodsAdapter;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.model.OrderGoodsList;
import net.galsalin.android.model.OrderGroupList2;
import net.galsalin.android.model.OrderList;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.custom.MyListView;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteOrderListActvity extends Activity {
    private ImageView backImage;
    LinearLayout orderListLayout;
    LayoutInflater inflater;
    TextView loadMoreText;
    ProgressBar loadMoreProgress;
    // 用户登录信息
    private MyApp app;
    // 加载更多
    public int curPage = 1;
    /**
     * Footer view that is inflated once and reused; it is re-added below the newest items after
     * each page.
     */
    private View loadMoreView;
    /**
     * Every group received so far, in page order; createOrderItemView reads groups by their index
     * in this list.
     */
    ArrayList<OrderGroupList2> orderGroups;
    private boolean hasMore = false;
    Handler handler;
    Dialog loadingDialog;
    private RequestQueue requestQueue;
    /**
     * A single static tag for every request from this screen, so that onStop can cancel all
     * pending ones with one call.
     */
    private static final Object requestTag = new Object();
    
    /**
     * 设置订单列表
     * @throws JSONException
     */
    int parseOrderListResponse(JSONObject response) throws JSONException{
        // 请求状态编码
        int code = response.getInt("code");
        // 是否还有更多订单
        hasMore = response.getBoolean("hasmore");
        // hasmore is read before code is checked, so a response without that key throws even when
        // code is not 200; a non-200 code adds nothing and is returned to the caller unchanged.
        if (code == 200) {
            String datas = response.getJSONObject("datas").getString("order_group_list");
            // Compares the raw JSON text, so only an array serialized exactly as "[]" counts as
            // empty; in that case a toast is shown and the layout is left as it was.
            if(datas.equals("[]")){
            	Toast.makeText(getApplication(), "没有删除的订单喔！", Toast.LENGTH_SHORT).show();
            }else{
            	ArrayList<OrderGroupList2> dataList = OrderGroupList2.newInstanceList(datas);
                orderGroups.addAll(dataList);
                // The footer is removed first so the new items go below the existing ones rather
                // than after the footer.
                orderListLayout.removeView(loadMoreView);
                // Starts at the first index of the batch just added: with 10 old groups and 10 new
                // ones, i runs from 10 to 19, so earlier groups are not rebuilt.
                for (int i = orderGroups.size() - dataList.size(); i < orderGroups.size(); i++) {
                    orderListLayout.addView(createOrderItemView(i));
                }
                // The footer is put back at the bottom only while the server reports more pages.
                if (!hasMore) {
                    orderListLayout.removeView(loadMoreView);
                } else {
                    orderListLayout.addView(loadMoreView);
                }
            }
            
        }
        return code;
    }
    /**
     * 生成一个订单项
     */
    private View createOrderItemView(int i) {
        // Inflated with no parent; the caller adds the view to orderListLayout.
        View view = inflater.inflate(R.layout.listivew_order_item, null);
        LinearLayout goodsLayout = (LinearLayout) view.findViewById(R.id.goodslistLayout);
        TextView orderAddTimeTextView = (TextView) view.findViewById(R.id.textOrderAddTime);
        LinearLayout hongBaoLayout = (LinearLayout) view.findViewById(R.id.linearLayoutFLag);
        Button fuKuanButton = (Button) view.findViewById(R.id.buttonFuKuan);
        fuKuanButton.setVisibility(View.GONE);
        OrderGroupList2 group = orderGroups.get(i);
        // add_time holds Unix seconds, which are multiplied into milliseconds: "1500000000"
        // becomes 1500000000000 ms, formatted in the device's default time zone. A non-numeric
        // value throws NumberFormatException.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.parseLong(group.getAdd_time()) * 1000);
        orderAddTimeTextView.setText("订单时间：" + time);
        // The red-packet row is hidden for a null or empty amount, for the literal text "null" and
        // for "0"; a value such as "0.00" still shows it.
        if(group.getPay_amount()==null||group.getPay_amount().equals("")||group.getPay_amount().equals("null")||group.getPay_amount().equals("0")){
        	hongBaoLayout.setVisibility(View.GONE);
        }else{
        	hongBaoLayout.setVisibility(View.VISIBLE);
        }
        fuKuanButton.setOnClickListener(new PayOrderClickListener2(this, group));
        ArrayList<OrderList> orderList = OrderList.newInstanceList(group.getOrder_list());
        // One flag object is built per group and shared by every order view in that group.
        HongBaoInfo info = new HongBaoInfo(group.getPacket_flag(), group.getPacket_flag_key(),
        		group.getPrize_flag(), group.getPrize_flag_key());
        // Each order in the group gets its own view, stacked inside the group's goods layout.
        for (int j = 0; j < orderList.size(); j++) {
        	goodsLayout.addView(createOrderView(orderList.get(j), info));
        }
        return view;
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.deleteimageback);
        backImage.setOnClickListener(new CloseClickListener(this));
        // 订单需要一个一个加入到这个layout里面
        orderListLayout = (LinearLayout) findViewById(R.id.order_delete_list_layout);
        inflater = LayoutInflater.from(this);
        
        // The footer is created before the first request, because the response handler removes and
        // adds it.
        loadMoreView = inflater.inflate(R.layout.moredata, null);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.load_more_text);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.load_more_progress);
        loadMoreProgress.setVisibility(View.GONE);
        
        handler = new DeleteOrderHandler(this);
        
        // Tapping the load-more text is handled by ShowListClickListener.
        loadMoreText.setOnClickListener(new ShowListClickListener(this));
        // The first page is requested only after orderListLayout and the inflater are set, because
        // the response writes into them.
        requestOrderList();
    }
    
    void showToast(String message){
    	Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
    }
    
    final void requestOrderList() {
        // state_type=deleted limits the list to deleted orders; curpage comes from the field and
        // page=10 sets the page size.
        String url = "https://www.store.example/mobile/index.php?act=member_order&op=order_list&state_type=deleted&key="
                + app.getLoginKey() + "&curpage=" + curPage + "&page=10";
        // POST with a null body: every parameter, including the login key, travels in the query
        // string.
        JsonObjectRequest request = new JsonObjectRequest(
                Method.POST, url, null, new DeleteOrderResponseListener(this), new DeleteOrderErrorListener(this));
        request.setTag(requestTag);
        requestQueue.add(request);
    }
    
    public View createOrderView(OrderList order, HongBaoInfo info) {
        View view = inflater.inflate(R.layout.listivew_order2_item, null);
        MyListView goodsListView = (MyListView) view.findViewById(R.id.goodsListView);
        TextView sotreName = (TextView) view.findViewById(R.id.textOrderStoreName);
        TextView htmlOrderSN = (TextView) view.findViewById(R.id.textOrderSN);
        TextView htmlAllPrice = (TextView) view.findViewById(R.id.textOrderAllPrice);
        TextView shop_feeTextView = (TextView) view.findViewById(R.id.textViewkuaidifei);
        TextView htmlOperation = (TextView) view.findViewById(R.id.textOrderOperation);
        TextView htmlSuccess = (TextView) view.findViewById(R.id.textOrderSuccess);
        Button fukuanButton = (Button) view.findViewById(R.id.buttonFuKuan);
        Button quxiaoButton = (Button) view.findViewById(R.id.buttonQuXiao);
        Button queryButton = (Button) view.findViewById(R.id.buttonQuery);
        Button queRenShouHuo = (Button) view.findViewById(R.id.buttonQueRen);
        Button pingJiaShaiDan = (Button) view.findViewById(R.id.buttonPingjiashaidan);
        Button buttonShenQingShouHou = (Button) view.findViewById(R.id.buttonShenqingshouhou);
        Button buttonDelOrder = (Button) view.findViewById(R.id.btndelorder);
        Button buttonHongBao = (Button) view.findViewById(R.id.buttonHongBao);
        LinearLayout action_layout = (LinearLayout) view.findViewById(R.id.action_layout);
        LinearLayout seemoregoods = (LinearLayout) view.findViewById(R.id.seemoregoods);
        // The red-packet button is shown only when the group's packet flag is exactly "1";
        // otherwise it keeps the visibility set in the layout.
        if (info.getPacketFlag().equals("1")) {
        	buttonHongBao.setVisibility(View.VISIBLE);
        	buttonHongBao.setOnClickListener(new HongBaoClickListener(this, info));
        }
        
        sotreName.setText(order.getStore_name() + "   >");
        htmlOrderSN.setText("订单编号：" + order.getOrder_sn());
        htmlAllPrice.setText("￥" + order.getOrder_amount());
        shop_feeTextView.setText("￥" + order.getShipping_fee());
        seemoregoods.setOnClickListener(new OrderDetailsClickListener(this, order));
        ArrayList<OrderGoodsList> goodList = OrderGoodsList.newInstanceList(order.getExtend_order_goods());
        // The operation text follows a fixed priority of cancel, then deliver, then lock, then
        // receive: an order with both if_cancel and if_deliver set to "true" shows 取消.
        if (order.getIf_cancel().equals("true")) {
            htmlOperation.setText(Html.fromHtml("<a href='#'>取消</a>"));
        } else {
            if (order.getIf_deliver().equals("true")) {
                htmlOperation.setText(Html.fromHtml("<a href='#'>查看物流</a>"));
            } else if (order.getIf_lock().equals("true")) {
                htmlOperation.setText(Html.fromHtml("<a href='#'>锁定中</a>"));
            } else if (order.getIf_receive().equals("true")) {
                htmlOperation.setText(Html.fromHtml("<a href='#'>确认收货</a>"));
            } else {
                htmlOperation.setText("");
            }
        }
        // Buttons are chosen by state only when a state description exists; without one, every
        // button keeps its layout default.
        if (order.getState_desc() == null || order.getState_desc().equals("")) {
            htmlSuccess.setVisibility(View.GONE);
        } else {
            htmlSuccess.setVisibility(View.VISIBLE);
            htmlSuccess.setText(order.getState_desc());
            // order_state must be numeric text or Integer.valueOf throws; a state other than 0,
            // 10, 20, 30 or 40 leaves the buttons as inflated.
            switch (Integer.valueOf(order.getOrder_state())) {
                /**
                 * 已取消的订单 只显示删除按钮
                 */
                case 0:
                    action_layout.setVisibility(View.GONE);
                    buttonDelOrder.setVisibility(View.VISIBLE);
                    buttonDelOrder.setOnClickListener(new DeleteOrderClickListener(this, order));
                    break;
                /**
                 * 未付款 付款和取消都可以执行
                 */
                case 10:
                    fukuanButton.setVisibility(View.VISIBLE);
                    fukuanButton.setTextColor(Color.RED);
                    fukuanButton.setOnClickListener(new PayOrderClickListener(this, order));
                    quxiaoButton.setVisibility(View.VISIBLE);
                    quxiaoButton.setOnClickListener(new CancelOrderClickListener(this, order));
                    break;
                /**
                 * 可以取消时显示取消按钮，否则隐藏操作栏
                 */
                case 20:
                    if (order.getIf_cancel().equals("true")) {
                        // Both branches show the same red cancel button; only the listener
                        // differs, chosen by whether the payment name is 货到付款.
                        if (order.getPayment_name().equals("货到付款")) {
                            quxiaoButton.setVisibility(View.VISIBLE);
                            quxiaoButton.setTextColor(Color.RED);
                            quxiaoButton.setOnClickListener(new ConfirmCancelClickListener(this, order));
                        } else {
                            quxiaoButton.setVisibility(View.VISIBLE);
                            quxiaoButton.setTextColor(Color.RED);
                            quxiaoButton.setOnClickListener(new CancelOrderDetailsClickListener(this, order));
                        }
                    }else{
                    	action_layout.setVisibility(View.GONE);
                    }
                    break;
                /**
                 * 等待收货 查询物流和确认收货
                 */
                case 30:
                    queryButton.setVisibility(View.VISIBLE);
                    queryButton.setOnClickListener(new LogisticsClickListener(this, order));
                    queRenShouHuo.setVisibility(View.VISIBLE);
                    queRenShouHuo.setTextColor(Color.RED);
                    queRenShouHuo.setOnClickListener(new ConfirmReceiveClickListener(this, order));
                    break;
                /**
                 * 交易成功 评价晒单和申请售后
                 */
                case 40:
                    pingJiaShaiDan.setVisibility(View.VISIBLE);
                    pingJiaShaiDan.setTextColor(Color.RED);
                    pingJiaShaiDan.setOnClickListener(new EvaluateOrderClickListener(this, order));
                    buttonShenQingShouHou.setVisibility(View.VISIBLE);
                    buttonShenQingShouHou.setOnClickListener(new ViewCancelOrderClickListener(this, order));
                    break;
            }
        }
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(this);
        adapter.setData(goodList);
        goodsListView.setAdapter(adapter);
        goodsListView.setOnItemClickListener(new OrderItemClickListener(this, order));
        // The "see more" row appears once an order has two or more goods.
        if(goodList.size()==2||goodList.size()>2){
        	seemoregoods.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        return view;
    }
    
    /**
     * Posts the login key and the order id to the given URL; OrderOperationCallback receives the
     * result.
     */
    public void postOrderAction(String url, String orderId) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("key", app.getLoginKey());
        postParams.put("order_id", orderId);
        HttpHelper.request(url, postParams, new OrderOperationCallback(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deleteorder);
        inflater = LayoutInflater.from(this);
        app = (MyApp) getApplication();
        // The queue is built on the application context and belongs to this activity; onStop
        // cancels its tagged requests and onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        // The loading dialog is created and then dismissed at once, so it exists, hidden, for
        // later use.
        loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正不要命的加载中...");
        loadingDialog.dismiss();
        handler = new DeleteOrderHandler(this);
        // The list must exist before initViews, because initViews starts the request whose
        // response appends to it.
        orderGroups = new ArrayList<OrderGroupList2>();
        initViews();
    }
    @Override
    public void onStop() {
        super.onStop();
        // Cancelling pending requests on stop means their responses are not delivered to the
        // listeners after the screen leaves view.
        requestQueue.cancelAll(requestTag);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }
}
