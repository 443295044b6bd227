/*
 * Shows a pull-to-refresh home page. onCreateView draws a cached JSON copy first, and a network
 * load replaces it once the fragment is ready and visible. parseHomeData splits the page_content
 * array into named groups and fills a goods list, an image grid and a banner row, wiring click
 * listeners that hold the same group map. Banner and grid clicks become HomeModule values sent to
 * openProduct, which opens a web page or a goods detail screen. Like clicks set currentPosition
 * first; markFavorited and unmarkFavorited then edit dataList at that index and rebuild the list
 * adapter.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment3 extends BaseLazyFragment implements PullRefreshListener {
    private View contentView;
    private boolean viewReady;
    private boolean lazyLoaded;
    /**
     * Stays -1 when no arguments bundle was set; newInstance stores the index under
     * fragment_index.
     */
    private int fragmentIndex = -1;
    private PullToRefreshLayout refreshLayout;
    private MyListView listView;
    private MyListView moreListView;
    private GoodsListAdapter listAdapter;
    private ArrayList<HomeModule> dataList;
    private LinearLayout phoneLayout;
    private ImageGridAdapter moreListAdapter;
    private int screenWidth;
    private int screenHeight;
    /**
     * Pixel height of the top banner, chosen from the screen height in initScreenSize; the two
     * lower banners use two thirds of it.
     */
    private int bannerHeight;
    PullableScrollView scrollView;
    /**
     * Row index of the last like click. The favorite callbacks read it later, so it must be set
     * before addFavorite or the mark methods run.
     */
    int currentPosition = 0;
    /**
     * Set only by RefreshHandler4 on a pull. It stays null for the first load, so
     * HomeRefreshCallback then has no animation to finish.
     */
    PullToRefreshLayout pullRefreshLayout;
    MyApp app;
    /**
     * Returns fragmentIndex whatever the code. A code other than 200 leaves every view and list as
     * it was. A missing datas or page_content throws JSONException to the caller, which logs it or
     * shows a toast.
     */
    int parseHomeData(JSONObject jsonObject) throws JSONException {
        int code = jsonObject.getInt("code");
        if (code == 200) {
            JSONObject jsonObject2 = jsonObject.getJSONObject("datas");
            JSONArray page_content = jsonObject2.getJSONArray("page_content");
            HashMap<String, ArrayList<HomeModule>> src = HomeModule.parseHomeModules(page_content);

            moreListAdapter = new ImageGridAdapter(getActivity(), src.get("mom_more"), screenWidth, bannerHeight);
            moreListView.setAdapter(moreListAdapter);

            dataList.clear();
            // dataList becomes the mom_list object itself, so positions in listView and in the map
            // held by MomentItemClickListener point at the same entries.
            dataList = src.get("mom_list");

            listAdapter = new GoodsListAdapter(getActivity(),dataList);
            listView.setAdapter(listAdapter);
            listView.setFocusable(false);
            listView.setFocusableInTouchMode(false);
            moreListView.setFocusable(false);
            moreListView.setFocusableInTouchMode(false);
            bindBanners(src);
            // The scroll to the top is posted rather than run now, so it executes after the
            // current message on this thread's looper, once the new adapters are in place.
            Handler handler = new Handler();
            handler.post(scrollTask);
            moreListView.setOnItemClickListener(new MoreListItemClickListener(this, src));

            listView.setOnItemClickListener(new MomentItemClickListener(this, src));
        }
        // This runs even when code is not 200, so an adapter from an earlier load also gets a like
        // listener.
        if (listAdapter != null) {
            listAdapter.setListener(new ListItemStateListener(this));
        }
        return fragmentIndex;
    }
    /**
     * Created with the instance and reused for every post. It only reads scrollView, which
     * onCreateView sets before any parse.
     */
    Runnable scrollTask = new ScrollToTopTask(this);

    /**
     * Use this instead of the constructor, so that fragment_index travels in the arguments bundle
     * and survives re-creation of the fragment.
     */
    public static HomeFragment3 newInstance(int index){
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_index", index);
        HomeFragment3 homeFragment2 = new HomeFragment3();
        homeFragment2.setArguments(bundle);
        return homeFragment2;
    }
    private void initScreenSize(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        // 根据屏幕高度确定广告图高度
        bannerHeight = 210;
        if (screenHeight <= 800)
            bannerHeight = 160;
        if (screenHeight <= 1920 && screenHeight > 1700)
            bannerHeight = 410;
        if (screenHeight <= 1280 && screenHeight > 1000)
            bannerHeight = 300;
        if (screenHeight <= 960 && screenHeight > 800)
            bannerHeight = 200;
        if (screenHeight > 1920)
            bannerHeight = 410;
        phoneLayout = (LinearLayout)view.findViewById(R.id.phone_id);
    }
    /**
     * A label of 1 means login is required, checked as a non-empty login key. The icon picks the
     * screen: activity opens WebForActivity with title as the URL and subtitle as the page title,
     * and goods opens the goods detail screen with title as goods_id. Any other icon does nothing.
     */
    void openProduct(HomeModule module) {
        String name = module.getLabel();
        if (name.equals("1")) {    //需要登陆
            if (app.getLoginKey() != null && !app.getLoginKey().equals("")) {
                if (module.getIcon().equals("activity")) {
                    Intent i = new Intent();
                    i.putExtra("weburl", module.getTitle());
                    i.putExtra("title", module.getSubtitle());
                    i.setClass(getActivity(), WebForActivity.class);
                    startActivity(i);
                } else if (module.getIcon().equals("goods")) {
                    Intent i = new Intent();
                    i.putExtra("goods_id", module.getTitle());
                    i.setClass(getActivity(), Goodsdetailsx_Activity.class);
                    startActivity(i);
                }
            } else {
                showToast("请登录!");
            }
        } else {
            if (module.getIcon().equals("activity")) {
                Intent i = new Intent();
                i.putExtra("weburl", module.getTitle());
                i.putExtra("title", module.getSubtitle());
                i.setClass(getActivity(), WebForActivity.class);
                startActivity(i);
            } else if (module.getIcon().equals("goods")) {
                Intent i = new Intent();
                i.putExtra("goods_id", module.getTitle());
                i.setClass(getActivity(), Goodsdetailsx_Activity.class);
                startActivity(i);
            }
        }
    }
    void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
    private void bindBanners(final HashMap<String, ArrayList<HomeModule>> src){

        // Inflates a fresh banner layout on each load and clears phoneLayout first, so repeated
        // loads do not stack banner rows.
        View  vg = this.getActivity().getLayoutInflater().inflate(R.layout.phonelayout, null);
        phoneLayout.removeAllViews();
        final ImageView imageViewone =(ImageView) vg.findViewById(R.id.one_id);
        final ImageView imageViewtwo = (ImageView) vg.findViewById(R.id.two_id);
        final ImageView imageViewthree = (ImageView) vg.findViewById(R.id.three_id);
        phoneLayout.addView(vg);
        final ArrayList<HomeModule> oneBanners = src.get("mom_one");
        ArrayList<HomeModule> twoBanners = src.get("mom_two");

        if (oneBanners.size() > 0) {
            HomeModule module = oneBanners.get(0);

            ViewGroup.LayoutParams params = imageViewone.getLayoutParams();
            params.width = screenWidth; params.height = bannerHeight;
            imageViewone.setLayoutParams(params);
            imageViewone.setMaxWidth(screenWidth);
            imageViewone.setMaxHeight(bannerHeight);
            Picasso.with(getActivity()).load(module.getMomOneAdv().getImageUrl()).tag(getActivity()).into(imageViewone);

            imageViewone.setOnClickListener(new BannerOneClickListener(this, oneBanners));
        }

        // Reads entries 0 and 1, so mom_two must hold at least two items here.
        if (twoBanners.size() > 0) {
            ViewGroup.LayoutParams params = imageViewtwo.getLayoutParams();
            // Integer division comes first: 410 / 3 * 2 is 136 * 2 = 272, and 300 gives 200.
            params.width = screenWidth; params.height = bannerHeight / 3 * 2;

            imageViewtwo.setLayoutParams(params);
            imageViewtwo.setMaxWidth(screenWidth);
            imageViewtwo.setMaxHeight(bannerHeight/3 * 2);
            // Both lower images share one LayoutParams object, so a later change to it affects
            // both.
            imageViewthree.setLayoutParams(params);
            imageViewthree.setMaxWidth(screenWidth);
            imageViewthree.setMaxHeight(bannerHeight/3 * 2);

            Picasso.with(getActivity()).load(twoBanners.get(0).getMomTwoAdv().getImageUrl()).tag(getActivity()).into(imageViewtwo);
            Picasso.with(getActivity()).load(twoBanners.get(1).getMomTwoAdv().getImageUrl()).tag(getActivity()).into(imageViewthree);

            imageViewtwo.setOnClickListener(new BannerTwoClickListener(this, twoBanners));
            imageViewthree.setOnClickListener(new BannerThreeClickListener(this, twoBanners));
        }

    }
    /**
     * Clears the flag on the row at currentPosition. With updateValue, the count string drops by
     * one, so 5 becomes 4. It sends no request; it only updates dataList and rebuilds the adapter
     * so the row redraws.
     */
    void unmarkFavorited(boolean updateValue) {
        // reset原来的状态
        dataList.get(currentPosition).getGoodsCard().setFavorited(false);

        if (updateValue) {
            // The count must be a plain integer string, or Integer.parseInt throws
            // NumberFormatException.
            int value = Integer.parseInt(dataList.get(currentPosition).getGoodsCard().getFavoriteCount());
            value -= 1;
            String newValue = value + "";
            dataList.get(currentPosition).getGoodsCard().setFavoriteCount(newValue);
        }

        // A new adapter is built instead of refreshing the old one, so the like listener has to be
        // set again on it.
        listAdapter = new GoodsListAdapter(getActivity(), dataList);
        listView.setAdapter(listAdapter);
        listAdapter.setListener(new ProductItemStateListener(this));
    }
    /**
     * Mirrors unmarkFavorited: it sets the flag and, with updateValue, raises the count by one, so
     * 5 becomes 6. FavoriteAddCallback3 calls it after the server reply.
     */
    void markFavorited(boolean updateValue) {
        dataList.get(currentPosition).getGoodsCard().setFavorited(true);
        if (updateValue) {
            int value = Integer.parseInt(dataList.get(currentPosition)
                    .getGoodsCard().getFavoriteCount());
            value += 1;
            String newValue = value + "";
            dataList.get(currentPosition).getGoodsCard().setFavoriteCount(newValue);
        }
        listAdapter = new GoodsListAdapter(getActivity(), dataList);
        listView.setAdapter(listAdapter);
        listAdapter.setListener(new MomentItemStateListener(this));
    }
    /**
     * Fetches the page with wap_page set to computer. HomeRefreshCallback parses it, caches it and
     * ends any pull-to-refresh.
     */
    public void loadHomeData() {
        HttpManager.createHttpRequestBuilder().url("https://www.shop.example/mobile/index.php?act=index&op=subIndex").
                addParam("wap_page", "computer").build().
                execute(new HomeRefreshCallback(this));
    }
    @SuppressLint("HandlerLeak")
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A zero-delay message defers the load to the next turn of this thread's looper. The
        // handler then starts the load and records the layout to finish.
        Handler handler4 = new RefreshHandler4(this,pullToRefreshLayout);
        handler4.sendEmptyMessageDelayed(0, 0);
    }
    /**
     * The reply handler applies its result to currentPosition, which the like listeners set just
     * before calling this.
     */
    public void addFavorite(String id,final int position) {
        HttpManager.createHttpRequestBuilder().url("https://www.shop.example/mobile/index.php?act=member_favorites&op=favorites_add").
                addParam("goods_id", id).addParam("key", app.getLoginKey()).build().execute(new FavoriteAddCallback3(this));
    }
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // There is no paging, so the load-more gesture is ended at once.
        pullToRefreshLayout.loadMoreFinish(0);
    }
    @Override
    protected void lazyLoad() {
        // Loads once per fragment instance: viewReady comes from onCreateView, isVisible from the
        // base class, and lazyLoaded blocks repeats.
        if(viewReady && isVisible && !lazyLoaded) {
            lazyLoaded = true;
            loadHomeData();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built once and kept. Later calls reuse it, so the cached data, listeners and
        // lazy load are set up only the first time.
        if(contentView == null) {
            contentView = inflater.inflate(R.layout.fargment_two, container, false);

            Bundle bundle = getArguments();
            if (bundle != null) {
                fragmentIndex = bundle.getInt("fragment_index");
            }
            app = (MyApp) getActivity().getApplication();
            viewReady = true;
            initScreenSize(contentView);
            refreshLayout = (PullToRefreshLayout) contentView.findViewById(R.id.refresh_view);
            refreshLayout.setOnRefreshListener(this);
            listView = (MyListView) contentView.findViewById(R.id.listview);
            moreListView = (MyListView) contentView.findViewById(R.id.listid);
            scrollView = (PullableScrollView) contentView.findViewById(R.id.ac_parent_scroll);
            dataList = new ArrayList<HomeModule>();
            // Draws the last cached response first, so content appears before the network reply; a
            // cache that fails to parse is ignored.
            String data = app.getPreference("computer_info");
            if (TextUtils.isEmpty(data) == false) {
                try {
                    parseHomeData(new JSONObject(data));
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
            lazyLoad();
        }
        // A view can have only one parent, so the kept view is detached from its old container
        // before it is returned again.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if(parent!=null) {
            parent.removeView(contentView);
        }
        return contentView;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

}
