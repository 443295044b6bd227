/*
 * Shows a goods list under four tabs. Each tab hosts GoodsListViewActivity1 with the same category
 * id, keyword and promotion from the launching intent, but with its own "pl_condition" sort field
 * and "gc_type" value. onCreate reads the extras, builds the four content intents and adds them to
 * the TabHost in the order new, price, num, man. It then hands one shared GoodsTab1SelectListener
 * to all four radio buttons. The other lifecycle overrides only call the superclass and log.
 */
package net.galsalin.android.ui.type;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import net.talranor.android.R;

public class GoodsTabActivity1 extends TabActivity {
	private TextView titleView;
	private ImageView backButton;
	private Intent newIntent;
	private Intent priceIntent;
	private Intent numIntent;
	private Intent manIntent;

	private RadioButton newRadio;
	RadioButton priceRadio;
	private RadioButton numRadio;
	private RadioButton manRadio;

	int tabIndex = 0;
	TabHost tabHost;
	String title;
	String goodsClassId;

	String className;
	String keyword;
	String promotion;

	/** Called when the activity is first created. */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_tab);
		// Adds this activity to the list kept by the AppManager singleton.
		AppManager.getInstance().addActivity(this);
		titleView = (TextView) findViewById(R.id.textGoodsTabTitleName);
		backButton = (ImageView) findViewById(R.id.imageBack);
		RelativeLayout yansefei = (RelativeLayout) findViewById(R.id.yanse_30);
		yansefei.setBackgroundColor(getResources().getColor(R.color.red));
		// getStringExtra returns null for any key the caller did not supply; those nulls are
		// copied unchanged into all four tab intents below, and a null title leaves the title view
		// empty.
		title = getIntent().getStringExtra("title");
		goodsClassId = getIntent().getStringExtra("gc_id");
		className = getIntent().getStringExtra("gc_name");
		keyword = getIntent().getStringExtra("keyword");
		promotion = getIntent().getStringExtra("promotion");

		titleView.setText(title);

		backButton.setOnClickListener(new BackClickListener3(this));

		// Newest tab: empty gc_type, sorted by goods_addtime, and no "order" extra.
		newIntent = new Intent(this, GoodsListViewActivity1.class);
		newIntent.putExtra("gc_id", goodsClassId);
		newIntent.putExtra("gc_type", "");
		newIntent.putExtra("keyword", keyword);
		newIntent.putExtra("promotion", promotion);
		newIntent.putExtra("pl_condition", "goods_addtime");
		// priceIntent
		priceIntent = new Intent(this, GoodsListViewActivity1.class);
		priceIntent.putExtra("gc_id", goodsClassId);
		priceIntent.putExtra("gc_type", "3");
		// The price tab is the only one that also passes "order" = "1" alongside its goods_price
		// sort field and gc_type "3".
		priceIntent.putExtra("order", "1");
		priceIntent.putExtra("keyword", keyword);
		priceIntent.putExtra("promotion", promotion);
		priceIntent.putExtra("pl_condition", "goods_price");
		// numIntent
		numIntent = new Intent(this, GoodsListViewActivity1.class);
		numIntent.putExtra("gc_id", goodsClassId);
		numIntent.putExtra("gc_type", "1");
		numIntent.putExtra("keyword", keyword);
		numIntent.putExtra("promotion", promotion);
		numIntent.putExtra("pl_condition", "goods_salenum");
		// manIntent
		manIntent = new Intent(this, GoodsListViewActivity1.class);
		manIntent.putExtra("gc_id", goodsClassId);
		manIntent.putExtra("gc_type", "2");
		manIntent.putExtra("keyword", keyword);
		manIntent.putExtra("promotion", promotion);
		manIntent.putExtra("pl_condition", "goods_collect");

		// Tabs are added as new, price, num, man, so their indices run from 0 to 3; each tag also
		// serves as its indicator text, and each tab's content comes from the matching intent
		// built above.
		tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("new").setIndicator("new")
				.setContent(newIntent));
		tabHost.addTab(tabHost.newTabSpec("price").setIndicator("price")
				.setContent(priceIntent));
		tabHost.addTab(tabHost.newTabSpec("num").setIndicator("num")
				.setContent(numIntent));
		tabHost.addTab(tabHost.newTabSpec("man").setIndicator("man")
				.setContent(manIntent));

		newRadio = (RadioButton) findViewById(R.id.goods_tab_new);
		priceRadio = (RadioButton) findViewById(R.id.goods_tab_price);
		numRadio = (RadioButton) findViewById(R.id.goods_tab_num);
		manRadio = (RadioButton) findViewById(R.id.goods_tab_man);

		// A single listener built with this activity handles clicks on all four radio buttons, and
		// it is attached only after all four tabs exist in tabHost.
		GoodsTab1SelectListener goodsTabSelectListener = new GoodsTab1SelectListener(
				this);

		newRadio.setOnClickListener(goodsTabSelectListener);
		priceRadio.setOnClickListener(goodsTabSelectListener);
		numRadio.setOnClickListener(goodsTabSelectListener);
		manRadio.setOnClickListener(goodsTabSelectListener);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each lifecycle override here calls the superclass first, then logs at error level with
		// its own name as both tag and message.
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

}
