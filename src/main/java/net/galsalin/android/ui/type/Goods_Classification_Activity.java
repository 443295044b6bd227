/*
 * Shows a two-level goods category browser: root categories become a column of radio buttons, and
 * the children of the chosen root appear as titled grids. onCreate calls initViews, which wires
 * the search and message views and, only when a network is available, calls loadRootClasses. That
 * method creates the Volley queue and requests the root list, whose response goes to
 * CategoryListResponseListener. buildCategoryTabs turns rootCategories into buttons, picks the
 * first root and calls loadSubClasses, which reuses the same queue, so loadRootClasses must run
 * first. Responses are parsed into lists of key-value maps, and parse failures reach the handler
 * as message 500.
 */
package net.galsalin.android.ui.type;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.talranor.android.AppConstants;
import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Goods_Classification_Activity extends Activity {

	private MyApp app;
	// 请求队列
	com.android.volley.RequestQueue requestQueue;

	/**
	 * Root id sent as gc_id by loadSubClasses; buildCategoryTabs sets it to the first root's
	 * "cid".
	 */
	String currentCategoryId;
	String currentName;
	// 当前选中的tab
	int selectedIndex = 0;
	ArrayList<HashMap<String, Object>> leftItems = new ArrayList<HashMap<String, Object>>();
	ArrayList<HashMap<String, Object>> rightItems = new ArrayList<HashMap<String, Object>>();
	ArrayList<ArrayList<HashMap<String, Object>>> itemGroups = new ArrayList<ArrayList<HashMap<String, Object>>>();

	Dialog loadingDialog;
	ArrayList<String> categoryNames;
	List<String> categoryNameList = new ArrayList<String>();
	ArrayList<HashMap<String, Object>> rootCategories;
	ArrayList<HashMap<String, Object>> subCategories;
	LinearLayout categoryContainer;

	ScrollView scrollView;

	ArrayList<ArrayList<HashMap<String, Object>>> subCategoryGroups;

	// 消息处理
	Handler handler = new ClassificationHandler(this);

	/**
	 * 构建一级分类导航，并加载第一个分类的子类别
	 */
	@SuppressLint("ResourceAsColor")
	public void buildCategoryTabs() {
		RadioGroup leimu_danxuan = (RadioGroup) findViewById(R.id.leimu_danxuan);

		// Button ids equal their positions, so three roots give ids 0, 1 and 2. Only the first
		// button starts checked and uses CategoryClickListener; every later one uses
		// CategoryTabClickListener.
		for (int i = 0; i < rootCategories.size(); i++) {
			if (i == 0) {
				RadioButton leimu_radiobutton = (RadioButton) LayoutInflater
						.from(this).inflate(R.layout.leimu_radiobutton, null);
				leimu_radiobutton.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				// Clearing the button drawable leaves only the leimu_item_selector background to
				// draw the button.
				leimu_radiobutton.setButtonDrawable(null);
				leimu_radiobutton
						.setBackgroundResource(R.drawable.leimu_item_selector);
				leimu_radiobutton.setText(rootCategories.get(i).get("name")
						.toString());
				leimu_radiobutton.setId(i);
				leimu_radiobutton.setChecked(true);
				leimu_danxuan.addView(leimu_radiobutton);
				leimu_radiobutton
						.setOnClickListener(new CategoryClickListener(this));
			} else {
				RadioButton leimu_radiobutton = (RadioButton) LayoutInflater
						.from(this).inflate(R.layout.leimu_radiobutton, null);
				leimu_radiobutton.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				leimu_radiobutton.setButtonDrawable(null);
				leimu_radiobutton
						.setBackgroundResource(R.drawable.leimu_item_selector);
				leimu_radiobutton.setText(rootCategories.get(i).get("name")
						.toString());
				leimu_radiobutton.setId(i);
				leimu_danxuan.addView(leimu_radiobutton);
				leimu_radiobutton
						.setOnClickListener(new CategoryTabClickListener(this));
			}
		}
		// Expects at least one root category, since an empty rootCategories makes get(0) throw.
		// The first root is loaded at once, matching the button checked above.
		currentCategoryId = rootCategories.get(0).get("cid").toString();
		loadSubClasses();
	}

	/**
	 * 
	 * @param items
	 *            子类别item
	 * @param groupName
	 *            组名称
	 * @param groupId
	 *            组id
	 * 
	 * @description 添加子类别 view
	 */
	public void addSecondLevelView(
			final ArrayList<HashMap<String, Object>> items,
			String groupName, int groupId) {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View myView = inflater.inflate(R.layout.type_erji_item, null);
		TextView erji_leibiaoti = (TextView) myView.findViewById(R.id.erji_leibiaoti);
		erji_leibiaoti.setText(groupName);
		GridView typeGridview = (GridView) myView
				.findViewById(R.id.type_gridview);
		typeGridview.setAdapter(new TypeGridAdapter(items, this));
		// Grid ids are offset by 100, so group 2 gets id 102; this keeps them apart from the
		// category button ids 0..n-1 while there are at most 100 root categories.
		typeGridview.setId(groupId + 100);
		// Each call appends a new group below those already in categoryContainer; nothing here
		// removes earlier groups.
		categoryContainer.addView(myView);

		typeGridview.setOnItemClickListener(new CategoryItemClickListener(this));
	}

	/**
	 * 加载根类别
	 */
	public void loadRootClasses() {
		// The only place the request queue is created; loadSubClasses and onDestroy both depend on
		// it.
		requestQueue = com.android.volley.toolbox.Volley
				.newRequestQueue(this);
		// This request uses a fixed host, while loadSubClasses builds its URL from
		// AppConstants.SERVER_HOST.
		com.android.volley.toolbox.StringRequest rootLoader = new com.android.volley.toolbox.StringRequest(
				"http://www.shop.example/mobile/index.php?act=goods_class&op=get_root_class",
				new CategoryListResponseListener(this),
				new ConnectionErrorListener(this));
		requestQueue.add(rootLoader);

	}

	/**
	 * 加载二级类别
	 */
	public void loadSubClasses() {
		// Stores the new dialog in loadingDialog, replacing any earlier reference.
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this,
				"正在加载中...");
		// currentCategoryId is appended without URL encoding, so id 5 gives ...&gc_id=5.
		String url = "http://" + AppConstants.SERVER_HOST + "/mobile/index.php?act=goods_class&op=new&gc_id=" + currentCategoryId;
		com.android.volley.toolbox.StringRequest requestLoader = new com.android.volley.toolbox.StringRequest(url,
				new CatalogResponseListener(this), new AddressErrorListener(
						this));
		// Requires loadRootClasses to have created requestQueue first.
		requestQueue.add(requestLoader);
	}

	// 解析json
	public ArrayList<HashMap<String, Object>> parseJsonList(String jstr) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		try {
			// Input must be a JSON array of objects. Each object becomes one map holding every key
			// with its raw opt value, so nested arrays and objects stay as JSONArray or
			// JSONObject.
			JSONArray jsonArray = new JSONArray(jstr);
			HashMap<String, Object> map;
			for (int i = 0; i < jsonArray.length(); i++) {
				map = new HashMap<String, Object>();
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				Iterator<?> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					String jsonKey = (String) iterator.next();
					Object jsonValue = jsonObject.opt(jsonKey);
					map.put(jsonKey, jsonValue);
				}
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// On a parse error the handler gets message 500 and the maps built so far are
			// returned, so callers get a partial or empty list rather than null.
			Message msg = handler.obtainMessage();
			msg.what = 500;
			msg.sendToTarget();
		}
		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_classification_activity);
		app = (MyApp) getApplicationContext();
		initViews();
	}

	/** Looks up the views of the layout just set and loads the categories. */
	void initViews() {
		categoryContainer = (LinearLayout) findViewById(R.id.leimuxinxi);

		FrameLayout layout_type_shous = (FrameLayout) findViewById(R.id.layout_type_shous);
		scrollView = (ScrollView) findViewById(R.id.layout_type_scroll);
		layout_type_shous.setOnClickListener(new SearchClickListener(this));
		((ImageView) findViewById(R.id.type_xiaoxi)).setOnClickListener(new MessageClickListener(this));

		// Without a network nothing is requested and no categories are shown.
		if (new NetworkChecker(this).isNetworkAvailable()) {
			loadRootClasses();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The queue is null when no network was available at start, since only loadRootClasses
		// creates it.
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the activity is not finished; instead the app's shared tab host
		// switches to tab 0 and the button returned by getCategoryTab is checked.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			app.getTabHost().setCurrentTab(0);
			app.getCategoryTab().setChecked(true);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
