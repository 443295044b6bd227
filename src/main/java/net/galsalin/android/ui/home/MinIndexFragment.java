/*
 * Fragment that inflates a page with two column layouts, fetches an index listing over HTTP and
 * turns listing entries into views through createItemView. onCreateView prepares the image options
 * and the loader, then sends the request. The response goes to ShowListResponseListener together
 * with this fragment and the saved state. createItemView builds either a large single-image item
 * or a goods card with an image, name, red price and buy button, and it wires clicks to listeners
 * that receive the entry's map.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.network.HttpHelper;

public class MinIndexFragment extends Fragment
{
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	LinearLayout leftColumn;
	LinearLayout rightColumn;

	boolean firstLoad = true;

	List<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

	/**
	 * With big set, it inflates items_one and shows the image at link_pic_url. Otherwise it
	 * inflates items_two and fills the image, goods_name and goods_price fields, with the price
	 * prefixed by the currency sign.
	 */
	final View createItemView(HashMap<String, String> item, Bundle savedInstanceState, boolean big)
	{
		LayoutInflater inflater = getLayoutInflater(savedInstanceState);
		View itemView = null;

		if(big)
		{
			itemView = inflater.inflate(R.layout.items_one, null, false);
			ImageView image = (ImageView)itemView.findViewById(R.id.pager_image_one);
			imageLoader.displayImage(item.get("link_pic_url"), image, displayOptions);
			image.setOnClickListener(new AdItemClickListener(this, item));
		}
		else
		{
			itemView = inflater.inflate(R.layout.items_two, null, false);
			ImageView image = (ImageView)itemView.findViewById(R.id.pager_image_two_image);
			TextView name = (TextView)itemView.findViewById(R.id.pager_image_two_name);
			TextView goodsPrice = (TextView)itemView.findViewById(R.id.pager_image_two_price);
			TextView buy = (TextView)itemView.findViewById(R.id.pager_image_two_buy);
			imageLoader.displayImage(item.get("image"), image, displayOptions);
			image.setOnClickListener(new GoodsItemClickListener(this, item));
			name.setText(item.get("goods_name"));
			goodsPrice.setText("￥" + item.get("goods_price"));
			highlightPrice(goodsPrice);
			buy.setOnClickListener(new GoodsBuyClickListener(this, item));
		}

		// Inflating with a null root drops the layout root's own params, so the full width and the
		// 5-pixel vertical margins are set here.
		LayoutParams params = new LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		params.topMargin = 5;
		params.bottomMargin = 5;
		itemView.setLayoutParams(params);

		return itemView;
	}


	/**
	 * Colours every character after the first one red. For "￥12.50" the span runs from 1 to 6,
	 * covering "12.50" and leaving the currency sign uncoloured. The text must be at least one
	 * character long.
	 */
	private void highlightPrice(TextView goodsPrice)
	{
		SpannableStringBuilder textBuilder = new SpannableStringBuilder(goodsPrice.getText().toString());
		textBuilder.setSpan(new ForegroundColorSpan(Color.RED), 1, goodsPrice.getText().toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		goodsPrice.setText(textBuilder);
	}


	/**
	 * The bundle is not read here; it is handed on to the response listener.
	 */
	public void loadIndexData(Bundle savedInstanceStat)
	{
		HttpHelper.request("http://shop.example/mobile/index.php?act=index&op=min_index&ac_id=1026", null, new ShowListResponseListener(this, savedInstanceStat));
	}

	/**
	 * These lifecycle callbacks only log under one tag and defer to the superclass.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Log.e("COMPUTERFRAG", "onActivityCreated");
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.e("COMPUTERFRAG", "create");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.computerpage, container, false);

		leftColumn = (LinearLayout)view.findViewById(R.id.telephonelayout1);
		rightColumn = (LinearLayout)view.findViewById(R.id.telephonelayout2);

		// One placeholder image serves while loading, for an empty URI and on failure. Images are
		// cached both in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240).showImageForEmptyUri(R.drawable.default_goods_image_240).showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true).build();

		imageLoader = ImageLoader.getInstance();

		// The request is sent after displayOptions and imageLoader are set, because createItemView
		// reads both.
		loadIndexData(savedInstanceState);

		ViewGroup parent = (ViewGroup)view.getParent();
		if(parent != null)
		{
			parent.removeAllViews();
		}

		return view;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.e("COMPUTERFRAG", "onDestroy");
	}

	@Override
	public void onPause()
	{
		super.onPause();
		Log.e("COMPUTERFRAG", "onPause");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Log.e("COMPUTERFRAG", "onResume");
	}

	@Override
	public void onStart()
	{
		super.onStart();
		Log.e("COMPUTERFRAG", "onStart");
	}

	@Override
	public void onStop()
	{
		super.onStop();
		Log.e("COMPUTERFRAG", "onStop");
	}
}
