/*
 * Search screen that sends the typed keyword to Fenlei_Activity as both "keyword" and "gc_name",
 * then closes. It also passes "store_id" when the screen was launched with one. Views and click
 * handling are wired only when NetworkChecker reports a connection.
 */
package com.galsalin.android.ui.fenlei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;

public class Search_goodsActivity extends Activity implements View.OnClickListener{
    private View backView;
    private View moreView;
    private EditText searchInput;
    private View historyClearView;
    String storeId;

    public void initViews() {
        backView = findViewById(R.id.ss_title_back);
        backView.setOnClickListener(this);
        searchInput = ((EditText)findViewById(R.id.sousuo_shuru));
        moreView = findViewById(R.id.ss_title_more);
        moreView.setOnClickListener(this);
        historyClearView = findViewById(R.id.qingkong_textlishi);
        historyClearView.setOnClickListener(this);
    }
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ss_title_back:
                finish();
                break;
            case R.id.ss_title_more:
                String str = searchInput.getText().toString();
                if(str.equals("")||str==null) {
                    // An empty query shows a toast and keeps the screen open.
                    Toast.makeText(Search_goodsActivity.this, "搜索项不能为空", Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent=new Intent(this,Fenlei_Activity.class);
                    intent.putExtra("keyword", str);
                    intent.putExtra("gc_name", str);
                    // store_id is forwarded only when the launching intent carried one.
                    if(storeId!=null){
                        intent.putExtra("store_id",storeId );
                    }
                    startActivity(intent);
                    // Finishing here removes the search screen, so going back from the results
                    // skips it.
                    finish();
                }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_goods);
        // Without a network, initViews is skipped, so no listeners are attached and storeId stays
        // null.
        if (new NetworkChecker(this).isNetworkAvailable())
        {
            storeId =getIntent().getStringExtra("store_id");
            initViews();
        }
    }
}
