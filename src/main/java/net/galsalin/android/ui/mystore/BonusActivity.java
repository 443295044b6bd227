/*
 * Lists the user's bonus coupons page by page under three tabs. When the network check passes,
 * onCreate sets up the tab underline, a load-more footer and the tab listeners. It then sets the
 * used=0 and time_over=0 filters and requests page 1 through loadBonusList. loadBonusList shows
 * the shared loading dialog and gives the reply to BonusListResponseCallback. Paging and filter
 * state, createItemView and moveTabLine are package-visible, so helper classes that receive this
 * activity can use them. loadingDialog and handler are static, so every instance shares them, and
 * onDestroy clears the dialog.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.ui.type.AppManager;

public class BonusActivity extends Activity {

    /**
     * The filter strings are URL fragments that are appended to the request as they stand, for
     * example "&used=0".
     */
    List<HashMap<String, String>> bonusList;
    LinearLayout listLayout;
    View footerView;
    protected boolean hasMore;
    /**
     * The next page to request, starting at 1.
     */
    int curPage = 1;
    String usedFilter;
    String timeOverFilter;
    TextView noUseTab;
    TextView isUseTab;
    TextView isOutTab;
    View noDataView;
    private MyApp app;

    public void goBack(View v) {
        finish();
    }

    /**
     * Inflates one bonus_item row and fills it from the keys minGoodsAmount, typeName, typeMoney
     * and use_end_date_str. A missing key yields null, which TextView shows as empty, and every
     * row gets the same fixed label.
     */
    View createItemView(HashMap<String, String> paramBonus) {
        View item = LayoutInflater.from(this).inflate(R.layout.bonus_item, null);
        TextView type_name = (TextView) item.findViewById(R.id.bonus_type_name);
        TextView type_money = (TextView) item.findViewById(R.id.bonus_type_money);
        TextView goods_amount = (TextView) item.findViewById(R.id.bonus_min_goods_amount);
        TextView use_end_date = (TextView) item.findViewById(R.id.bonus_use_end_date_str);
        TextView quan = (TextView) item.findViewById(R.id.quan_name);
        goods_amount.setText(paramBonus.get("minGoodsAmount"));
        type_name.setText(paramBonus.get("typeName"));
        type_money.setText(paramBonus.get("typeMoney"));
        use_end_date.setText(paramBonus.get("use_end_date_str"));
        quan.setText("米券");
        return item;
    }

    protected void loadBonusList() {
        // loadingDialog must already exist; onCreate creates it before the first call.
        loadingDialog.show();
        // The first load builds ...&key=<login key>&used=0&time_over=0&curpage=1. Both filters
        // must be set beforehand, or string concatenation inserts the literal text null.
        String url = "http://www.shop.example/mobile/index.php?act=member_bonus" + "&key=" + app.getLoginKey() + usedFilter + timeOverFilter + "&curpage=" + curPage;
        HttpHelper.request(url, new BonusListResponseCallback(this));
    }

    /**
     * 下拉Tab用到的控件设置
     */
    private ImageView tabLineImage;

    private int screenWidth;

    /**
     * Places the underline under tab 0, 1 or 2 by giving it a left margin of one third of the
     * screen width per step; on a 1080-pixel-wide screen, position 2 gives 720.
     */
    void moveTabLine(int position) {
        int itemWidth = screenWidth / 3;
        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) tabLineImage.getLayoutParams();
        lineParams.leftMargin = itemWidth * position;
        tabLineImage.setLayoutParams(lineParams);
    }

    /**
     * Reads the screen width once and makes the underline one third of it wide. The starting
     * margin of one third is replaced when onCreate calls moveTabLine(0).
     */
    private void initTabLine() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) tabLineImage.getLayoutParams();
        lineParams.leftMargin = screenWidth / 3;
        lineParams.width = screenWidth / 3;
        tabLineImage.setLayoutParams(lineParams);
    }

    /**
     * 下拉Tab用到的控件结束
     */
    static Dialog loadingDialog;

    /**
     * A single handler that all instances share, created when the class loads.
     */
    static Handler handler = new BonusDismissHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bouns);
        AppManager.getInstance().addActivity(this);
        app = (MyApp) getApplication();
        NetworkChecker checker = new NetworkChecker(this);
        boolean result = checker.isNetworkAvailable();
        if (result == false) {
            // Offline, the method returns before any view, the dialog or the filters are set.
            return;
        }
        listLayout = (LinearLayout) findViewById(R.id.bonus_list_layout);
        tabLineImage = (ImageView) findViewById(R.id.order_tab_line_iv);
        initTabLine();
        footerView = getLayoutInflater().inflate(R.layout.yongjin_test_more, null);
        TextView loadMoreView = (TextView) footerView.findViewById(R.id.yongjin_jiazai_more);
        loadMoreView.setOnClickListener(new BonusLoadMoreListener(this));
        //顶部的Tab
        noUseTab = (TextView) findViewById(R.id.bonus_no_use);
        isUseTab = (TextView) findViewById(R.id.bonus_is_use);
        isOutTab = (TextView) findViewById(R.id.bonus_is_out);
        noDataView = findViewById(R.id.bonus_no_data_return);

        loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
        // loadBonusList calls show again just below; show on a dialog that is already showing only
        // keeps it on screen.
        loadingDialog.show();
        noUseTab.setOnClickListener(new BonusAllTabListener(this));
        isUseTab.setOnClickListener(new BonusUsedTabListener(this));
        isOutTab.setOnClickListener(new BonusExpiredTabListener(this));
        // The starting filters are used=0 and time_over=0, matching tab 0, which moveTabLine(0)
        // underlines.
        usedFilter = "&used=0";
        timeOverFilter = "&time_over=0";
        loadBonusList();
        moveTabLine(0);
        listLayout.addView(footerView);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the offline case, where onCreate returned before creating the
        // dialog. Dismissing it and clearing the static field stop it from holding on to this
        // destroyed activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        Log.e("onStart", "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("onStop", "onStop");
    }


}
