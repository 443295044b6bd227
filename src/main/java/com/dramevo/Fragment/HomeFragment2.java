/*
 * Shows the home page: a first banner, two second-row banners, a promoted list and a goods list,
 * all built from one JSON reply. onCreateView inflates the view once and replays the cached reply
 * from preferences, and then lazyLoad fetches a fresh copy. That copy reaches parseHomeData
 * through HomeDataCallback. The helper listeners and runnables hold this fragment and call its
 * package-level members. A favorite tap stores its row in selectedPosition, and the later
 * add-favorite reply uses that row to update the count and rebuild the goods adapter.
 */
package com.dramevo.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.dramevo.Constant.MyListView;
import com.dramevo.Constant.PullRefreshListener;
import com.dramevo.Constant.PullToRefreshLayout;
import com.dramevo.Constant.PullableScrollView;
import com.dramevo.adapter.GoodsListAdapter;
import com.dramevo.adapter.ImageGridAdapter;
import com.dramevo.http.HttpManager;
import com.dramevo.model.HomeModule;
import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.home.WebForActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment2 extends BaseLazyFragment implements PullRefreshListener {
    private MyListView momListView;
    private MyListView momMoreListView;
    PullableScrollView scrollView;


    private int screenWidth;
    private int screenHeight;
    /**
     * Banner height in pixels, chosen from the screen height in initLayout; the second-row banners
     * use two thirds of it.
     */
    private int bannerHeight;
    /**
     * Rows backing goodsAdapter; replaced by the mom_list of each parse and indexed by
     * selectedPosition.
     */
    private ArrayList<HomeModule> dataList;
    private GoodsListAdapter goodsAdapter;
    private ImageGridAdapter momMoreAdapter;
    MyApp app;
    /**
     * Row of the last favorite tap, set by the like listeners and read by favoriteItem and
     * unfavoriteItem, even when the add-favorite reply arrives later.
     */
    int selectedPosition=0;
    /**
     * Set when the network load starts, so lazyLoad fetches at most once per fragment instance,
     * even while a request is still in flight.
     */
    private boolean dataLoaded;
    private boolean viewCreated;
    private View rootView;
    /**
     * Set by RefreshHandler2 on a pull refresh so HomeDataCallback can close the indicator.
     */
    PullToRefreshLayout pullLayout;
    private int fragmentIndex=-1;

    private LinearLayout phoneContainer;
    Runnable scrollTopRunnable = new ScrollToTopRunnable3(this);
    private PullToRefreshLayout refreshView;

    public static HomeFragment2 newInstance(int fragmentIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_index", fragmentIndex);

        HomeFragment2 fragment = new HomeFragment2();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Picks bannerHeight by screen height, and a later matching check overrides an earlier one. A
     * 1280 px screen turns the default 210 into 300, and 900 px gives 200. Heights from 1281 to
     * 1700 match no range and keep 210, as do heights from 961 to 1000.
     */
    private void initLayout(View root){
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        bannerHeight = 210;
        if(screenHeight<=800){
            bannerHeight = 160;
        }
        if(screenHeight<=1920&&screenHeight>1700){
            bannerHeight = 410;
        }
        if(screenHeight<=1280&&screenHeight>1000){
            bannerHeight = 300;
        }
        if(screenHeight<=960&&screenHeight>800){
            bannerHeight = 200;
        }

        if(screenHeight>1920){
            bannerHeight = 410;
        }

        phoneContainer = (LinearLayout) root.findViewById(R.id.phone_id);
    }

    @Override
    protected void lazyLoad() {
        // Waits until the view exists and the fragment is visible, and skips once data has been
        // requested.
        if (!viewCreated || !isVisible || dataLoaded) {
            return;
        }

        dataLoaded = true;
        loadHomeData();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so setup, cache replay and the first lazyLoad run
        // only once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fargment_two, container, false);
            Bundle bundle = getArguments();
            if (bundle != null) {
                fragmentIndex = bundle.getInt("fragment_index");
            }
            app = (MyApp)getActivity().getApplication();


            viewCreated = true;
            // Must run before parseHomeData, which needs screenWidth, bannerHeight and
            // phoneContainer.
            initLayout(rootView);


            refreshView = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
            refreshView.setOnRefreshListener(this);

            momListView = (MyListView) rootView.findViewById(R.id.listview);
            momMoreListView = (MyListView)rootView.findViewById(R.id.listid);
            scrollView = (PullableScrollView) rootView.findViewById(R.id.ac_parent_scroll);

            // The cached reply is parsed before the network fetch so the page shows its last known
            // content at once; a malformed cache is only logged.
            dataList = new ArrayList<>();
            //设置缓存机制
            String catcheJsonString = app.getPreference("mobile_info");
            if( !TextUtils.isEmpty(catcheJsonString)){
                try {
                    parseHomeData(new JSONObject(catcheJsonString));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            lazyLoad();
        }

        // A reused view may still be attached to its old container, and Android refuses to add a
        // view that already has a parent, so it is detached first.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests the home content for the phone page; HomeDataCallback parses it, caches it and
     * closes any pull-refresh indicator.
     */
    public void loadHomeData() {
        HttpManager.createHttpRequestBuilder().url("http://shop.example/mobile/index.php?act=index&op=subIndex").addParam("wap_page","phone").build().execute(new HomeDataCallback(this));

    }


    /**
     * Builds both lists and the banners when code is 200, and any other code leaves the current
     * views as they are. A missing code or datas key throws JSONException to the caller. Returns
     * fragmentIndex.
     */
    int parseHomeData(JSONObject resultJson) throws JSONException {
        int code = resultJson.getInt("code");
        if (code == 200) {
            HashMap<String, ArrayList<HomeModule>> hashMapMomItems = HomeModule.parseHomeModules(resultJson.getJSONObject("datas").getJSONArray("page_content"));
            momMoreAdapter = new ImageGridAdapter(getActivity(), hashMapMomItems.get("mom_more"), screenWidth, bannerHeight);
            momMoreListView.setAdapter(momMoreAdapter);

            // Empties the previous list, which the old goods adapter still holds, and then takes
            // the new mom_list as the backing rows.
            dataList.clear();
            dataList = hashMapMomItems.get("mom_list");
            goodsAdapter = new GoodsListAdapter(getActivity(), dataList);
            momListView.setAdapter(goodsAdapter);
            momListView.setFocusable(false);
            momListView.setFocusableInTouchMode(false);
            momMoreListView.setFocusable(false);
            momMoreListView.setFocusableInTouchMode(false);

            renderBanners(hashMapMomItems);
            // Posted rather than run now, so the scroll to the top happens after the message that
            // installed the new adapters finishes.
            Handler handler = new Handler();
            handler.post(scrollTopRunnable);

            // mom-more-list item click listener
            momMoreListView.setOnItemClickListener(new MomMoreItemClickListener2(this,hashMapMomItems));
            // mom-list item click listener
            momListView.setOnItemClickListener(new MomListItemClickListener2(this,hashMapMomItems));
        }
        // Reached on every call, so after a non-200 reply the existing adapter still gets a fresh
        // DefaultFavoriteListener.
        if (goodsAdapter != null) {
            goodsAdapter.setListener(new DefaultFavoriteListener(HomeFragment2.this));
        }
        return fragmentIndex;
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Handled on the next pass of this thread's message loop, where RefreshHandler2 reloads
        // the data and records the layout for HomeDataCallback to close.
        new RefreshHandler2(this,pullToRefreshLayout).sendEmptyMessageDelayed(0, 0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // There is no paging, so a load-more gesture is closed at once.
        pullToRefreshLayout.loadMoreFinish(0);
    }

    private void renderBanners(HashMap<String, ArrayList<HomeModule>> hashMapMomItems) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // A new banner layout is inflated on every parse and replaces the old one in
        // phoneContainer.
        View headerView = layoutInflater.inflate(R.layout.phonelayout, null);

        phoneContainer.removeAllViews();

        // mom first banner
        final ImageView imageOne = (ImageView) headerView.findViewById(R.id.one_id);

        // mom second banner
        final ImageView imageTwo = (ImageView) headerView.findViewById(R.id.two_id);
        final ImageView imageThree = (ImageView) headerView.findViewById(R.id.three_id);
        phoneContainer.addView(headerView);

        ArrayList<HomeModule> momBanner3Items;

        // The map must hold both mom_one and mom_two; an empty list leaves its banners without an
        // image or a click handler.
        ArrayList<HomeModule> momBanner1Items = hashMapMomItems.get("mom_one");
        momBanner3Items = hashMapMomItems.get("mom_two");
        if (momBanner1Items.size() > 0) {
            HomeModule momBanner1 = momBanner1Items.get(0);
            ViewGroup.LayoutParams imageOneLay = imageOne.getLayoutParams();
            imageOneLay.width = screenWidth;
            imageOneLay.height = bannerHeight;
            imageOne.setLayoutParams(imageOneLay);
            imageOne.setMaxWidth(screenWidth);
            imageOne.setMaxHeight(bannerHeight);
            // mom-one-banner image url
            Picasso.with(getActivity()).load(momBanner1.getMomOneAdv().getImage()).tag(getActivity()).into(imageOne);
            // mom-one-banner item click listener
            imageOne.setOnClickListener(new FirstBannerClickListener(this,momBanner1Items));
        }

        // A non-empty mom_two list needs at least two entries, since the second and third banners
        // read indices 0 and 1.
        if (momBanner3Items.size() > 0) {
            ViewGroup.LayoutParams imageTwoLay = imageTwo.getLayoutParams();
            imageTwoLay.width = screenWidth;
            // The division comes first: a bannerHeight of 410 gives 136 * 2 = 272, and 300 gives
            // 200.
            imageTwoLay.height = bannerHeight/3*2;
            imageTwo.setLayoutParams(imageTwoLay);
            imageTwo.setMaxWidth(screenWidth);
            imageTwo.setMaxHeight(bannerHeight/3*2);

            // Shares the second banner's LayoutParams object, so both images get the same size.
            imageThree.setLayoutParams(imageTwoLay);
            imageThree.setMaxWidth(screenWidth);
            imageThree.setMaxHeight(bannerHeight/3*2);

            // mom-two-banner image url
            Picasso.with(getActivity()).load(momBanner3Items.get(0).getMomTwoAdv().getImage()).tag(getActivity()).into(imageTwo);
            // mom-three-banner image url
            Picasso.with(getActivity()).load(momBanner3Items.get(1).getMomTwoAdv().getImage()).tag(getActivity()).into(imageThree);
            // mom-two-banner item click listener
            imageTwo.setOnClickListener(new SecondBannerClickListener(this,momBanner3Items));
            // mom-three-banner item click listener
            imageThree.setOnClickListener(new ThirdBannerClickListener(this,momBanner3Items));
        }
    }


    /**
     * An activity icon opens the web screen with title as the URL and subtitle as the page title,
     * and a goods icon opens goods details with title as goods_id; other icons do nothing. Label 1
     * also needs a non-empty login key and otherwise only shows a login toast.
     */
    void openItem(HomeModule item) {
        if(item.getLabel().equals("1")){
            if(app.getLoginKey()!=null && !app.getLoginKey().equals("")){
                if (item.getIcon().equals("activity")) {
                    Intent intent = new Intent();
                    intent.putExtra("weburl", item.getTitle());
                    intent.putExtra("title", item.getSubtitle());
                    intent.setClass(getActivity(), WebForActivity.class);
                    startActivity(intent);
                } else if (item.getIcon().equals("goods")) {
                    Intent intent = new Intent();
                    intent.putExtra("goods_id", item.getTitle());
                    intent.setClass(getActivity(), Goodsdetailsx_Activity.class);
                    startActivity(intent);
                }
            }else{
                showToast("请登录!");
            }

        }else{
            if (item.getIcon().equals("activity")) {
                            Intent intent = new Intent();
                            intent.putExtra("weburl", item.getTitle());
                            intent.putExtra("title", item.getSubtitle());
                            intent.setClass(getActivity(), WebForActivity.class);
                            startActivity(intent);
            } else if (item.getIcon().equals("goods")) {
                            Intent intent = new Intent();
                            intent.putExtra("goods_id", item.getTitle());
                            intent.setClass(getActivity(), Goodsdetailsx_Activity.class);
                            startActivity(intent);
            }
        }

    }

    void showToast(String strMsg) {
        Toast mToast = Toast.makeText(getActivity(), strMsg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * Sends the goods id with the login key; the reply handler then updates the row at
     * selectedPosition.
     */
    public void addFavorite(String goodsId, int index) {
       HttpManager.createHttpRequestBuilder().url("https://shop.example/mobile/index.php?act=member_favorites&op=favorites_add").addParam("goods_id", goodsId).addParam("key", app.getLoginKey()).build().execute(new FavoriteAddCallback(this));
    }


    /**
     * Clears the selected row's favorite flag locally and, when asked, lowers its text count, so
     * "5" becomes "4"; a non-numeric count throws NumberFormatException. The goods adapter is then
     * rebuilt.
     */
    void unfavoriteItem(boolean adjustCount) {
        dataList.get(selectedPosition).getGoodsCard().setFavorited(false);
        if (adjustCount) {
            String favoriteCount = "" + (Integer.parseInt(dataList.get(selectedPosition).getGoodsCard().getFavoriteCount()) - 1);
            dataList.get(selectedPosition).getGoodsCard().setFavoriteCount(favoriteCount);
        }
        goodsAdapter = new GoodsListAdapter(getActivity(), dataList);
        momListView.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new MomListFavoriteListener(this));
    }
    
    /**
     * Mirror of unfavoriteItem for a successful add, so "5" becomes "6"; the rebuilt adapter gets
     * a MomMoreFavoriteListener, which behaves like the other like listeners.
     */
    void favoriteItem(boolean adjustCount) {
        dataList.get(selectedPosition).getGoodsCard().setFavorited(true);
        if (adjustCount) {
            String favoriteCount = "" + (Integer.parseInt(dataList.get(selectedPosition).getGoodsCard().getFavoriteCount()) + 1);
            dataList.get(selectedPosition).getGoodsCard().setFavoriteCount(favoriteCount);
        }
        goodsAdapter = new GoodsListAdapter(getActivity(), dataList);
        momListView.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new MomMoreFavoriteListener(this));
    }
}
