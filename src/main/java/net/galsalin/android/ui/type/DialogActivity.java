/*
 * Shows a dialog-styled screen for gift cards, vouchers or bonus points. The showtype extra picks
 * the mode as 1, 2 or 3, and only mode 1 builds a list. Gift cards arrive as a JSON string extra
 * and become row maps holding a name, amount, formatted expiry date and checked flag, shown
 * through CardListAdapter. The confirm, no-use and close views each get a listener built with this
 * activity, and those listeners can reach package-visible state such as checkedMap and
 * passwordEdit through it. checkPassword posts the entered password with the login key, and
 * PasswordVerifyCallback handles the reply.
 */
package net.galsalin.android.ui.type;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 点击礼品卡，积分，优惠券 等 对话框样式，自定义Activity
 */

public class DialogActivity extends Activity {
	private TextView dialogTypeView;
	private TextView closeView;
	EditText passwordEdit;
	private ListView listView;
	private TextView confirmView;
	private TextView noUseView;
	TextView priceView;

	/**
	 * Row data for CardListAdapter, one map per gift card with keys card_name, card_price, data
	 * (the expiry text), g_id and checked ("1" or "0").
	 */
	List<HashMap<String, String>> cardList;
	private CardListAdapter cardAdapter;
	private String balance; // 账户余额
	/**
	 * Keyed by row index. Every gift card row built in loadCardList gets an entry, true when the
	 * row starts checked.
	 */
	Map<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();	// checkdBox 选择
	int showType = 0; // 1是礼品卡，2是优惠券，3是积分
	Map<Integer, String> cardIdMap = new HashMap<Integer, String>();
	/**
	 * Row indexes already selected, taken from the choseone extra and compared against positions
	 * in the parsed card array.
	 */
	ArrayList<Integer> chosenIds = new ArrayList<Integer>();
	
	private MyApp app;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The no-title feature has to be requested before setContentView, so it comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_activity);
		AppManager.getInstance().addActivity(this);
		app = (MyApp)getApplication();

		dialogTypeView = (TextView) findViewById(R.id.dialog_type);
		dialogTypeView.setText(getIntent().getStringExtra("dialog_type"));

		closeView = (TextView) findViewById(R.id.dialog_closeactivty); // 关闭对话框textview
		passwordEdit = (EditText) findViewById(R.id.dialog_zhifuedit); // 密码框

		listView = (ListView) findViewById(R.id.list_dialog_listview); // 列表框

		confirmView = (TextView) findViewById(R.id.querenshiyong);
		confirmView.setOnClickListener(new PasswordSubmitClickListener(this));

		noUseView = (TextView) findViewById(R.id.bushiyong);
		noUseView.setOnClickListener(new CancelButtonClickListener(this));

		priceView = (TextView) findViewById(R.id.dialogactivty_price);

		closeView.setOnClickListener(new CloseButtonClickListener(this));

		// The showtype extra is required, because equals is called directly on the returned
		// string.
		if (getIntent().getStringExtra("showtype").equals("1")) { // 礼品卡填充
			showType = 1;
			Log.e("gift", getIntent().getStringExtra("gift_card_list"));
			loadCardList(getIntent().getStringExtra("gift_card_list"));
		} else if (getIntent().getStringExtra("showtype").equals("2")) { // 优惠券
			showType = 2;
			// TODO 获取优惠券
			Log.e("vouche", getIntent().getStringExtra("store_vouche_list"));
		} else if (getIntent().getStringExtra("showtype").equals("3")) { // 积分
			showType = 3;
			// TODO 获取积分列表
			Log.e("bonus", getIntent().getStringExtra("store_bonus_list"));
		}
	}

	private void loadCardList(String card_list) {
		// The balance is taken from the yue extra and shown unchanged in the price view.
		balance = getIntent().getStringExtra("yue");  // 从前一个activity传来的账户余额数值
		priceView.setText(balance);

		cardList = new ArrayList<HashMap<String, String>>();
		try {
			JSONArray cardSet = new JSONArray(card_list);
			for (int i = 0; i < cardSet.length(); i++) {
				JSONObject cardItem = (JSONObject) cardSet.get(i);
				HashMap<String, String> cardTemp = new HashMap<String, String>();
				cardTemp.put("card_name", cardItem.getString("g_card_sn"));
				cardTemp.put("card_price",
						cardItem.getString("g_card_predeposit"));
				// g_end_time（秒）转为日期字符串
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// g_end_time is in seconds, and multiplying by 1000L gives milliseconds as a long.
				// For example, 1700000000 becomes 1700000000000 before formatting. A non-numeric
				// value throws NumberFormatException, which the JSONException handler below does
				// not catch.
				Date curDate = new Date(Integer.valueOf(cardItem.getString("g_end_time")) *1000L);
				cardTemp.put("data", formatter.format(curDate));

				cardTemp.put("g_id", cardItem.getString("g_id"));

				// With a non-empty choseone list, every chosen index is compared with the current
				// row. A match, or an earlier match for this same row, sets checked to 1. Once any
				// entry equals i, the row stays checked through the later passes. For choseone [2,
				// 5] and row 5, the first pass marks the row unchecked and the second pass checks
				// it.
				if(getIntent().getIntegerArrayListExtra("choseone") != null && getIntent().getIntegerArrayListExtra("choseone").size() !=0 && !getIntent().getIntegerArrayListExtra("choseone").isEmpty()) {	// 已选的不为空
					chosenIds = getIntent().getIntegerArrayListExtra("choseone");
					for(int j=0;j<chosenIds.size();j++) {
						Log.e("DIALOG choseone", String.valueOf(chosenIds.get(j))+" * "+ i);
						if (chosenIds.get(j) == i) {
							cardTemp.put("checked", "1");				
							checkedMap.put(i, true);
						} else if(checkedMap.get(i) !=null && checkedMap.get(i) == true){
							cardTemp.put("checked", "1");				
							checkedMap.put(i, true);
						} else {
							cardTemp.put("checked", "0");
							checkedMap.put(i, false);
						}
					}
				} else { // 已选的为空
					// Without a choseone list, every row starts unchecked.
					cardTemp.put("checked", "0");
					checkedMap.put(i, false);
				}
				cardList.add(cardTemp);
			}

			// The adapter and item click listener are set only after the whole array is parsed, so
			// a JSONException at any item leaves the list with no adapter and no click listener.
			cardAdapter = new CardListAdapter(this, cardList);
			listView.setAdapter(cardAdapter);
			cardAdapter.notifyDataSetChanged();
			// 添加监听器
			listView.setOnItemClickListener(new CardCheckItemClickListener(this));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each lifecycle override below only logs its event after calling the superclass method.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("onDestroy", "onDestroy");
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
	protected void onStart() {
		super.onStart();
		Log.e("onStart", "onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("onStop", "onStop");
	}

	/**
	 * Needs app, which onCreate sets. The login key and password are sent as request parameters,
	 * and the reply goes to a PasswordVerifyCallback that receives this activity.
	 */
	public void checkPassword(String password) {
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("key", app.getLoginKey());
		params.put("password", password);
		HttpHelper.request("http://www.shop.example/mobile/index.php?act=member_buy&op=check_password", params, new PasswordVerifyCallback(this));
	}
}
