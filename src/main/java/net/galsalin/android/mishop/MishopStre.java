/*
 * Lists the shops offering one goods. onCreate shows a loading dialog and requests the URL passed
 * in the "next" extra, handing the reply to GoodsListResponseHandler. bindGoods installs a
 * MishopStreetAdapter over the given goods and sends message 1 to the MishopStreHandler.
 */
package net.galsalin.android.mishop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.type.AppManager;

/**
 * 米店街：推荐同一商品的各家米店，数据来自上一页传来的 next 地址
 */
public class MishopStre extends Activity {
	ListView listView;
	MishopStreetAdapter adapter;
	Dialog dialog;
	Handler handler;
	HashMap<String, String> item;
	List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

	final void bindGoods(Context context, List<HashMap<String, String>> goods) {
		adapter = new MishopStreetAdapter(context, goods);
		listView.setAdapter(adapter);
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mishopstre);
		AppManager.getInstance().addActivity(this);
		listView = (ListView) findViewById(R.id.mishopstre_listview);
		// The handler and listView are set before the request, so bindGoods can use them once the
		// reply arrives.
		handler = new MishopStreHandler(this);
		dialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
		dialog.show();
		HttpHelper.request(getIntent().getStringExtra("next"), null, new GoodsListResponseHandler(this));
	}
}
