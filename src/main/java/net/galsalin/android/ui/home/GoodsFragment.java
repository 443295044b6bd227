/*
 * Shows a two-column feed of goods cards and link banners. onCreateView finds both columns and
 * builds the image options, then calls loadData. loadData's GoodsResponseHandler parses the reply
 * into items and calls createItemView for each one, alternating columns through useLeftColumn.
 * Goods cards send an image tap to the detail screen and a buy tap to the purchase flow. Link
 * banners send their image tap to GoodsItemClickListener2.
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

public class GoodsFragment extends Fragment {
    /**
     * Says which column receives the next view. The response handler flips it after each view, and
     * the value is kept across responses.
     */
    boolean useLeftColumn = true;
    LinearLayout leftColumn;
    LinearLayout rightColumn;
    /**
     * Holds the parsed entries from every response. Each map holds goods keys, link keys, or both.
     */
    List<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public GoodsFragment(){
    }
    public void loadData(final Bundle bundle) {
        // The bundle is passed to the handler, which hands it back to createItemView for
        // getLayoutInflater.
        HttpHelper.request("http://www.shop.example/mobile/index.php?act=index&op=min_index&ac_id=1027", null,new GoodsResponseHandler(this,bundle));
    }

    /**
     * When isOne is true the item gets the link banner layout (items_one); otherwise it gets the
     * goods card layout (items_two).
     */
    final View createItemView(HashMap<String,String> item, Bundle bundle, boolean isOne) {
        View view = null;
        LayoutInflater inflater=getLayoutInflater(bundle);
        if(isOne){
            view = inflater.inflate(R.layout.items_one,null,false);
            ImageView imageview=(ImageView)view.findViewById(R.id.pager_image_one);
            // The banner image comes from link_pic_url, while goods cards read the "image" key
            // instead.
            imageLoader.displayImage(item.get("link_pic_url"), imageview, displayOptions);
            imageview.setOnClickListener(new GoodsItemClickListener2(this, item));
        }else{
            view = inflater.inflate(R.layout.items_two,null,false);
            ImageView imageview=(ImageView)view.findViewById(R.id.pager_image_two_image);
            TextView tv1 = (TextView) view.findViewById(R.id.pager_image_two_name);
            TextView tv2 = (TextView) view.findViewById(R.id.pager_image_two_price);
            TextView tv3 = (TextView) view.findViewById(R.id.pager_image_two_buy);
            imageLoader.displayImage(item.get("image"), imageview, displayOptions);
            imageview.setOnClickListener(new GoodsDetailClickListener(this, item));
            tv1.setText(item.get("goods_name"));
            // The currency sign comes first, so highlightPrice, which starts at index 1, colours
            // only the price that follows.
            tv2.setText("￥" + item.get("goods_price"));
            highlightPrice(tv2);
            tv3.setOnClickListener(new BuyNowClickListener(this, item));
        }
        LinearLayout.LayoutParams layoutParams_items = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        // LinearLayout margins are in pixels, so each item gets 5 px above and below.
        layoutParams_items.topMargin=5;
        layoutParams_items.bottomMargin=5;
        view.setLayoutParams(layoutParams_items);
        return view;
    }

    // colors everything after the currency sign red
    private void highlightPrice(TextView tv){
        SpannableStringBuilder highlightwI = new SpannableStringBuilder(tv.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // The span starts at index 1, so callers must pass text at least one character long. For
        // "￥12.5" the characters "12.5" turn red.
        highlightwI.setSpan(colorSpan, 1, tv.getText().toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(highlightwI);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("GOODSFRG","onStart");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("GOODSFRG","onActivityCreated");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.goodspage, container, false);
        leftColumn = (LinearLayout) view.findViewById(R.id.telephonelayout1);
        rightColumn = (LinearLayout) view.findViewById(R.id.telephonelayout2);
        // The same placeholder shows while loading, for an empty URI and on failure, and images
        // are cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240)
                .showImageForEmptyUri(R.drawable.default_goods_image_240).showImageOnFail(R.drawable.default_goods_image_240)
                .cacheInMemory(true).cacheOnDisk(true).build();
        imageLoader = ImageLoader.getInstance();
        // This call must come after the columns, options and loader are assigned, because the
        // response handler uses all of them to build views.
        loadData(savedInstanceState);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("GOODSFRG","onPause");}

    @Override
    public void onStop() {
        super.onStop();
        Log.e("GOODSFRG","onStop");}

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("GOODSFRG","onDestroy");}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("GOODSFRG","create");
    }
}
