/*
 * Shows the member's evaluations, either as pages of five or, when an order_id extra is present,
 * the evaluation info for that one order. onCreate sets everything up only when the network is
 * available: image options, the list view, a progress dialog, the handler, the first load and the
 * page buttons. onResume resets the page to 1, rereads order_id, replaces the evaluations list and
 * reloads, but only if the handler exists. As a result, a launch with network runs loadEvaluations
 * from both onCreate and onResume.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.custom.MyListView;
import net.galsalin.android.ui.type.AppManager;

public class EvaluationActivity extends Activity {
    // 程序Application类，用于保存用户相关信息
    private MyApp app;
    // 评价列表
    MyListView evaluationList;
    // 评价列表Adapter
    EvaluationAdapter evaluationAdapter;
    // 进度条
    ProgressDialog progressDialog;
    // 是否还有下一页数据
    boolean hasMore;
    // 当前页码
    int curPage = 1;
    // 消息处理
    Handler handler;
    // 评价列表数据
    List<HashMap<String, String>> evaluations;
    // 订单ID，不为空时只加载该订单的评价信息
    String orderId = "";
    // 翻页按钮
    private Button backButton, nextButton;
    // 图片加载
    DisplayImageOptions imageOptions;
    ImageLoader imageLoader;
    
    /**
     * 加载评价列表数据
     */
    @SuppressLint("NewApi")
    final void loadEvaluations() {
        // Sends what=2 to the handler before the request, so handler must be non-null whenever
        // this method runs.
        handler.sendEmptyMessage(2);
        String url = "https://www.store.example/mobile/index.php?act=member_evaluate&op=list&key=" + app.getLoginKey()
                + "&curpage=" + curPage + "&page=5";
        // A null or empty orderId keeps the paged list URL; any other value switches to the
        // single-order URL, which ignores curPage.
        if (orderId == null || orderId.isEmpty() || orderId.equals("")) {
        } else {
            url = "https://www.store.example/mobile/index.php?act=member_evaluate&op=evaluate_order_info&key="
                    + app.getLoginKey() + "&order_id=" + orderId;
        }
        // No POST parameters are passed; the key and the paging values are all in the URL.
        HttpHelper.request(url, null, new EvaluationResponseListener(this));
    }
    
    public void evgoBack(View view) {
        finish();
    }

    /**
     * 几个常用的生命周期回调函数
     */

    @SuppressLint("HandlerLeak") 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluation);
        AppManager.getInstance().addActivity(this);
        NetworkChecker checker = new NetworkChecker(this);
        // Without network nothing is set up: handler stays null, so onResume skips loading and the
        // page buttons get no listeners.
        if (checker.isNetworkAvailable()) {
        	imageOptions = new DisplayImageOptions.Builder()
        			.showImageOnLoading(R.drawable.default_goods_image_240)
        			.showImageForEmptyUri(R.drawable.default_goods_image_240)
        			.showImageOnFail(R.drawable.default_goods_image_240)
        			.cacheInMemory(true)
        			.bitmapConfig(Bitmap.Config.RGB_565)
        			.cacheOnDisc(true).build();
        	imageLoader = ImageLoader.getInstance(); 
            // getStringExtra returns null when the extra is missing, which loadEvaluations treats
            // as "load the full list".
            orderId = getIntent().getStringExtra("order_id");
            app = (MyApp) getApplication();
            evaluationList = (MyListView) findViewById(R.id.evaluationlist);
            progressDialog = ProgressDialog.show(this, "提示", "数据正在努力的加载中！~~");
            progressDialog.show();
            // 消息处理并加载评价数据
            handler = new EvaluationHandler(this);
            loadEvaluations();
            backButton = (Button) findViewById(R.id.evaluationback);
            backButton.setOnClickListener(new PreviousPageClickListener(this));
            nextButton = (Button) findViewById(R.id.evaluationnext);
            nextButton.setOnClickListener(new NextPageClickListener(this));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        Log.e("restart", "onResume");
        super.onResume();
        // 重新读取Intent数据
        curPage=1;
        orderId = getIntent().getStringExtra("order_id");
        evaluations = new ArrayList<HashMap<String, String>>();
        // handler is null only when onCreate found no network, so no request is made in that case.
        if (handler != null) {
            loadEvaluations();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        Log.e("onStart", "onStart");
    }
    @Override
    protected void onStop() {
        super.onStop();
        Log.e("onStop", "onStop");
    }
}
