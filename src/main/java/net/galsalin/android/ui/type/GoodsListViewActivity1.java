/*
 * Shows one sorted goods list inside a tab, loading ten goods per request through HttpHelper with
 * this activity as the callback. onCreate reads the category, sort key, order and keyword from the
 * launch intent and sends the first request. The footer asks for the next page, and the sort
 * broadcast reloads from page one. onResponse merges each page into goodsList and stores the
 * reply's brand and price choices in preferences for the filter popup.
 */
package net.galsalin.android.ui.type;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.net.URLEncoder;
import java.util.ArrayList;

import net.talranor.android.R;
import net.galsalin.android.adapter.GoodsAdapter;
import net.galsalin.android.model.GoodsList;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One sort tab of the goods list (extras gc_id, gc_type = sort key, order, keyword): pages by the
 * "more" footer, re-sorts on the "www.dramevo.com" broadcast, keeps the brand and price choices of
 * the reply for the filter popup (prefs saixuan_data).
 */
public class GoodsListViewActivity1 extends Activity implements ResponseCallback, AdapterView.OnItemClickListener {
	ListView goodsListView;
	TextView noDataText;
	View footerView;
	GoodsAdapter adapter;
	ArrayList<GoodsList> goodsList = new ArrayList<GoodsList>();
	String gcId, goodsType, order, keyword;
	int page = 1;

	/**
	 * Only the tab whose sort key is 3 reacts: it takes the new order from the broadcast and
	 * restarts at page 1, so the reply replaces the list.
	 */
	private final BroadcastReceiver sortReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("3".equals(goodsType)) {
				order = intent.getStringExtra("order");
				page = 1;
				loadGoods();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_list);
		gcId = getIntent().getStringExtra("gc_id");
		goodsType = getIntent().getStringExtra("gc_type");
		order = getIntent().getStringExtra("order");
		keyword = getIntent().getStringExtra("keyword");
		goodsListView = (ListView) findViewById(R.id.goodsListView);
		noDataText = (TextView) findViewById(R.id.textNoNoDatas);
		footerView = getLayoutInflater().inflate(R.layout.list_more_load, null);
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The page is raised before the request; onResponse lowers it again if the reply
				// cannot be parsed.
				page++;
				loadGoods();
			}
		});
		goodsListView.addFooterView(footerView);
		adapter = new GoodsAdapter(this);
		goodsListView.setAdapter(adapter);
		goodsListView.setOnItemClickListener(this);
		// Registered here and unregistered in onDestroy, so the two calls must stay paired.
		registerReceiver(sortReceiver, new IntentFilter("www.dramevo.com"));
		loadGoods();
	}

	void loadGoods() {
		// A keyword takes precedence over the category. For example, page 2, key 3, order 1, gc_id
		// 5 and no keyword give curpage=2&page=10&key=3&order=1&gc_id=5, and a null key or order
		// is sent empty.
		String url = "http://www.mall.example/mobile/index.php?act=goods&op=goods_list&curpage=" + page + "&page=10&key="
				+ (goodsType == null ? "" : goodsType) + "&order=" + (order == null ? "" : order);
		url += keyword == null ? "&gc_id=" + gcId : "&keyword=" + URLEncoder.encode(keyword);
		HttpHelper.get(url, this);
	}

	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() != 200) {
			Toast.makeText(this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			JSONObject datas = new JSONObject(data.getJson());
			// Written on every successful reply, with [] when a list is missing, so the popup
			// reads a JSON array even then.
			getSharedPreferences("saixuan_data", MODE_PRIVATE).edit()
					.putString("brand_list", datas.optString("brand_list", "[]"))
					.putString("price_list", datas.optString("price_list", "[]")).commit();
			// Page 1 starts a fresh list; later pages are appended to it.
			if (page == 1) {
				goodsList.clear();
			}
			goodsList.addAll(GoodsList.newInstanceList(datas.getString("goods_list")));
			adapter.setGoods(goodsList);
			adapter.notifyDataSetChanged();
			noDataText.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
			// The more footer stays visible only while the reply says further pages exist.
			footerView.setVisibility(data.isHasMore() ? View.VISIBLE : View.GONE);
		} catch (JSONException e) {
			e.printStackTrace();
			// Undoes the footer's increment, so the next tap asks for the same page again.
			if (page > 1) {
				page--;
			}
			Toast.makeText(this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GoodsList goods = (GoodsList) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, Goodsdetailsx_Activity.class);
		intent.putExtra("goods_id", goods.getGoods_id());
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(sortReceiver);
		super.onDestroy();
	}
}
