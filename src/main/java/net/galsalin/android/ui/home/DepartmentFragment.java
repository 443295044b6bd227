/*
 * Fragment that lays out promotion links and goods fetched over HTTP in two columns. onCreateView
 * inflates the layout, keeps both column containers, configures image display options and gets the
 * shared ImageLoader before it calls loadData, so these fields are set by the time the response
 * handler created in loadData runs. createItemView turns one item map into either a link banner or
 * a goods card with its click listeners, and highlightPrice recolours the price text. The other
 * lifecycle overrides call super, and all of them except onResume log their name.
 */
package net.galsalin.android.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.network.HttpHelper;

public class DepartmentFragment extends Fragment {

	boolean useLeftColumn = true;

	LinearLayout leftColumn;
	LinearLayout rightColumn;

	List<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

	ImageLoader imageLoader;
	DisplayImageOptions options;

	public DepartmentFragment() {
	}

	/**
	 * 创建操作
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.department, container, false);

		leftColumn = (LinearLayout) view.findViewById(R.id.telephonelayout1);
		rightColumn = (LinearLayout) view.findViewById(R.id.telephonelayout2);
		
		// The same placeholder drawable is shown while loading, for a missing URI and on failure.
		// Images are cached in memory and on disk, so views that are created again do not fetch
		// them again.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_goods_image_240)
		.showImageForEmptyUri(R.drawable.default_goods_image_240)
		.showImageOnFail(R.drawable.default_goods_image_240)
		.cacheInMemory(true).cacheOnDisk(true).build(); 

		imageLoader = ImageLoader.getInstance(); // Get singleton instance

		// Called last, so the column containers and image options exist before any item view is
		// built.
		loadData(savedInstanceState);

		return view;
	}

	/**
	 * 创建列表对象
	 */
	final View createItemView(HashMap<String, String> cube, Bundle savedInstanceState, boolean isLink) {
		// isLink picks the layout. True inflates the single-image link layout and reads
		// link_pic_url. False inflates the goods card and reads image, goods_name and goods_price.
		// Views are inflated with a null parent so the caller can add them to either column.
		LayoutInflater inflater = this.getLayoutInflater(savedInstanceState);
		View view;
		if(isLink){
			view = inflater.inflate(R.layout.items_one, null, false);//专场
			
			ImageView imageView = (ImageView) view.findViewById(R.id.pager_image_one);

			imageLoader.displayImage(cube.get("link_pic_url"),imageView,options );//专场图片
			imageView.setOnClickListener(new LinkItemClickListener(this,cube));
		}else{
			view = inflater.inflate(R.layout.items_two, null, false);//商品

			ImageView goodsImage = (ImageView) view.findViewById(R.id.pager_image_two_image);
			TextView goodsName= (TextView) view.findViewById(R.id.pager_image_two_name);
			TextView goodsPrice= (TextView) view.findViewById(R.id.pager_image_two_price);
			TextView goodsBuy= (TextView) view.findViewById(R.id.pager_image_two_buy);

			//定义控件内容
			imageLoader.displayImage(cube.get("image"), goodsImage,options );//商品图片
			goodsImage.setOnClickListener(new GoodsClickListener4(this,cube));

			goodsName.setText((String) cube.get("goods_name"));//商品名称
			// The price is prefixed with a currency sign, which highlightPrice relies on being at
			// index 0.
			goodsPrice.setText("￥"+(String) cube.get("goods_price"));//商品价格
			highlightPrice(goodsPrice);
			
			goodsBuy.setOnClickListener(new BuyClickListener2(this,cube));//点击购买
		}

		// Each item fills the column width and wraps its height, with 5 px above and 5 px below,
		// so two stacked items are 10 px apart.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		lp.bottomMargin = 5;
		lp.topMargin = 5;

		view.setLayoutParams(lp);

		return view;
	}

	/**
	 * 改变商品价格颜色（￥符号除外）
	 */
	private void highlightPrice(TextView goodsPrice) {
		SpannableStringBuilder priceSpan = new SpannableStringBuilder(goodsPrice.getText().toString());
		// The span runs from index 1 to the end, so the leading currency sign keeps its colour;
		// for "￥12.50" characters 1 to 5 turn red. The only caller always prefixes the sign, so
		// the text has at least one character.
		priceSpan.setSpan(new ForegroundColorSpan(Color.RED),1,goodsPrice.getText().toString().length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);    
		goodsPrice.setText(priceSpan);
	}

	/**
	 * 加载商品列表
	 */
	public void loadData(final Bundle savedInstanceState) {
		// The reply is handled asynchronously by ShowListResponseHandler, which is given this
		// fragment and the saved-state bundle.
		HttpHelper.get("http://www.mallsite.example/mobile/index.php?act=index&op=min_index&ac_id=1028", null, 
				new ShowListResponseHandler(this,savedInstanceState));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e("DEPARTFRG", "onActivityCreated");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("DEPARTFRG", "create");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("DEPARTFRG", "onDestroy");
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.e("DEPARTFRG", "onPause");
	}

	@Override
	public void onResume() {
		// Unlike the other lifecycle overrides, this one does not log.
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.e("DEPARTFRG", "onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.e("DEPARTFRG", "onStop");
	}

}
