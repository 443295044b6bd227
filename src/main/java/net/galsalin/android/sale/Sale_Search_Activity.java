/*
 * Order search screen: a keyword field, a four-entry field spinner, and clear, cancel and submit
 * listeners. onCreate sets result code 1 with an empty "result" extra before anything else, so
 * leaving without submitting still returns that result.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import net.talranor.android.R;

/**
 * 订单查询界面
 */
public class Sale_Search_Activity extends Activity {

	// 搜索字段名称
	static final String[] fieldOptions = new String[] { "订单号", "买家号", "收货人",
			"商品名" };
	EditText keywordEdit;
	private Spinner fieldSpinner;
	private ImageView deleteWordView;
	private TextView cancelView;
	private TextView sureView;

	/**
	 * Starts with the order-number query key, and each keyword is appended to it.
	 */
	String queryString = "&order_sn=";

	// 把关键字接到查询条件上
	void saveSearchKeyword(String keyword) {
		// Uri.encode percent-encodes the keyword, so "a b" makes "&order_sn=a%20b". A second call
		// appends again without resetting, so "ab" and then "cd" give "&order_sn=abcd".
		queryString = queryString + Uri.encode(keyword);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sale_search);
		// 关闭或返回时不筛选
		setResult(1, new Intent().putExtra("result", ""));

		keywordEdit = (EditText) findViewById(R.id.sale_search_value);

		// 下拉菜单实现方式
		fieldSpinner = (Spinner) findViewById(R.id.chose_g_bysc);
		SearchSpinnerAdapter searchSpinnerAdapter = new SearchSpinnerAdapter(
				this, getApplicationContext(), fieldOptions);
		// The adapter and selection listener both get this activity, so they can act on its
		// fields.
		fieldSpinner.setAdapter(searchSpinnerAdapter);

		fieldSpinner.setOnItemSelectedListener(new SearchTypeSelectedListener(
				this));

		deleteWordView = (ImageView) findViewById(R.id.sale_search_deleteword);
		deleteWordView.setOnClickListener(new ClearSearchClickListener2(this));
		cancelView = (TextView) findViewById(R.id.canc_text);
		cancelView.setOnClickListener(new CancelSearchClickListener(this));
		sureView = (TextView) findViewById(R.id.search_sure);
		sureView.setOnClickListener(new SubmitSearchClickListener(this));
	}


}
