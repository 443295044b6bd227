/*
 * Shows the installment details of one order, all taken from intent extras, and can open the full
 * order details. onCreate reads the extras, binds the views through ButterKnife, then fills them.
 * Binding must come before initView, because its fields are null until then.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.talranor.android.R;
import net.galsalin.android.ui.mystore.Order_details_Activity;
import net.galsalin.android.util.DateUtil;

public class PeriodDetailActivity extends Activity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_fqMoney)
    TextView tvFqMoney;
    @BindView(R.id.tv_term)
    TextView tvTerm;
    @BindView(R.id.tv_goodsName)
    TextView tvGoodsName;
    @BindView(R.id.tv_orderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    private String orderid;
    private String fqTotal;
    private String term;
    private String goodsName;
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_detail);
        initData();
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Each value is null if the sender did not put that extra.
     */
    private void initData() {
        orderid = getIntent().getStringExtra("orderid");
        fqTotal = getIntent().getStringExtra("fqTotal");
        term = getIntent().getStringExtra("term");
        goodsName = getIntent().getStringExtra("goodsName");
        time = getIntent().getStringExtra("time");
    }

    private void initView() {
        tvTitle.setText("分期详情");
        tvFqMoney.setText(fqTotal);
        tvGoodsName.setText(goodsName);
        // For fqTotal "3000" this line shows "3000元", while the amount line above shows plain
        // "3000".
        tvOrderPrice.setText(fqTotal+"元");
        // For term "12" this shows "12期". A null term or fqTotal is concatenated as the text
        // "null".
        tvTerm.setText(term+"期");
        tvOrdertime.setText(DateUtil.formatTimestamp(time));
    }

    @OnClick({R.id.ll_backup, R.id.ll_orderDetall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backup:
                finish();
                break;
            case R.id.ll_orderDetall:
                Intent intent = new Intent(PeriodDetailActivity.this, Order_details_Activity.class);
                // The value read as "orderid" is forwarded under the key "order_id".
                intent.putExtra("order_id", orderid);
                startActivity(intent);
                break;
        }
    }
}
