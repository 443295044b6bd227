/*
 * Lets the user choose how many units of a pre-purchased item to pick up and shows the running
 * total price. The count starts at the minimum passed in and never goes below it. onCreate reads
 * the item data from intent extras and binds the views. It also wires minus and plus buttons that
 * change before_low_num and call CalculatePrice, which keeps the price and the three count views
 * in step. The pickup button passes the goods id and chosen count to PreminingGoodsConfirmActivity
 * for a result. This screen closes when that result carries code 100.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import net.talranor.android.R;
import net.galsalin.android.ui.custom.dialog.AlertDialogBuilder;

/**
 * @description 提货页面
 */
public class PreminingGoodsActivity extends Activity implements View.OnClickListener{
	// 成员变量
	private String goods_id;
	
	// 自定义变量
	private TextView goodsdefrag_geshu;//购买该团商品的个数
	private TextView tv_goods_num;//购买数量
	private TextView tv_goods_price;//团购总价
	private TextView goodsdefrag_jianshao;//减商品购买按钮
	private TextView goodsdefrag_zengjia;//加商品购买按钮
	TextView goods_num;//商品购买个数
	private ImageView iv_image;
    private TextView tv_goods_name;
    private TextView tv_low_number;//起售数量
    
    private String before_buy_price;//起售单价
    int before_low_num;//当前提货数量
    int before_num;//商品起售数量
    
    private int RequestCode = 100;
	
	// 代码块
	// onCreate start
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_premining_goods);
		// 初始化事件
		findViewById(R.id.ll_Back).setOnClickListener(this);
		findViewById(R.id.re_contact_kf).setOnClickListener(this);
		findViewById(R.id.btn_tihuo).setOnClickListener(this);
		// 上一个页面传值
		Intent intent = getIntent();
		String goods_url = intent.getStringExtra("goods_url");
		String goods_name = intent.getStringExtra("goods_name");
		// Both counts come from the same extra. before_num stays fixed as the floor, while
		// before_low_num is the count being edited. A missing or non-numeric extra makes parseInt
		// throw, so onCreate fails.
		before_num = Integer.parseInt(intent.getStringExtra("before_low_num"));
		goods_id = intent.getStringExtra("goods_id");
		// The unit price is kept as text and parsed on every price calculation, so a non-numeric
		// value makes CalculatePrice throw.
		before_buy_price = intent.getStringExtra("before_buy_price");
		before_low_num = Integer.parseInt(intent.getStringExtra("before_low_num"));
		
		// 控件初始化
		iv_image = (ImageView)findViewById(R.id.iv_image);
		tv_goods_name = (TextView)findViewById(R.id.tv_goods_name);
		tv_low_number = (TextView)findViewById(R.id.tv_low_number);
		goodsdefrag_geshu = (TextView)findViewById(R.id.goodsdefrag_geshu);
		tv_goods_num = (TextView)findViewById(R.id.tv_goods_num);
		tv_goods_price = (TextView)findViewById(R.id.tv_goods_price);
		goodsdefrag_jianshao = (TextView)findViewById(R.id.goodsdefrag_jianshao);
		goodsdefrag_zengjia = (TextView)findViewById(R.id.goodsdefrag_zengjia);
		goods_num = (TextView)findViewById(R.id.goods_num);

		// 数据适配
		tv_goods_name.setText(goods_name);
		tv_low_number.setText("(起售量"+before_num+"个)");
		goodsdefrag_geshu.setText(""+before_low_num);
		tv_goods_num.setText(""+before_low_num);
		goods_num.setText(""+before_low_num);
		// Computes the initial price for the minimum quantity.
		CalculatePrice();
		Picasso.with(this).load(goods_url).tag(this).into(iv_image);
		
		// 减少收购货物事件
		goodsdefrag_jianshao.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Reads the count back from goods_num, which CalculatePrice keeps equal to
				// before_low_num.
				String goodsNum = goods_num.getText().toString();
				int goodsNumC = Integer.parseInt(goodsNum);
				
				// At or below the floor the count stays unchanged. With a minimum of 5, a shown 5
				// stays 5, while a shown 6 becomes 5.
				if(goodsNumC <= before_num){
					goodsNumC = before_num;
				}
				else if(goodsNumC > before_num){
					goodsNumC = goodsNumC-1;
					before_low_num = goodsNumC;
				}
				// 重新计算价格
				CalculatePrice();
			}
		});
		
		// 增加收购货物事件
		goodsdefrag_zengjia.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				String goodsNum = goods_num.getText().toString();
				int goodsNumC = Integer.parseInt(goodsNum);
				// No upper bound is applied, e.g. 5 becomes 6.
				goodsNumC = goodsNumC + 1;
				before_low_num = goodsNumC;
				// 重新计算价格
				CalculatePrice();
			}
		});
		
	}
	// onCreate end
	// CalculatePrice start
	/*
	* Method Name: CalculatePrice
	* Description: 计算预采购商品的价格
	*/
	final void CalculatePrice(){
		// The total is count times unit price. For example, 6 × "12.5" gives 75.0, which is shown
		// through double-to-string as "75.0".
		double price = (double) (before_low_num*Double.parseDouble(before_buy_price));
		tv_goods_price.setText(""+price);
		// All three count views are refreshed so they never disagree with before_low_num.
		goodsdefrag_geshu.setText(""+before_low_num);
		tv_goods_num.setText(""+before_low_num);
		goods_num.setText(""+before_low_num);
		
	}
	// CalculatePrice end
	// 自定义函数start
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Matches RequestCode used when starting the confirmation screen; the two values must
			// stay equal.
			case 100:
				if (data != null) {
					int code = data.getIntExtra("code", -1);	
					switch (code) {
						// Code 100 from the confirmation screen closes this screen too. Any other
						// code, or no result data, keeps it open.
						case 100: 
							finish();
							break;
						default:
							break;
					}
				}
			default:
				break;
		}	
	}
	// 自定义函数end
	
	// onClick start
	@Override
	public void onClick(View view) {
		Intent intent;
		switch(view.getId()){
			case R.id.ll_Back:
				finish();
				break;
			case R.id.btn_tihuo:
				// 跳转到提货确认页面
				intent = new Intent(PreminingGoodsActivity.this, PreminingGoodsConfirmActivity.class);
				// Both values are sent as string extras, and the count is the current edited
				// value.
				intent.putExtra("goods_id",""+goods_id);//商品id
				intent.putExtra("before_low_num", ""+before_low_num);//商品提货个数
				startActivityForResult(intent, RequestCode);
				break;
			case R.id.re_contact_kf:
				//调用联系客服
        		new AlertDialogBuilder(this)
        		.create()
        		.setMessage("400-000-0000")
        		.setPositiveButton("呼叫", new View.OnClickListener(){
        			@Override
        			public void onClick(View arg0) {
        				Uri uri = Uri.parse("tel:" + "4000000000");  
                        Intent it = new Intent();  
                        it.setAction(Intent.ACTION_CALL);  
                        it.setData(uri);
                        // Tries a direct call first. If call permission is refused with
                        // SecurityException, it re-sends the intent as ACTION_DIAL, which only
                        // opens the dialer with the number filled in.
                        try {
                            startActivity(it);
                        } catch (SecurityException e) {
                            it.setAction(Intent.ACTION_DIAL);
                            startActivity(it);
                        }
        			}
        		})
        		.setNegativeButton("取消", new View.OnClickListener(){
        			@Override
        			public void onClick(View arg0) {
        			}
        		}).show();
        		break;
		}
	}
	// onClick end

}
