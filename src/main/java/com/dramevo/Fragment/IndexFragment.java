/*
 * Shows the "food" home page: a banner area, an image grid ("mom_more") and a goods list
 * ("mom_list"), all built from one JSON payload. onCreateView inflates the view once and fills it
 * from JSON cached under the "fresh_info" preference. It then calls lazyLoad, which requests fresh
 * data at most once, when the view exists and is visible. parseIndexData turns a code-200 payload
 * into adapters, banners and click listeners. Banner and list clicks arrive at openItem, and
 * favorite changes update the item at currentPosition and rebuild the goods adapter.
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

public class IndexFragment extends BaseLazyFragment implements PullRefreshListener {
    private PullToRefreshLayout refreshLayout;
    private MyListView goodsListView;
    private GoodsListAdapter goodsAdapter;
    PullToRefreshLayout secondRefreshLayout;
    private MyListView momListView;
    private ImageGridAdapter momAdapter;
    PullableScrollView parentScrollView;
    MyApp app;
    private LinearLayout phoneContainer;
    /**
     * screenWidth and screenHeight are pixel sizes read in initScreenMetrics; itemHeight is the
     * banner height derived from screenHeight.
     */
    private int screenHeight;
    private ArrayList<HomeModule> items;
    private int itemHeight;
    private int screenWidth;
    /**
     * viewCreated and dataLoaded together make lazyLoad request network data only once per
     * fragment instance.
     */
    private boolean viewCreated;
    private boolean dataLoaded;
    /**
     * Cached across onCreateView calls so the view tree and loaded data survive view recreation.
     */
    private View rootView;
    /**
     * Stays -1 when no "fragment_index" argument was supplied; returned by parseIndexData.
     */
    private int fragmentIndex = -1;
    /**
     * Index into items used by markFavorite and cancelFavorite; it must point at a valid entry
     * before either is called.
     */
    int currentPosition = 0;
    Runnable scrollResetTask = new ScrollToTopRunnable(this);

    /**
     * Factory that stores the index in the arguments Bundle, from which onCreateView reads it
     * back.
     */
    public static IndexFragment newInstance(int index) {
        IndexFragment fragment = new IndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Picks the banner height from screen height in pixels. The ranges do not overlap, so their
     * order does not matter. Examples: 1280 gives 300, 1920 gives 410, 2400 gives 410, 900 gives
     * 200 and 700 gives 160. Heights in 961–1000 and 1281–1700 keep the default 210.
     */
    private void initScreenMetrics(View rootView) {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        itemHeight = 210;
        if (screenHeight <= 800) {
            itemHeight = 160;
        }
        if (screenHeight <= 1920 && screenHeight > 1700) {
            itemHeight = 410;
        }
        if (screenHeight <= 1280 && screenHeight > 1000) {
            itemHeight = 300;
        }
        if (screenHeight <= 960 && screenHeight > 800) {
            itemHeight = 200;
        }
        if (screenHeight > 1920) {
            itemHeight = 410;
        }
        phoneContainer = (LinearLayout) rootView.findViewById(R.id.phone_id);
    }

    /**
     * Label "1" means the target needs a non-empty login key; without one only a toast is shown.
     * Icon "activity" opens WebForActivity with title as the URL and subtitle as the page title.
     * Icon "goods" opens the goods detail screen with title as the goods id. Any other icon does
     * nothing.
     */
    void openItem(HomeModule module) {
        if (module.getLabel().equals("1")) {
            if (app.getLoginKey() != null && !app.getLoginKey().equals("")) {
                if (module.getIcon().equals("activity")) {
                    Intent intent = new Intent();
                    intent.putExtra("weburl", module.getTitle());
                    intent.putExtra("title", module.getSubtitle());
                    intent.setClass(getActivity(), WebForActivity.class);
                    startActivity(intent);
                } else if (module.getIcon().equals("goods")) {
                    Intent intent = new Intent();
                    intent.putExtra("goods_id", module.getTitle());
                    intent.setClass(getActivity(), Goodsdetailsx_Activity.class);
                    startActivity(intent);
                }
            } else {
                showToast("请登录!");
            }
        } else {
            if (module.getIcon().equals("activity")) {
                Intent intent = new Intent();
                intent.putExtra("weburl", module.getTitle());
                intent.putExtra("title", module.getSubtitle());
                intent.setClass(getActivity(), WebForActivity.class);
                startActivity(intent);
            } else if (module.getIcon().equals("goods")) {
                Intent intent = new Intent();
                intent.putExtra("goods_id", module.getTitle());
                intent.setClass(getActivity(), Goodsdetailsx_Activity.class);
                startActivity(intent);
            }
        }
    }

    void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Removes all views from the container before adding the newly inflated layout, so repeated
     * calls replace the banners instead of stacking them. Each section is filled only when its
     * list is non-empty.
     */
    private void showBanners(HashMap<String, ArrayList<HomeModule>> pageData) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View rootView = inflater.inflate(R.layout.phonelayout, null);
        phoneContainer.removeAllViews();
        ImageView img1 = (ImageView) rootView.findViewById(R.id.one_id);
        ImageView img2 = (ImageView) rootView.findViewById(R.id.two_id);
        ImageView img3 = (ImageView) rootView.findViewById(R.id.three_id);
        phoneContainer.addView(rootView);
        ArrayList<HomeModule> list1 = pageData.get("mom_one");
        ArrayList<HomeModule> list2 = pageData.get("mom_two");
        if (list1.size() > 0) {
            HomeModule module = list1.get(0);
            ViewGroup.LayoutParams lp = img1.getLayoutParams();
            lp.width = screenWidth;
            lp.height = itemHeight;
            img1.setLayoutParams(lp);
            img1.setMaxWidth(screenWidth);
            img1.setMaxHeight(itemHeight);
            Picasso.with(getActivity()).load(module.getMomOneAdv().getImageUrl()).tag(getActivity()).into(img1);
            img1.setOnClickListener(new FirstImageClickListener(this, list1));
        }
        if (list2.size() > 0) {
            ViewGroup.LayoutParams lp = img2.getLayoutParams();
            lp.width = screenWidth;
            // Integer division before multiplying: itemHeight 300 gives 200, 410 gives 272 and 160
            // gives 106.
            lp.height = itemHeight / 3 * 2;
            img2.setLayoutParams(lp);
            img2.setMaxWidth(screenWidth);
            img2.setMaxHeight(itemHeight / 3 * 2);
            // img3 reuses the same LayoutParams object as img2, so both images get identical
            // sizes.
            img3.setLayoutParams(lp);
            img3.setMaxWidth(screenWidth);
            img3.setMaxHeight(itemHeight / 3 * 2);
            Picasso.with(getActivity()).load(list2.get(0).getMomTwoAdv().getImageUrl()).tag(getActivity()).into(img2);
            // The second-row section reads entries 0 and 1, so "mom_two" is expected to hold two
            // entries whenever it is non-empty.
            Picasso.with(getActivity()).load(list2.get(1).getMomTwoAdv().getImageUrl()).tag(getActivity()).into(img3);
            img2.setOnClickListener(new SecondImageClickListener(this, list2));
            img3.setOnClickListener(new ThirdImageClickListener(this, list2));
        }
    }

    /**
     * Clears the favorite flag on the current item. Only when ok is true is the stored count
     * string decremented, e.g. "5" becomes "4". The goods adapter is then rebuilt so the list
     * redraws.
     */
    void cancelFavorite(boolean ok) {
        items.get(currentPosition).getGoodsCard().setFavorite(false);
        if (ok) {
            int count = Integer.parseInt(items.get(currentPosition).getGoodsCard().getFavoriteCount());
            count--;
            items.get(currentPosition).getGoodsCard().setFavoriteCount("" + count);
        }
        goodsAdapter = new GoodsListAdapter(getActivity(), items);
        goodsListView.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new PageLoadListener(this));
    }

    /**
     * Mirror of cancelFavorite: sets the flag and, when ok is true, increments the count, e.g. "5"
     * becomes "6".
     */
    void markFavorite(boolean ok) {
        items.get(currentPosition).getGoodsCard().setFavorite(true);
        if (ok) {
            int count = Integer.parseInt(items.get(currentPosition).getGoodsCard().getFavoriteCount());
            count++;
            items.get(currentPosition).getGoodsCard().setFavoriteCount("" + count);
        }
        goodsAdapter = new GoodsListAdapter(getActivity(), items);
        goodsListView.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new PageRefreshListener(this));
    }

    /**
     * Fetches the "food" page; the reply goes to IndexCallback, which also stops the refresh
     * indicator.
     */
    public void loadData() {
        HttpManager.createHttpRequestBuilder()
                .url("http://www.mall.example/mobile/index.php?act=index&op=subIndex")
                .addParams("wap_page", "food")
                .build()
                .execute(new IndexCallback(this));
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A zero delay still defers the work to a later pass of the handler's message loop instead
        // of running it inside this callback.
        RefreshHandler handler = new RefreshHandler(this, pullToRefreshLayout);
        handler.sendEmptyMessageDelayed(0, 0);
    }

    /**
     * Sends the goods id with the user's login key; FavoriteCallback handles the reply.
     */
    public void addToFavorites(String goodsId, int position) {
        HttpManager.createHttpRequestBuilder()
                .url("https://www.mall.example/mobile/index.php?act=member_favorites&op=favorites_add")
                .addParams("goods_id", goodsId)
                .addParams("key", app.getLoginKey())
                .build()
                .execute(new FavoriteCallback(this));
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // No paging: load-more finishes at once with status 0.
        pullToRefreshLayout.loadMoreFinish(0);
    }

    @Override
    protected void lazyLoad() {
        // dataLoaded is set before the request, so later visibility changes never trigger a second
        // load, even while the first is pending.
        if (!viewCreated || !isVisible || dataLoaded) return;
        dataLoaded = true;
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view only on first use; later calls return the cached tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fargment_two, container, false);
            Bundle bundle = getArguments();
            if (bundle != null) {
                fragmentIndex = bundle.getInt("fragment_index");
            }
            app = (MyApp) getActivity().getApplication();
            viewCreated = true;
            initScreenMetrics(rootView);
            refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
            refreshLayout.setOnRefreshListener(this);
            goodsListView = (MyListView) rootView.findViewById(R.id.listview);
            momListView = (MyListView) rootView.findViewById(R.id.listid);
            parentScrollView = (PullableScrollView) rootView.findViewById(R.id.ac_parent_scroll);
            items = new ArrayList<>();
            // Cached JSON is parsed before lazyLoad, so stored content is shown before the network
            // reply arrives. Parse failures are caught and leave the view empty.
            String cachedJson = app.getPreference("fresh_info");
            if (!TextUtils.isEmpty(cachedJson)) {
                try {
                    parseIndexData(new JSONObject(cachedJson));
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
            lazyLoad();
        }
        // A reused view may still be attached to its old parent; Android rejects adding a view
        // that already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only a code-200 payload rebuilds the grid, goods list, banners and click listeners. Other
     * codes leave the current content as it is. The goods adapter listener is still set whenever
     * an adapter exists, and fragmentIndex is always returned.
     */
    int parseIndexData(JSONObject json) throws JSONException {
        if (json.getInt("code") == 200) {
            JSONObject datas = json.getJSONObject("datas");
            HashMap<String, ArrayList<HomeModule>> pageData =
                    HomeModule.parseHomeModules(datas.getJSONArray("page_content"));
            momAdapter = new ImageGridAdapter(getActivity(), pageData.get("mom_more"), screenWidth, itemHeight);
            momListView.setAdapter(momAdapter);
            items.clear();
            // items now refers to the parsed "mom_list" list itself, which the new adapter and the
            // favorite methods then share.
            items = pageData.get("mom_list");
            goodsAdapter = new GoodsListAdapter(getActivity(), items);
            goodsListView.setAdapter(goodsAdapter);
            goodsListView.setFocusable(false);
            goodsListView.setFocusableInTouchMode(false);
            momListView.setFocusable(false);
            momListView.setFocusableInTouchMode(false);
            showBanners(pageData);
            // Posted instead of run directly, so it executes after the current message, once the
            // new adapters are in place.
            new Handler().post(scrollResetTask);
            momListView.setOnItemClickListener(new MomMoreItemClickListener(this, pageData));
            goodsListView.setOnItemClickListener(new MomListItemClickListener(this, pageData));
        }
        if (goodsAdapter != null) {
            goodsAdapter.setListener(new PageScrollListener(this));
        }
        return fragmentIndex;
    }
}
