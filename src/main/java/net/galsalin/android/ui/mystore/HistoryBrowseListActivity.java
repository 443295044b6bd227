/*
 * Browsing history list: onCreate binds a SimpleAdapter over goods and requests page 1, and each
 * response appends its goods and sets hasMore from has_more. When scrolling stops on the last row
 * while hasMore is true, onScrollStateChanged clears hasMore and sends message 0 to
 * HistoryBrowseLoadHandler, so idle events during a pending load don't fire again.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浏览足迹 (list version): the goods the member viewed; scrolling to the end loads the next page.
 */
public class HistoryBrowseListActivity extends Activity implements AbsListView.OnScrollListener {

	private MyApp app;
	private ListView historyListView;
	private SimpleAdapter adapter;
	private ArrayList<HashMap<String, String>> goods = new ArrayList<HashMap<String, String>>();
	private boolean hasMore;
	/**
	 * Page sent as curpage; starts at 1, is package-visible and is not changed in this class.
	 */
	int page = 1;
	private Handler handler = new HistoryBrowseLoadHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_browse_list);
		app = (MyApp) getApplication();
		historyListView = (ListView) findViewById(R.id.listViewHistory);
		// Maps each entry's goods_name and goods_price keys to the two text views of the row
		// layout.
		adapter = new SimpleAdapter(this, goods, R.layout.storecollrction_items2,
				new String[] { "goods_name", "goods_price" }, new int[] { R.id.textCartGoodsName, R.id.textCartGoodsPrice });
		historyListView.setAdapter(adapter);
		historyListView.setOnScrollListener(this);
		((ImageView) findViewById(R.id.imageBack)).setOnClickListener(new HistoryBrowseCloseClickListener(this));
		loadHistory();
	}

	void loadHistory() {
		String url = "http://www.shop.example/mobile/index.php?act=member_viewed&op=list&key=" + app.getLoginKey()
				+ "&curpage=" + page;
		HttpHelper.get(url, new ResponseCallback() {
			@Override
			public void onResponse(ResponseData data) {
				try {
					JSONObject datas = new JSONObject(data.getJson());
					// Any value other than the string "1", or a missing key, means there is no
					// further page.
					hasMore = "1".equals(datas.optString("has_more"));
					JSONArray list = datas.optJSONArray("goods_list");
					// A missing or non-array goods_list adds nothing but still refreshes the list.
					for (int i = 0; list != null && i < list.length(); i++) {
						HashMap<String, String> item = new HashMap<String, String>();
						item.put("goods_name", list.getJSONObject(i).getString("goods_name"));
						// Price shown with a yuan sign, e.g. 59.00 becomes ￥59.00.
						item.put("goods_price", "￥" + list.getJSONObject(i).getString("goods_price"));
						goods.add(item);
					}
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Example: with 20 rows, last visible position 19 equals getCount() - 1, so the next page
		// is asked for.
		if (scrollState == SCROLL_STATE_IDLE && hasMore && view.getLastVisiblePosition() == view.getCount() - 1) {
			hasMore = false;
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
