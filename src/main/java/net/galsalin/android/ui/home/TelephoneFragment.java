/*
 * Builds a page of goods cards from the min_index feed. onCreateView inflates the page, finds its
 * two containers and sets up the image loader, then loadData sends the request with a
 * HomeDataCallback holding this fragment and the saved state. createItemView turns one item map
 * into either a large image card or a small card with image, name, red price and buy button, each
 * wired to a click listener carrying that item.
 */
package net.galsalin.android.ui.home;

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

public class TelephoneFragment extends Fragment {

	LinearLayout layoutOne;
	LinearLayout layoutTwo;
	boolean isFirstLoad = true;
	List<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;

	/**
	 * The lifecycle callbacks only call super and log under the TELEPHONEFRG tag.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e("TELEPHONEFRG", "onActivityCreated");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("TELEPHONEFRG", "create");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.telephonepage, container, false);
		layoutOne = (LinearLayout) root.findViewById(R.id.telephonelayout1);
		layoutTwo = (LinearLayout) root.findViewById(R.id.telephonelayout2);

		// All three placeholder cases use the same default goods image, and images are cached in
		// memory and on disk so cards shown again need no new download.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true).build();
		imageLoader = ImageLoader.getInstance();

		// imageOptions and imageLoader are set before the request starts, since createItemView
		// reads both.
		loadData(savedInstanceState);
		return root;
	}

	public void loadData(Bundle savedInstanceState) {

		String path = "http://www.shop.example/mobile/index.php?act=index&op=min_index&ac_id=1025";

		// The saved state goes with the callback so createItemView can later get an inflater from
		// it.
		HttpHelper.request(path, null, new HomeDataCallback(this, savedInstanceState));

	}

	final View createItemView(HashMap<String, String> item,
			Bundle instanceState, boolean isBig) {
		LayoutInflater inflater = getLayoutInflater(instanceState);
		View v = null;
		// isBig picks the card: a big card shows only link_pic_url and opens LinkClickListener2 on
		// tap; a small card shows image, goods_name and goods_price, with separate listeners on
		// the image and the buy button.
		if (isBig) {
			// Inflating with no root and without attaching returns a detached card, so its layout
			// params are set below and the caller adds it.
			v = inflater.inflate(R.layout.items_one, null, false);
			ImageView imageOne = (ImageView) v
					.findViewById(R.id.pager_image_one);
			imageLoader.displayImage(item.get("link_pic_url"), imageOne,
					imageOptions);
			imageOne.setOnClickListener(new LinkClickListener2(this, item));
		} else {
			v = inflater.inflate(R.layout.items_two, null, false);
			ImageView image = (ImageView) v
					.findViewById(R.id.pager_image_two_image);
			TextView name = (TextView) v.findViewById(R.id.pager_image_two_name);
			TextView price = (TextView) v
					.findViewById(R.id.pager_image_two_price);
			TextView buy = (TextView) v.findViewById(R.id.pager_image_two_buy);
			imageLoader.displayImage(item.get("image"), image, imageOptions);
			image.setOnClickListener(new GoodsClickListener(this, item));
			name.setText(item.get("goods_name"));
			// Example: goods_price "25.00" shows "￥25.00", and highlightPrice then colours "25.00"
			// red.
			price.setText("￥" + item.get("goods_price"));
			highlightPrice(price);
			buy.setOnClickListener(new BuyClickListener(this, item));
		}
		// Each card fills the parent width, takes its own height and gets 5-pixel top and bottom
		// margins.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		lp.topMargin = 5;
		lp.bottomMargin = 5;
		v.setLayoutParams(lp);
		return v;
	}

	/**
	 * Recolours the text of a price view that is already set, leaving the first character in its
	 * normal colour.
	 */
	private void highlightPrice(TextView priceText) {
		SpannableStringBuilder style = new SpannableStringBuilder(
				priceText.getText().toString());

		// The span starts at index 1 to skip the currency sign; for "￥25.00" it runs from 1 up to
		// the length 6, covering all five digits and the point.
		style.setSpan(new ForegroundColorSpan(0xFFFF0000), 1, priceText
				.getText().toString().length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		priceText.setText(style);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("TELEPHONEFRG", "onDestroy");
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.e("TELEPHONEFRG", "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("TELEPHONEFRG", "onResume");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.e("TELEPHONEFRG", "onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.e("TELEPHONEFRG", "onStop");
	}
}
