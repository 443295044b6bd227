/*
 * Cash-back order list: run shows the progress dialog and requests page curPage of the current
 * status at five per page, handing the reply to ShoppingReturnResponseListener. The two tab
 * listeners and the previous and next page listeners each get this activity, and onCreate does the
 * first load.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.custom.MyListView;

/**
 * 购物返现: the member's cash-back orders, by status (0 待返现, 1 已返现), five a page.
 */
public class ShoppingReturnActivity extends Activity {
	private MyApp app;
	MyListView returnListView;
	ShoppingReturnAdapter adapter;
	ArrayList<HashMap<String, String>> returnList;
	LinearLayout noDataLayout;
	ScrollView scrollView;
	TextView unshippedText, shippedText;
	ProgressDialog progressDialog;
	Handler handler;
	boolean hasMore;
	int curPage = 1;
	/**
	 * Status tab in use; 0 matches the first tab, which onCreate marks red.
	 */
	int status = 0;

	/** Loads the current page of the current status. */
	final void run() {
		progressDialog.show();
		// Example: status 0 and page 1 add &status=0&curpage=1&page=5 after the key.
		String url = "http://www.shop.example/mobile/index.php?act=member_return&op=return_cash_order_list&key="
				+ app.getLoginKey() + "&status=" + status + "&curpage=" + curPage + "&page=5";
		HttpHelper.get(url, new ShoppingReturnResponseListener(this));
	}

	/**
	 * Public with a single View parameter, the form a layout's android:onClick needs.
	 */
	public void back_fanhui(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoppingreturn);
		app = (MyApp) getApplication();
		returnListView = (MyListView) findViewById(R.id.shoppingreturnlist);
		noDataLayout = (LinearLayout) findViewById(R.id.shoppingreturnnodata);
		scrollView = (ScrollView) findViewById(R.id.shoppingreturnscroll);
		unshippedText = (TextView) findViewById(R.id.shoppingreturnfirst);
		shippedText = (TextView) findViewById(R.id.shoppingreturnsecond);
		unshippedText.setTextColor(Color.RED);
		unshippedText.setOnClickListener(new FirstTabClickListener(this));
		shippedText.setOnClickListener(new SecondTabClickListener(this));
		findViewById(R.id.shoppingreturnprev).setOnClickListener(new PrevPageClickListener(this));
		findViewById(R.id.shoppingreturnnext).setOnClickListener(new NextPageClickListener3(this));
		// Must be created before run(), which shows it at once.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("数据正在努力的加载中！~~");
		handler = new ShoppingReturnHandler(this);
		run();
	}
}
