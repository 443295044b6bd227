/*
 * Hosts four goods lists as tabs, each launched with this screen's category and keyword and its
 * own sort key. Three tabs embed GoodsListViewActivity1 and the fourth embeds the filtered screen.
 * Taps on the four radio buttons all go to one GoodsTabSelectListener bound to this activity. The
 * filter popup is built from brandList and priceList. Its views are kept in fields, which the
 * check, toggle, reset and confirm listeners are given this activity to reach.
 */
package net.galsalin.android.ui.type;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Goods of a category or keyword (extras gc_id, gc_name, keyword) in four tabs: newest, price
 * (each tap flips the order), sales, and the filtered list, whose popup filters by own store,
 * stock, brand and price.
 */
public class GoodsTabActivity extends TabActivity {
	TabHost tabHost;
	RadioButton priceRadio;
	int priceClickCount = 0;
	int jumpState = 1;
	SharedPreferences preferences;
	ArrayList<HashMap<String, Object>> brandList = new ArrayList<HashMap<String, Object>>();
	ArrayList<String> priceList = new ArrayList<String>();
	PopupWindow popupWindow;
	CheckBox defaultStoreCheck;
	CheckBox inStockCheck;
	TextView brandText;
	TextView priceText;
	LinearLayout brandLayout;
	LinearLayout priceLayout;
	Intent resultIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_tab);
		AppManager.getInstance().addActivity(this);
		((TextView) findViewById(R.id.textGoodsTabTitleName)).setText(getIntent().getStringExtra("gc_name"));
		findViewById(R.id.imageBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("new").setIndicator("new").setContent(listIntent("")));
		// The price tab starts with order 1 and sort key 3, the only key whose list reacts to the
		// re-sort broadcast.
		tabHost.addTab(tabHost.newTabSpec("price").setIndicator("price").setContent(listIntent("3").putExtra("order", "1")));
		tabHost.addTab(tabHost.newTabSpec("num").setIndicator("num").setContent(listIntent("1")));
		// putExtras copies the extras of a key-2 list intent, so the filter screen gets the same
		// gc_id, keyword and sort key; the intent is kept in resultIntent.
		resultIntent = new Intent(this, Goods_screening.class).putExtras(listIntent("2"));
		tabHost.addTab(tabHost.newTabSpec("man").setIndicator("man").setContent(resultIntent));
		priceRadio = (RadioButton) findViewById(R.id.goods_tab_price);
		GoodsTabSelectListener listener = new GoodsTabSelectListener(this);
		// The four buttons share one listener instance rather than one each.
		for (int id : new int[] { R.id.goods_tab_new, R.id.goods_tab_price, R.id.goods_tab_num, R.id.goods_tab_man }) {
			findViewById(id).setOnClickListener(listener);
		}
	}

	/**
	 * Carries gc_id and keyword from this activity's own launch intent. Either may be null; the
	 * list screen uses gc_id only when keyword is null.
	 */
	private Intent listIntent(String goodsType) {
		return new Intent(this, GoodsListViewActivity1.class).putExtra("gc_id", getIntent().getStringExtra("gc_id"))
				.putExtra("keyword", getIntent().getStringExtra("keyword")).putExtra("gc_type", goodsType);
	}

	/** [{brand_id, brand_name}] as maps. */
	ArrayList<HashMap<String, Object>> parseBrandList(String json) {
		// On a JSON error the brands read so far are kept, e.g. a bad third element returns the
		// first two, and text that is not an array gives an empty list.
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject brand = array.getJSONObject(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("brand_id", brand.optString("brand_id"));
				map.put("brand_name", brand.optString("brand_name"));
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/** The price ranges, e.g. "0-100". */
	ArrayList<String> parsePriceList(String json) {
		// Each element is taken as a string; as with brands, parsing stops at the first error and
		// returns what was read.
		ArrayList<String> list = new ArrayList<String>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/** The filter popup: own-store and stock boxes, one box per brand (id = index), per price (id = 10000 + index). */
	void showFilterPopup() {
		// The layout is inflated anew on each call, so the fields below always point at the latest
		// popup's views.
		View view = getLayoutInflater().inflate(R.layout.goods_tab_filter, null);
		defaultStoreCheck = (CheckBox) view.findViewById(R.id.filterDefaultStore);
		inStockCheck = (CheckBox) view.findViewById(R.id.filterInStock);
		brandText = (TextView) view.findViewById(R.id.filterBrandText);
		priceText = (TextView) view.findViewById(R.id.filterPriceText);
		brandLayout = (LinearLayout) view.findViewById(R.id.filterBrandLayout);
		priceLayout = (LinearLayout) view.findViewById(R.id.filterPriceLayout);
		// Empty lists add no boxes. Brand boxes take ids 0 to n-1 and price boxes 10000 upward, so
		// an id maps back to its index (brand i, or price id minus 10000). The two kinds stay
		// apart while there are fewer than 10000 brands.
		for (int i = 0; i < brandList.size(); i++) {
			brandLayout.addView(box(i, brandList.get(i).get("brand_name").toString(), new BrandCheckListener(this)));
		}
		for (int i = 0; i < priceList.size(); i++) {
			priceLayout.addView(box(10000 + i, priceList.get(i), new PriceCheckListener(this)));
		}
		view.findViewById(R.id.filterBrandRow).setOnClickListener(new BrandPanelToggleListener(this));
		view.findViewById(R.id.filterPriceRow).setOnClickListener(new PricePanelToggleListener(this));
		view.findViewById(R.id.filterReset).setOnClickListener(new FilterResetListener(this));
		view.findViewById(R.id.filterConfirm).setOnClickListener(new FilterConfirmListener(this));
		view.findViewById(R.id.filterClose).setOnClickListener(new BrandPopupDismissListener(this));
		// The popup is full-screen and focusable; the empty BitmapDrawable background lets outside
		// touches and the back key dismiss it.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(tabHost, Gravity.RIGHT, 0, 0);
	}

	private CheckBox box(int id, String text, View.OnClickListener listener) {
		// Each box gets the listener instance passed in, a new one per box from showFilterPopup.
		CheckBox box = new CheckBox(this);
		box.setId(id);
		box.setText(text);
		box.setOnClickListener(listener);
		return box;
	}
}
