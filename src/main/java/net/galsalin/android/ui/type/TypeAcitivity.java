/*
 * Shows the top goods categories. onCreate wires the list, its tap listener and the search button,
 * shows a loading dialog, then requests the goods_class list with TypeResponseCallback.
 * loadingDialog and handler are package fields, reachable by the callback and handler classes
 * built with this activity.
 */
package net.galsalin.android.ui.type;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import net.talranor.android.R;
import net.galsalin.android.adapter.TypeListAdapter;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.network.HttpHelper;

/** The top categories; a tap opens their sub-categories (TypeNextActivity). */
public class TypeAcitivity extends Activity {
	ListView typeListView;
	TypeListAdapter typeAdapter;
	Dialog loadingDialog;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.type);
		handler = new TypeHandler(this);
		typeListView = (ListView) findViewById(R.id.typeListView);
		typeAdapter = new TypeListAdapter(this);
		typeListView.setAdapter(typeAdapter);
		typeListView.setOnItemClickListener(new TypeItemClickListener(this));
		findViewById(R.id.typeSearch).setOnClickListener(new TypeSearchClickListener(this));
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
		// The dialog is shown before the request is sent, so it covers the whole wait for the
		// reply.
		loadingDialog.show();
		HttpHelper.get("http://www.mall.example/mobile/index.php?act=goods_class", new TypeResponseCallback(this));
	}
}
