/*
 * Builds the filter screen from a goods list response. loadFilters sends the same goods query the
 * list screens use. FilterResponseListener then calls initViews, followed by showBrandFilter and
 * showPriceFilter with data from parseMapList and parseStringArray. Each grid's selected index is
 * a field here: the adapters read it when drawing and the click listeners write it.
 * FilterConfirmListener later reads the checkboxes, lists and indexes to save the choices.
 */
package com.galsalin.android.ui.fenlei;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.talranor.android.R;
import net.galsalin.android.ui.custom.MyGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筛选的Fragment
 */
public class FilterFragment extends Fragment {

	/**
	 * Never changed, so the filter request always asks for the first page.
	 */
	private int page = 1;
	SharedPreferences prefs;
	String keyword, gcId;
	View rootView;
	LinearLayout filterContainer;
	/**
	 * Replaced with the parsed brand list by FilterResponseListener, even when the brand grid is
	 * not shown.
	 */
	ArrayList<HashMap<String, Object>> brands = new ArrayList<HashMap<String, Object>>();
	ArrayList<HashMap<String, Object>> prices = new ArrayList<HashMap<String, Object>>();
	CheckBox selfSupportCheck;
	CheckBox inStockCheck;
	MyGridView brandGrid;
	BrandAdapter brandAdapter;
	MyGridView priceGrid;
	PriceAdapter priceAdapter;
	private RequestQueue requestQueue;
	/**
	 * Grid positions of the highlighted price and brand cells. Both start at 0, so the first cell
	 * counts as chosen until another is tapped.
	 */
	int selectedPrice = 0;
	int selectedBrand = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.screening_layout, null);
		this.loadFilters();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// The queue is stopped together with the view; a later loadFilters creates a new one.
		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}
		super.onDestroyView();
	}
	
	/**
	 * Needs the fragment arguments to be set. A keyword that is null, empty or the text null makes
	 * the query use gc_id; any other keyword is URL-encoded. An optional store_id argument is
	 * appended.
	 */
	public void loadFilters() {
		Bundle bundle = getArguments();
		keyword = bundle.getString("keyword");
		gcId = bundle.getString("gc_id");
		String url;
		if(keyword == null || keyword.equals("") || keyword.equals("null")){
			url = "http://www.shop.example/mobile/index.php?act=goods&op=goods_list&gc_id="+gcId+"&curpage="+page+"&page=10&key=";
		}else{
			String _u = URLEncoder.encode(keyword);
			url = "http://www.shop.example/mobile/index.php?act=goods&op=goods_list&keyword="+_u+"&curpage="+page+"&page=10&key=";
		}
		if(bundle.getString("store_id") != null) url += "&store_id=" + bundle.getString("store_id");
		StringRequest request = new StringRequest(url, new FilterResponseListener(this), new FilterErrorListener(this));
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
		}
		requestQueue.add(request);
	}
	
	/**
	 * Must run after onCreateView has set rootView and before either show method, because both add
	 * their sections to filterContainer.
	 */
	public void initViews(){
		prefs = getActivity().getSharedPreferences("data_cunchu", Context.MODE_PRIVATE);
		filterContainer = (LinearLayout) rootView.findViewById(R.id.shaixuan_layoutid);
		TextView confirm = (TextView) rootView.findViewById(R.id.shouji_shaixuan_queren);
		confirm.setOnClickListener(new FilterConfirmListener(this));
		selfSupportCheck = (CheckBox) rootView.findViewById(R.id.shifou_ziying_saizuan);
		inStockCheck = (CheckBox) rootView.findViewById(R.id.shifou_youhu_saizuan);
	}
	
	@SuppressLint("InflateParams")
	public void showBrandFilter(ArrayList<HashMap<String, Object>> brands) {
		String title = "品牌筛选";
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View filter = inflater.inflate(R.layout.shaixuan_pop_layout, null);
		TextView titleView = (TextView) filter.findViewById(R.id.shaixuan_leixinid);
		titleView.setText(title);
		brandGrid = (MyGridView) filter.findViewById(R.id.shaixuan_gridview);
		brandAdapter = new BrandAdapter(this, brands, getActivity());
		 brandGrid.setAdapter(brandAdapter);
		brandGrid.setId(2);
		filterContainer.addView(filter);
		brandGrid.setOnItemClickListener(new BrandClickListener(this));
	}
	
	@SuppressLint("InflateParams")
	public void showPriceFilter(ArrayList<HashMap<String, Object>> prices) {
		String title = "价格筛选";
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View filter = inflater.inflate(R.layout.shaixuan_pop_layout, null);
		TextView titleView = (TextView) filter.findViewById(R.id.shaixuan_leixinid);
		titleView.setText(title);
		priceGrid = (MyGridView) filter.findViewById(R.id.shaixuan_gridview);
		priceAdapter = new PriceAdapter(this, prices, getActivity());
		priceGrid.setAdapter(priceAdapter);
		priceGrid.setId(1);
		filterContainer.addView(filter);
		priceGrid.setOnItemClickListener(new PriceClickListener(this));
	}
	
	/**
	 * Turns a JSON array of objects into maps of each object's keys and raw values. For example,
	 * [{"brand_id":"3","brand_name":"A"}] gives one map with two entries. On malformed text it
	 * logs the error and returns the maps parsed so far, possibly none.
	 */
	public ArrayList<HashMap<String, Object>> parseMapList(String jsonarray) {
		ArrayList<HashMap<String, Object>> pg = new ArrayList<HashMap<String, Object>>();
		
		try {
			JSONArray array = new JSONArray(jsonarray);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = (JSONObject) array.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				Iterator<String> its = object.keys();
				while (its.hasNext()) {
					String t = its.next();
					map.put(t, object.opt(t));
				}
				pg.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pg;
	}
	
	/**
	 * Reads a JSON array of strings into a list; on a parse error the list holds only the items
	 * read before it.
	 */
	public ArrayList<String> parseStringArray(String string) {
		ArrayList<String> list = new ArrayList<String>();

		try {
			JSONArray array = new JSONArray(string);
			for (int i = 0; i < array.length(); i++) {
				list.add((String) array.get(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	

}
