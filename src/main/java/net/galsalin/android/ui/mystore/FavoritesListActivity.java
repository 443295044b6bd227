/*
 * Shows the member's favorites page by page and deletes single favorites. loadFavorites posts the
 * login key with currentPage and a page size of 10, and deleteFavorite posts one fav_id; each
 * passes this activity to its callback. Stopping a scroll at the bottom while loading is false
 * sends message 0 to the handler built with this activity. All setup and the first load happen
 * only when a network is available.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.adapter.FavoritesAdapter;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.model.FavoritesList;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.type.AppManager;

public class FavoritesListActivity extends Activity implements OnScrollListener {
	ListView favoritesListView;
	FavoritesAdapter favoritesAdapter;
	View footerView;
	private int lastVisibleItem;
	MyApp app;
	ArrayList<FavoritesList> favorites;
	private ImageView backButton;
	TextView editButton;
	Boolean loading = false; // 加载标记
	/**
	 * loadFavorites reads this at call time, so the page requested is whatever value it holds
	 * then, starting from 1.
	 */
	public int currentPage = 1;
	
	public void loadFavorites() {
		String url = "https://www.shop.example/mobile/index.php?act=member_favorites&op=favorites_list" + 
				"&curpage=" + currentPage + "&page=" + 10;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", this.app.getLoginKey());
		HttpHelper.post(url, params, new FavoritesLoadCallback(this));
	}
	
	public void deleteFavorite(String favId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("fav_id", favId);
		params.put("key", this.app.getLoginKey());
		HttpHelper.post(
				"http://www.shop.example/mobile/index.php?act=member_favorites&op=favorites_del",
				params, new FavoritesDeleteCallback(this)
		);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorites_listview);
		// 添加Activity到堆栈
		AppManager.getInstance().addActivity(this);
		NetworkChecker networkChecker = new NetworkChecker(this);
		if (networkChecker.isNetworkAvailable()) {
			((RelativeLayout)findViewById(R.id.yanse_42)).setBackgroundColor(getResources().getColor(R.color.red));
			app = (MyApp)getApplication();
			favoritesListView = (ListView) findViewById(R.id.listViewFavorites);
			backButton = (ImageView) findViewById(R.id.imageBack);
			editButton = (TextView) findViewById(R.id.textFavritesEditButton);
			footerView = getLayoutInflater().inflate(R.layout.list_more_load, null);
			favoritesAdapter = new FavoritesAdapter(this, this);
			favorites = new ArrayList<FavoritesList>();
			// The footer is added before setAdapter, which older Android versions require for
			// addFooterView.
			favoritesListView.addFooterView(footerView);
			favoritesListView.setAdapter(favoritesAdapter);
			favoritesAdapter.notifyDataSetChanged();
			// 加载数据
			loadFavorites();			
			favoritesListView.setOnScrollListener(this);
			backButton.setOnClickListener(new FavoritesBackListener(this));
			editButton.setOnClickListener(new EditToggleListener(this));
			favoritesListView.setOnItemClickListener(new FavoriteItemClickListener(this));
		}

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new FavoritesHandler(this);
	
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
		super.onResume();
		Log.e("onResume", "onResume");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Index of the last visible row, footer included: first visible 15 with 6 visible rows
		// gives 20.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount counts the footer, so with 20 favorites it is 21 and lastVisibleItem 20 matches
		// once scrolling stops at the footer; nothing is sent while loading is true.
		if (lastVisibleItem == favoritesListView.getCount() - 1 && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if(!loading){   
		           handler.sendEmptyMessage(0);   
		        } 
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
