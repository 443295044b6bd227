/*
 * Shows a home page of goods as a pull-to-refresh fragment, built from one JSON index response: a
 * banner row, an image grid and a goods list. onCreateView first renders any cached response
 * stored under mom_info. lazyLoad then requests fresh data once, and IndexResponseCallback parses
 * it through parseIndexData and caches it again; a pull refresh repeats the request through
 * RefreshHandler3. Taps on banners and grid items become HomeModule values routed by openItem,
 * while like taps on the goods list reach addFavorite or decrementFavorite through the like
 * listeners. Those listeners and callbacks reach back into package-visible fields such as
 * selectedPosition, currentRefreshLayout and app.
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

public class BabyHomeFragment extends BaseLazyFragment implements PullRefreshListener {

    private GoodsListAdapter goodsAdapter;
    /**
     * Points at the mom_list list of the latest parsed response; the favorite methods change its
     * entries in place and rebuild the adapter around it.
     */
    private ArrayList<HomeModule> goodsList;
    private PullToRefreshLayout refreshLayout;
    /**
     * Set by RefreshHandler3 when a pull refresh starts, so IndexRefreshCallback can end that
     * refresh; it is null until the first pull and is not cleared afterwards.
     */
    PullToRefreshLayout currentRefreshLayout;
    private MyListView goodsListView, moreListView;
    private ImageGridAdapter moreAdapter;
    MyApp app;
    /**
     * Read from the fragment_index argument; stays -1 when the fragment was created without
     * arguments.
     */
    private int fragmentIndex = -1;

    /**
     * Inflated once and reused by later onCreateView calls, so the parsed views and adapters
     * survive view recreation.
     */
    private View rootView;
    private boolean isPrepared;
    /**
     * Set before the first index request, so lazyLoad requests only once per fragment.
     */
    private boolean isLoaded;
    /**
     * Container for the banner row; bindTopBanners empties it and adds a freshly inflated row each
     * time.
     */
    private LinearLayout phoneLayout;
    private int screenHeight;
    private int screenWidth;
    PullableScrollView scrollView;
    private int itemHeight;
    /**
     * Row of the last like tap; incrementFavorite and decrementFavorite update this row, not a
     * position passed to them.
     */
    int selectedPosition = 0;

    /**
     * Only a code of 200 rebuilds the views; any other code leaves the current content in place.
     * getInt and getJSONObject throw JSONException when code, datas or page_content is missing.
     * HomeModule.parseHomeModules splits page_content into lists keyed mom_more, mom_list, mom_one
     * and mom_two.
     */
    int parseIndexData(JSONObject resultJson) throws JSONException {
        if (resultJson.getInt("code") == 200) {
            JSONArray data = resultJson.getJSONObject("datas")
                    .getJSONArray("page_content");
            HashMap<String, ArrayList<HomeModule>> allItems = HomeModule
                    .parseHomeModules(data);
            moreAdapter = new ImageGridAdapter(getActivity(),
                    allItems.get("mom_more"), screenWidth, itemHeight);
            moreListView.setAdapter(moreAdapter);
            // Empties the previous list, which the old adapter still holds, before the field is
            // pointed at the new mom_list list.
            goodsList.clear();
            goodsList = allItems.get("mom_list");
            goodsAdapter = new GoodsListAdapter(getActivity(),
                    goodsList);
            goodsListView.setAdapter(goodsAdapter);
            // Keeps both lists from taking focus, which would otherwise let the enclosing scroll
            // view jump to them after new adapters are set.
            goodsListView.setFocusable(false);
            goodsListView.setFocusableInTouchMode(false);
            moreListView.setFocusable(false);
            moreListView.setFocusableInTouchMode(false);
            bindTopBanners(allItems);
            // Posted rather than run directly, so the scroll to the top happens on a later turn of
            // the main loop, after the adapter changes above.
            new Handler().post(scrollToTopTask);
            // Both click listeners keep the whole map from this parse and resolve taps against it.
            moreListView.setOnItemClickListener(new MoreItemClickListener(this, allItems));
            goodsListView.setOnItemClickListener(new ListItemClickListener(this, allItems));

        }
        // Runs on every call, so a non-200 response still attaches a like listener to an adapter
        // from an earlier parse.
        if (goodsAdapter != null) {
            goodsAdapter.setListener(new ItemStateListener(this));
        }
        return fragmentIndex;

    }

    Runnable scrollToTopTask = new ScrollToTopRunnable4(this);

    public BabyHomeFragment() {
    }

    /**
     * Stores the index under fragment_index, which onCreateView reads back.
     */
    public static BabyHomeFragment newInstance(int fragmentIndex) {
        BabyHomeFragment newFragment = new BabyHomeFragment();
        Bundle args = new Bundle();
        args.putInt("fragment_index", fragmentIndex);
        newFragment.setArguments(args);
        return newFragment;
    }

    /**
     * Picks itemHeight from the screen height in pixels. The ranges do not overlap, so at most one
     * of them replaces the default 210. For example, 1280 gives 300, 900 gives 200, 800 gives 160
     * and 2560 gives 410, while heights in the gaps, such as 1000 or 1500, keep 210.
     */
    private void initSizes(View rootView) {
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
        // The banner container is looked up here, so initSizes must run before bindTopBanners.
        phoneLayout = (LinearLayout) rootView.findViewById(R.id.phone_id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Guards the one-time setup; later calls only detach and return the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fargment_two, container, false);
            Bundle arguments = getArguments();
            if (arguments != null) {
                fragmentIndex = arguments.getInt("fragment_index");
            }
            app = (MyApp) getActivity().getApplication();
            // Set before lazyLoad below, so its prepared check can pass on this first call.
            isPrepared = true;
            initSizes(rootView);

            refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
            refreshLayout.setOnRefreshListener(this);

            goodsListView = (MyListView) rootView.findViewById(R.id.listview);

            moreListView = (MyListView) rootView.findViewById(R.id.listid);
            scrollView = (PullableScrollView) rootView.findViewById(R.id.ac_parent_scroll);

            // Must exist before the cached data is parsed, because parseIndexData calls clear on
            // it.
            goodsList = new ArrayList<HomeModule>();

            // Renders the last cached index response at once; a malformed cache is only logged,
            // and the network load below still runs.
            String indexdata = app.getPreference("mom_info");
            if (!TextUtils.isEmpty(indexdata)) {
                try {
                    JSONObject resultJson = new JSONObject(indexdata);
                    parseIndexData(resultJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Requests fresh data only if isVisible is already set; otherwise this returns without
            // loading.
            lazyLoad();
        }
        // A view can have only one parent, so the cached root is detached from the container of a
        // previous view creation before it is returned.
        ViewGroup group = (ViewGroup) rootView.getParent();
        if (group != null) {
            group.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dispatches on fields filled by the click listeners: title holds the link or goods id,
     * subtitle the name, icon the type and label the login flag. A label of "1" needs a non-empty
     * login key, and without one a toast is shown instead. Icon "activity" opens WebForActivity
     * with weburl and title extras, icon "goods" opens Goodsdetailsx_Activity with goods_id, and
     * any other icon does nothing.
     */
    void openItem(HomeModule homeModule) {
        if (homeModule.getLabel().equals("1")) {
            if (app.getLoginKey() != null && !app.getLoginKey().equals("")) {
                if (homeModule.getIcon().equals("activity")) {
                    Intent intent = new Intent();
                    intent.putExtra("weburl", homeModule.getTitle());
                    intent.putExtra("title", homeModule.getSubtitle());
                    intent.setClass(getActivity(), WebForActivity.class);
                    startActivity(intent);
                } else if (homeModule.getIcon().equals("goods")) {
                    Intent intent = new Intent();
                    intent.putExtra("goods_id", homeModule.getTitle());
                    intent.setClass(getActivity(), Goodsdetailsx_Activity.class);
                    startActivity(intent);
                }
            } else {
                showToast("请登录!");
            }
        } else {
            if (homeModule.getIcon().equals("activity")) {
                Intent intent = new Intent();
                intent.putExtra("weburl", homeModule.getTitle());
                intent.putExtra("title", homeModule.getSubtitle());
                intent.setClass(getActivity(), WebForActivity.class);
                startActivity(intent);
            } else if (homeModule.getIcon().equals("goods")) {
                Intent intent = new Intent();
                intent.putExtra("goods_id", homeModule.getTitle());
                intent.setClass(getActivity(), Goodsdetailsx_Activity.class);
                startActivity(intent);
            }
        }
    }

    void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }



    /**
     * Inflates a fresh banner row each time and swaps it into the container; the local phoneLayout
     * is that new row, and this.phoneLayout is the container.
     */
    private void bindTopBanners(HashMap<String, ArrayList<HomeModule>> items) {
        View phoneLayout = getActivity().getLayoutInflater().inflate(R.layout.phonelayout, null);
        this.phoneLayout.removeAllViews();
        ImageView topOne = (ImageView) phoneLayout.findViewById(R.id.one_id);
        ImageView topTwo = (ImageView) phoneLayout.findViewById(R.id.two_id);
        ImageView topThree = (ImageView) phoneLayout.findViewById(R.id.three_id);
        this.phoneLayout.addView(phoneLayout);

        ArrayList<HomeModule> itemsOne = items.get("mom_one");
        ArrayList<HomeModule> itemsTwo = items.get("mom_two");
        // mom_one drives the full-width first banner, sized screenWidth by itemHeight, from its
        // first entry only.
        if (itemsOne.size() > 0) {
            HomeModule oneModule = itemsOne.get(0);
            ViewGroup.LayoutParams params1 = topOne.getLayoutParams();
            params1.width = screenWidth;
            params1.height = itemHeight;
            topOne.setLayoutParams(params1);
            topOne.setMaxWidth(screenWidth);
            topOne.setMaxHeight(itemHeight);
            com.squareup.picasso.Picasso.with(getActivity()).load(oneModule.getMomOneAdv().getImageUrl())
                    .tag(getActivity()).into(topOne);
            topOne.setOnClickListener(new TopFirstClickListener(this, itemsOne));
        }
        // mom_two fills two banners from its entries 0 and 1, so a non-empty list needs at least
        // two entries here. Their height is itemHeight / 3 * 2 in integer steps: 300 gives 200,
        // and 410 gives 136 * 2 = 272.
        if (itemsTwo.size() > 0) {
            ViewGroup.LayoutParams params = topTwo.getLayoutParams();
            params.width = screenWidth;
            params.height = itemHeight / 3 * 2;
            topTwo.setLayoutParams(params);
            topTwo.setMaxWidth(screenWidth);
            topTwo.setMaxHeight(itemHeight / 3 * 2);

            // topThree reuses the same LayoutParams object as topTwo, so both share width and
            // height.
            topThree.setLayoutParams(params);
            topThree.setMaxWidth(screenWidth);
            topThree.setMaxHeight(itemHeight / 3 * 2);
            com.squareup.picasso.Picasso.with(getActivity()).load(itemsTwo.get(0).getMomTwoAdv().getImageUrl())
                    .tag(getActivity()).into(topTwo);
            com.squareup.picasso.Picasso.with(getActivity()).load(itemsTwo.get(1).getMomTwoAdv().getImageUrl())
                    .tag(getActivity()).into(topThree);
            topTwo.setOnClickListener(new TopSecondClickListener(this, itemsTwo));
            topThree.setOnClickListener(new TopThirdClickListener(this, itemsTwo));
        }
    }

    /**
     * Marks the selected row as not favorite. When refresh is true it also lowers the row's count
     * string by one, so "5" becomes "4"; that count must parse as an integer. Only local state
     * changes here, and no request is sent. The adapter is then rebuilt so the list redraws, and
     * its like listener is attached again.
     */
    void decrementFavorite(boolean refresh) {
        goodsList.get(selectedPosition).getGoodsCard().setFavorite(false);
        if (refresh) {
            int num = (Integer.parseInt(goodsList.get(selectedPosition)
                    .getGoodsCard().getFavoriteCount())) - 1;
            String stringNum = num + "";
            goodsList.get(selectedPosition).getGoodsCard().setFavoriteCount(stringNum);
        }
        goodsAdapter = new GoodsListAdapter(getActivity(),
                goodsList);
        goodsListView.setAdapter(goodsAdapter);
        goodsAdapter
                .setListener(new FavoriteItemListener(this));
    }

    /**
     * Marks the selected row as favorite and, when refresh is true, raises its count, so "4"
     * becomes "5". FavoriteAddCallback2 calls this after a successful add.
     */
    void incrementFavorite(boolean refresh) {
        goodsList.get(selectedPosition).getGoodsCard().setFavorite(true);
        if (refresh) {
            int num = (Integer.parseInt(goodsList.get(selectedPosition)
                    .getGoodsCard().getFavoriteCount())) + 1;
            String stringNum = num + "";
            goodsList.get(selectedPosition).getGoodsCard().setFavoriteCount(stringNum);
        }
        goodsAdapter = new GoodsListAdapter(getActivity(),
                goodsList);
        goodsListView.setAdapter(goodsAdapter);
        goodsAdapter
                .setListener(new UnfavoriteItemListener(this));
    }

    /**
     * Requests the index with wap_page=baby; IndexRefreshCallback parses the reply, caches it and
     * ends any pull refresh that is running.
     */
    public void loadIndexData() {
        String params = "http://www.store.example/mobile/index.php?act=index&op=subIndex";
        HttpManager.createHttpRequestBuilder().url(params).addParams("wap_page", "baby").build()
                .execute(new IndexRefreshCallback(this));
    }


    @Override
    @SuppressLint("HandlerLeak")
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The Handler binds to the calling thread's looper; the zero-delay message starts the load
        // after onRefresh returns.
        @SuppressLint("HandlerLeak") Handler handler = new RefreshHandler3(this, pullToRefreshLayout);
        handler.sendEmptyMessageDelayed(0, 0);
    }

    /**
     * Only goods_id and the login key are sent; the row to update when the reply arrives is found
     * through selectedPosition, which the like listener sets before this call.
     */
    public void addFavorite(String id, int position) {
        String params = "https://www.store.example/mobile/index.php?act=member_favorites&op=favorites_add";
        HttpManager.createHttpRequestBuilder().url(params).addParams("goods_id", id)
                .addParams("key", app.getLoginKey()).build().execute(new FavoriteAddCallback2(this));
    }


    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Ends every load-more at once with result 0; no further data is requested.
        pullToRefreshLayout.loadMoreFinish(0);

    }

    @Override
    protected void lazyLoad() {
        // Needs prepared views, isVisible set and no earlier load; a pull refresh calls
        // loadIndexData directly and so bypasses this check.
        if (!isPrepared || !isVisible || isLoaded) {
            return;
        }
        isLoaded = true;
        loadIndexData();
    }

}
