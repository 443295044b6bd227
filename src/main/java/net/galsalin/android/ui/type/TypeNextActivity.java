/*
 * Shows the sub-categories of one category as an expandable list. onCreate sets the title from
 * gc_name and wires the group, child, back and search listeners. It then shows a loading dialog
 * and requests goods_class for the gc_id extra with TypeNextResponseCallback. loadChildTypes
 * fetches the class_list of any given gc_id and hands it to the adapter as children.
 */
package net.galsalin.android.ui.type;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ExpandableListView;
import android.widget.TextView;

import net.talranor.android.R;
import net.galsalin.android.adapter.CategoryExpandableAdapter;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.model.TypeNext;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** The sub-categories of a category (extras gc_id, gc_name); an open group lists its own children. */
public class TypeNextActivity extends Activity {
	ExpandableListView expandableListView;
	CategoryExpandableAdapter typeNextAdapter;
	Dialog loadingDialog;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.type_next);
		handler = new TypeNextHandler(this);
		((TextView) findViewById(R.id.typeNextTitle)).setText(getIntent().getStringExtra("gc_name"));
		expandableListView = (ExpandableListView) findViewById(R.id.typeNextListView);
		typeNextAdapter = new CategoryExpandableAdapter(this);
		expandableListView.setAdapter(typeNextAdapter);
		expandableListView.setOnGroupExpandListener(new TypeNextGroupExpandListener(this));
		expandableListView.setOnChildClickListener(new TypeNextChildClickListener(this));
		findViewById(R.id.typeNextBack).setOnClickListener(new TypeNextBackListener(this));
		findViewById(R.id.typeNextSearch).setOnClickListener(new TypeNextSearchClickListener(this));
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
		loadingDialog.show();
		// String joining turns a null gc_id extra into the text null in the query.
		HttpHelper.get("http://www.mall.example/mobile/index.php?act=goods_class&gc_id=" + getIntent().getStringExtra("gc_id"),
				new TypeNextResponseCallback(this));
	}

	/** Lists the children of the opened group. */
	void loadChildTypes(String gcId) {
		// Unlike the first request, this one shows no loading dialog and does not check the reply
		// code. A reply without class_list is only logged, and the list stays as it was.
		HttpHelper.get("http://www.mall.example/mobile/index.php?act=goods_class&gc_id=" + gcId, new ResponseCallback() {
			@Override
			public void onResponse(ResponseData responseData) {
				try {
					// class_list is parsed into TypeNext items before the adapter is told to
					// redraw.
					typeNextAdapter.setChildren(TypeNext.newInstanceList(new JSONObject(responseData.getJson()).getString("class_list")));
					typeNextAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
