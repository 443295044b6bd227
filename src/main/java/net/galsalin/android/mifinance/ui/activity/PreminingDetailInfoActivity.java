/*
 * Shows the details of one order identified by the order_id extra. onCreate prepares a loading
 * dialog and binds the views. loadMoreData then posts the login key and order id to the order
 * endpoint and fills the views from the parsed Order in the JSON callback. The loading dialog is a
 * static field shared by every instance of this screen. It is created in showLoadingDialog, shown
 * before the request, dismissed by either callback and released in onDestroy. A contact button
 * offers to call a service number, falling back to opening the dialer.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import okhttp3.Call;

import org.json.JSONObject;

import com.dramevo.http.HttpManager;
import com.dramevo.net.http.builder.HttpRequestBuilder;
import com.dramevo.net.request.callback.JsonCallback;
import com.dramevo.model.Order;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.custom.dialog.AlertDialogBuilder;
import net.galsalin.android.ui.custom.LoadingDialog;

/**
 * @description 预采购商品详细页面
 */
public class PreminingDetailInfoActivity extends Activity implements View.OnClickListener{
	// 成员变量
	private MyApp myapp;

	// 自定义变量
	static LoadingDialog dialog;

	ImageView iv_image;

    TextView tv_goods_name;
    TextView tv_goods_price;
    TextView tv_goods_num;
    TextView tv_goods_total;
    TextView tv_last_time;
	
	// 代码块
	// onCreate start
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_premining_detail_info);
		// The application object supplies the login key used by loadMoreData.
		myapp = (MyApp)getApplication();
		// 显示等待提示框
		showLoadingDialog();
		// 控件初始化
		iv_image = (ImageView)findViewById(R.id.iv_image);
		tv_goods_name = (TextView)findViewById(R.id.tv_goods_name);
		tv_goods_price = (TextView)findViewById(R.id.tv_goods_price);
		tv_goods_num = (TextView)findViewById(R.id.tv_goods_num);
		tv_goods_total = (TextView)findViewById(R.id.tv_goods_total);
		tv_last_time = (TextView)findViewById(R.id.tv_last_time);

		
		// 初始化事件
		findViewById(R.id.ll_Back).setOnClickListener(this);
		findViewById(R.id.re_contact_kf).setOnClickListener(this);
		// 上一个页面传值
		Intent intent = getIntent();
		String order_id = intent.getStringExtra("order_id");
		// Without an order id no request is made, and the loading dialog, created but not yet
		// shown, stays hidden.
		if(!TextUtils.isEmpty(order_id)){
			loadMoreData(order_id);
		}
	}
	// onCreate end

	@Override
	protected void onDestroy() {
		// Clearing the static reference lets a later callback see null and skip its dismiss.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		super.onDestroy();
	}
	
	// 自定义函数start
	/*
	* Method Name: showLoadingDialog
	* Description: 显示加载提示框
	*/
	private void showLoadingDialog()
    {
    	// Dismisses a dialog still showing from an earlier instance before the shared reference is
    	// replaced.
    	if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();                 
		}                        
    	dialog = new LoadingDialog(this,
    			R.layout.view_tips_loading, "数据加载中...");
       	// The back key may cancel the dialog, but a touch outside it does not.
       	dialog.setCancelable(true);  
       	dialog.setCanceledOnTouchOutside(false);
    }
	/**
	 * method:loadMoreData<br>
	 * description: 加载订单详情数据。
	 */
	protected void loadMoreData(String order_id){
		// The server receives the login key together with the order id.
		String key = myapp.getLoginKey();
		HttpRequestBuilder builder = HttpManager.createHttpRequestBuilder();
		builder.url("https://www.shop.example/mobile/index.php?act=member_yucai&op=show_order");
		builder.addParams("key", key);
		builder.addParams("order_id", order_id);
		// Shown just before the request. Each callback dismisses it, with a null check in case
		// onDestroy has already cleared it.
		dialog.show();		
		builder.build().execute(new JsonCallback(){
			@Override
			@SuppressLint("LongLogTag")
			public void onError(Call call, Exception e) {
				if(dialog != null)
					dialog.dismiss();
			}
			@Override
			public void onResponse(String response) {
				if(dialog != null)
					dialog.dismiss();
				// An empty response leaves the views unfilled.
				if (!TextUtils.isEmpty(response)) {
					try {
						JSONObject j =new JSONObject(response);
						// Any exception from parsing or from binding the views is caught below,
						// and the screen then stays partly or wholly unfilled.
						Order res_order = Order.parseOrderInfo(new JSONObject(response)); 
						
						// 适配数据
						tv_goods_name.setText(res_order.getGoodsName());
						tv_goods_price.setText(res_order.getGoodsPrice());
						tv_goods_num.setText(res_order.getGoodsNum());
						tv_last_time.setText("提货期限还剩"+res_order.getLastTime()+"天");
						// Combines the picked-up count and the remaining count into one line, e.g.
						// totals 3 and 2 read "3个已提货(2)个".
						tv_goods_total.setText(res_order.getGoodsTotal()+"个已提货("+res_order.getGoodsTotalRemain()+")个");
						Picasso.with(PreminingDetailInfoActivity.this).load(res_order.getGoodsImageUrl()).tag(this).into(iv_image);						
					}catch(Exception e){
						e.getStackTrace();
					}
				}
			}
		});
	}
	// 自定义函数end
	
	// onClick start
	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.ll_Back:
				finish();
				break;
			case R.id.re_contact_kf:
				//调用联系客服
        		new AlertDialogBuilder(this)
        		.create()
        		.setMessage("400-000-0000")
        		.setPositiveButton("呼叫", new View.OnClickListener(){
        			@Override
        			public void onClick(View arg0) {
        				Uri uri = Uri.parse("tel:" + "4000000000");  
                        Intent it = new Intent();  
                        it.setAction(Intent.ACTION_CALL);  
                        it.setData(uri);
                        // ACTION_CALL needs call permission. If the system refuses with
                        // SecurityException, the same intent is re-sent as ACTION_DIAL, which
                        // opens the dialer with the number filled in but does not place the call.
                        try {
                            startActivity(it);
                        } catch (SecurityException e) {
                            it.setAction(Intent.ACTION_DIAL);
                            startActivity(it);
                        }
        			}
        		})
        		.setNegativeButton("取消", new View.OnClickListener(){
        			@Override
        			public void onClick(View arg0) {
        			}
        		}).show();
        		break;
		}
	}
	// onClick end

}
