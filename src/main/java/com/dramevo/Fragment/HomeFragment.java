/*
 * Builds a shop home screen from one JSON payload: a banner pager with dot indicators, four
 * navigation entries, a column of image rows, search tags and paired favourite goods. When the
 * view is first created, a cached copy from the "home_info" preference is parsed at once. lazyLoad
 * then requests fresh data, and the response goes to ListLoadCallback. parseHomeData fills the
 * screen in a fixed order, and every builder relies on the app, inflater, adHeight and nav views
 * that initViews sets up first, so initViews must run before any parsing. Image taps go through
 * small listener classes to handleNoticeClick or handleAdvertClick, which check the network and
 * login state before opening a web page or a goods detail screen. The static uiHandler and the
 * banner Timer are shared state that onDestroy tears down.
 */
package com.dramevo.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.dramevo.Constant.BGAFlowLayout;
import com.dramevo.Constant.HorizontalListView;
import com.dramevo.Constant.NetworkUtil;
import com.dramevo.Constant.PullRefreshListener;
import com.dramevo.Constant.PullToRefreshLayout;
import com.dramevo.Constant.PullableScrollView;
import com.dramevo.adapter.ThumbnailAdapter;
import com.dramevo.http.HttpManager;
import com.dramevo.model.AdItem;
import com.dramevo.model.ItemTag;
import com.dramevo.ui.MarqueeView.MarqueeView;
import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;
import net.galsalin.android.common.DisplayUtils;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.model.AdvertList;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.custom.dialog.AlertDialogBuilder;
import net.galsalin.android.ui.home.WebCommonActivity;
import net.galsalin.android.ui.home.WebForActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home tab fragment, created through newInstance. It inflates its view once, keeps it in rootView,
 * and returns the same tree on every later onCreateView call.
 */
public class HomeFragment extends BaseLazyFragment implements OnClickListener,PullRefreshListener {

    final String tag= HomeFragment.class.getName();

    private LinearLayout joinMerchantsLayout; // "join merchants" entry
    private LinearLayout postFreeAuthLayout; // "post free auth" entry
    private LinearLayout publishLayout; // "publish" entry
    private LinearLayout wapColumnLayout;
    private LinearLayout indexListLayout;
	PullableScrollView scrollView;
    /**
     * Rebuilt from the "nav" array on each successful parse; setupNavigation reads its first four
     * entries.
     */
    private List<Map<String, String>> navList;
    private ImageView navImage1, navImage2, navImage3, navImage4;
    private TextView navTitle1, navTitle2, navTitle3, navTitle4;
    /**
     * adHeight is picked in initViews from the screen height. It is used as the banner pager
     * height, as the height of the index section row, and as the imageHeight handed to the titled
     * row builders.
     */
    int screenHeight, adHeight; // dimensions for hometop and adverts
    private int screenWidth;
    MyApp app;
    private PullToRefreshLayout refreshLayout;

    ViewPager adPager; // ad pager
    LinearLayout pointLayout; // point layout for indicating ad position
    /**
     * Recreated by every loadAdvertImages call and handed to ViewListPagerAdapter, so the pager
     * always shows the latest banner list.
     */
    ArrayList<View> adViews; // ad view list
    /**
     * Holds one dot per banner, in the same order as adViews, so a pager position maps straight to
     * a dot index.
     */
    private ArrayList<ImageView> pointImages; // point image list
    /**
     * Timer that drives BannerAutoScrollTask. showAdverts cancels it and creates a new one, and
     * onDestroy cancels it.
     */
    private Timer adTimer; // timer for ad pager
    ThumbnailAdapter channelAdapter; // channel thumbnail

    /**
     * Stays -1 until onCreateView reads "fragment_index" from the arguments.
     */
    private int fragmentIndex = -1;
    private LayoutInflater inflater;
    private View rootView;
    /**
     * viewCreated is set once the view is inflated, and dataLoaded is set once the network request
     * has been issued. Together they stop lazyLoad from running early or running twice.
     */
    private boolean viewCreated, dataLoaded; // check view and data
    /**
     * Page number used in the favourite goods URL. It starts at 2.
     */
    int page=2; // list page

    /**
     * One reused footer view that parseHomeData appends below the favourite goods rows on every
     * parse.
     */
    View loadMoreView; // load more view
    TextView loadMoreText;
    ProgressBar loadMoreProgress;
    /**
     * Registered in onCreateView and unregistered in onDestroy. It listens for the action that
     * parseHomeData broadcasts with the index_channel array.
     */
    private IndexChannelReceiver channelReceiver;
    PullToRefreshLayout pullRefreshLayout;
    LinearLayout favoriteGoodsLayout;

    /**
     * Stores the index under "fragment_index", the same key onCreateView reads back.
     */
    public static HomeFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_index", index);

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs an attached activity. It sets app and inflater, which the row builders and
     * parseHomeData use later, so it must run before the cached JSON is parsed.
     */
    private void initViews(View view){
        app=(MyApp)getActivity().getApplication();
        inflater=LayoutInflater.from(getActivity());

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenHeight= dm.heightPixels;
        screenWidth = dm.widthPixels;

        // The height ranges do not overlap, so the order of the checks does not matter. For
        // example, a height of 1920 gives 410, 1280 gives 300, 900 gives 200 and 800 gives 160.
        // Heights of 961 to 1000 and 1281 to 1700 match no rule and keep 210.
        adHeight = 210;

        if(screenHeight<=800) adHeight = 160;
        if(screenHeight<=1920 && screenHeight>1700) adHeight = 410;
        if(screenHeight<=1280 && screenHeight>1000) adHeight = 300;
        if(screenHeight<=960 && screenHeight>800) adHeight = 200;
        if(screenHeight>1920) adHeight = 410;

        navImage1 = (ImageView) view.findViewById(R.id.homeac_avd_imgf);
        navImage2 = (ImageView) view.findViewById(R.id.homeac_avd_imgs);
        navImage3 = (ImageView) view.findViewById(R.id.homeac_avd_imgt);
        navImage4 = (ImageView) view.findViewById(R.id.homeac_avd_imgfo);

        navTitle1 = (TextView) view.findViewById(R.id.homeac_avd_txf);
        navTitle2 = (TextView) view.findViewById(R.id.homeac_avd_txs);
        navTitle3 = (TextView) view.findViewById(R.id.homeac_avd_txt);
        navTitle4 = (TextView) view.findViewById(R.id.homeac_avd_txfo);
        // Inflated with no parent because it is added later, as the last child of
        // favoriteGoodsLayout, in parseHomeData.
        loadMoreView = getActivity().getLayoutInflater().inflate(R.layout.moredata, null);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.load_more_text);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.load_more_progress);
        // The progress bar starts hidden, and the text is the tap target handled by
        // FlipOnClickListener.
        loadMoreProgress.setVisibility(View.GONE);
        loadMoreText.setOnClickListener(new FlipOnClickListener(this));
        // uiHandler is static, so a newer fragment instance can replace it. ownHandler remembers
        // the handler this instance created, and onDestroy only clears the static one when the two
        // still match.
        uiHandler=new EmptyHandler(this);
        ownHandler=uiHandler;
    }

    /**
     * Shared by every instance; the last call to initViews decides which handler it holds.
     * parseHomeData sends message 1 to it when it finishes.
     */
    static Handler uiHandler;
    private Handler ownHandler;

	/**
	 * The network is checked first. If needLogin is "1", a non-null, non-empty login key is also
	 * required. Type "activity" opens WebForActivity with link and title, type "goods" opens the
	 * goods detail screen with link as goods_id, and any other type does nothing. getNeedLogin and
	 * getType must be non-null, because equals is called on them.
	 */
	void handleNoticeClick(ItemTag tag){
        if(NetworkUtil.isNetworkAvailable(getActivity())){
      	  
            // Any value other than "1", including an empty string, skips the login check and goes
            // straight to the type dispatch.
            if(tag.getNeedLogin().equals("1")){//判断是否需要登录
                if(app.getLoginKey()!=null && !app.getLoginKey().equals("")){

                    if(tag.getType().equals("activity")){
                        Intent intent=new Intent();
                        intent.putExtra("weburl", tag.getLink());
                        intent.putExtra("title",tag.getTitle());
                        intent.setClass(getActivity(), WebForActivity.class);
                        startActivity(intent);
                    }else if(tag.getType().equals("goods")){
                        Intent intent=new Intent();
                        intent.putExtra("goods_id", tag.getLink());
                        intent.setClass(getActivity(), Goodsdetailsx_Activity.class);
                        startActivity(intent);
                    }

                }else{
                    showToast("请登录!");
                }
            }else{

                if(tag.getType().equals("activity")){
                    Intent intent=new Intent();
                    intent.putExtra("weburl", tag.getLink());
                    intent.putExtra("title",tag.getTitle());
                    intent.setClass(getActivity(), WebForActivity.class);
                    startActivity(intent);
                }else if(tag.getType().equals("goods")){
                    Intent intent=new Intent();
                    intent.putExtra("goods_id", tag.getLink());
                    intent.setClass(getActivity(), Goodsdetailsx_Activity.class);
                    startActivity(intent);
                }
            }
          
        }else{
            ToastUtils.showToast(getActivity(), "网络不可用");
        }
  
	}

	/**
	 * Follows the same rules as handleNoticeClick, but reads AdItem fields: hasLogin is the login
	 * flag, linkType is the type, advLink is the URL or goods_id, and picName is the page title.
	 */
	void handleAdvertClick(AdItem adItem){

    if(NetworkUtil.isNetworkAvailable(getActivity())){
        
        if(adItem.getHasLogin().equals("1")){//判断是否需要登录
            if(app.getLoginKey()!=null && !app.getLoginKey().equals("")){
          
                if(adItem.getLinkType().equals("activity")){
                    Intent intent=new Intent();
                    intent.putExtra("weburl", adItem.getAdvLink());
                    intent.putExtra("title",adItem.getPicName());
                    intent.setClass(getActivity(), WebForActivity.class);
                    startActivity(intent);
                }else if(adItem.getLinkType().equals("goods")){
                    Intent intent=new Intent();
                    intent.putExtra("goods_id", adItem.getAdvLink());
                    intent.setClass(getActivity(), Goodsdetailsx_Activity.class);
                    startActivity(intent);
                }
                
            }else{
            	showToast("请登录!");
            }
        }else{
              
            if(adItem.getLinkType().equals("activity")){
                Intent intent=new Intent();
                intent.putExtra("weburl", adItem.getAdvLink());
                intent.putExtra("title",adItem.getPicName());
                intent.setClass(getActivity(), WebForActivity.class);
                startActivity(intent);
            }else if(adItem.getLinkType().equals("goods")){
                Intent intent=new Intent();
                intent.putExtra("goods_id", adItem.getAdvLink());
                intent.setClass(getActivity(), Goodsdetailsx_Activity.class);
                startActivity(intent);
            }
            
        }
       
    }else{
        ToastUtils.showToast(getActivity(), "网络不可用");
    }
  
}

    /**
     * Builds the banner image views and dots, fixes the pager height at adHeight and installs a
     * fresh adapter. It then restarts the auto-scroll timer, which first fires after 5000 ms and
     * then every 5000 ms.
     */
    public void showAdverts(ArrayList<AdvertList> titles){
        loadAdvertImages(titles);
        int w_screen=DisplayUtils.getDisplayMetrics(getActivity()).widthPixels;
        int h_screen=DisplayUtils.getDisplayMetrics(getActivity()).heightPixels;
         int imgHeight = adHeight;
        if (titles.size() != 0){
            // the scaled height is computed but the pager keeps adHeight
            int scaledHeight = getImageHeight(titles.get(0).getImage())*(w_screen/h_screen);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, imgHeight);
        adPager.setLayoutParams(layoutParams);
        adPager.setAdapter(new ViewListPagerAdapter(this, adViews));
        // Cancelling the old timer first means repeated calls never leave two scroll tasks
        // advancing the same pager.
        if (adTimer != null){
            adTimer.cancel();
            adTimer = null;
        }
        // Runs as a daemon timer thread, so it does not keep the process alive on its own.
        adTimer = new Timer(true);
        adTimer.schedule(new BannerAutoScrollTask(this), 5000, 5000);
        adPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Requests the favourite goods list for the current page value; GoodsListCallback handles the
     * response.
     */
    final void loadFavoriteGoods(){

        String url = "http://www.shop.example/mobile/index.php?act=index&op=getFavoriteGoodsList&page="+page;
        HttpHelper.request(url, new GoodsListCallback(this));

    }

    /**
     * Builds one two-slot goods row. Key "f" must be present for the left slot. Key "s" is
     * optional, and when it is absent the right slot is made INVISIBLE rather than GONE, so it
     * keeps its space and the left item stays where it would be in a full row.
     */
    View createGoodsItem(Map<String,Map<String,String>> map){

        View goodsRow=inflater.inflate(R.layout.activity_cnxh, null);
        ImageView goodsImg1=(ImageView) goodsRow.findViewById(R.id.ac_image1);
        TextView goodsName1=(TextView) goodsRow.findViewById(R.id.ac_goodsname1);
        TextView goodsPrice1=(TextView) goodsRow.findViewById(R.id.ac_text1);
        Picasso.with(getActivity()).load(map.get("f").get("goods_image")).tag(getActivity()).into(goodsImg1);
        goodsName1.setText(map.get("f").get("goods_name"));
        goodsPrice1.setText("￥ "+map.get("f").get("goods_price"));
        goodsImg1.setOnClickListener(new FirstGoodsClickListener(this, map));

        ImageView goodsImg2=(ImageView) goodsRow.findViewById(R.id.ac_image2);
        TextView goodsName2=(TextView) goodsRow.findViewById(R.id.ac_goodsname2);
        TextView goodsPrice2=(TextView) goodsRow.findViewById(R.id.ac_text2);
        if(map.get("s") != null){
            Picasso.with(getActivity()).load(map.get("s").get("goods_image")).tag(getActivity()).into(goodsImg2);
            goodsImg2.setOnClickListener(new SecondGoodsClickListener(this, map));
            goodsName2.setText(map.get("s").get("goods_name"));
            goodsPrice2.setText("￥ "+map.get("s").get("goods_price"));
        } else {
            goodsImg2.setVisibility(View.INVISIBLE);
            goodsName2.setVisibility(View.INVISIBLE);
            goodsPrice2.setVisibility(View.INVISIBLE);
        }

        return goodsRow;
    }

    /**
     * 图片轮换
     * @param adList
     */
    public void loadAdvertImages(ArrayList<AdvertList> adList){
        adViews = new ArrayList<View>();
        ImageView adImage;
        AdvertList adItem;
            for(int j = 0; j < adList.size(); j++){
            adItem = adList.get(j);

            adImage = new ImageView(getActivity());
            adImage.setScaleType(ScaleType.FIT_XY);
          
            Picasso.with(getActivity()).load(adItem.getImage()).tag(getActivity()).into(adImage);
            adImage.setOnClickListener(new AdvertClickListener(this,adItem));
          
            adViews.add(adImage);
        }
        createPointIndicators(adList);
    }

    /**
     * 广告轮番
     * @param ads
     */
    public void createPointIndicators(ArrayList<AdvertList> ads){
        pointImages = new ArrayList<ImageView>();
        for(int i = 0; i < ads.size(); i++){
            ImageView pointImage = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            pointLayout.addView(pointImage, layoutParams);
            pointImages.add(pointImage);
        }
    }

    /**
     * Resets every dot to grey, then marks only the given position red. The position must be below
     * pointImages.size().
     */
    public void updatePointIndicator(int position){
        for( int i = 0; i < pointImages.size(); i++){
            pointImages.get(i).setImageResource(R.drawable.point_gray);
        }
        pointImages.get(position).setImageResource(R.drawable.point_red);
    }

    /**
     * Clears indexListLayout and replaces it with one five-image section whose height is adHeight.
     * dataItems needs at least four entries, because indices 0 to 3 are read. The fifth image gets
     * a click listener but no image is loaded into it here. The section is hidden when no network
     * is available.
     */
    private void addIndexSection(ArrayList<AdItem> dataItems){

        View indexRower=getActivity().getLayoutInflater().inflate(R.layout.index_list, null);
        indexListLayout.removeAllViews();
      
        ImageView workImage=(ImageView) indexRower.findViewById(R.id.work_id);
        ImageView giftImage=(ImageView) indexRower.findViewById(R.id.gift_id);
        ImageView fuliImage=(ImageView) indexRower.findViewById(R.id.fuli_id);
        ImageView qiyeImage=(ImageView) indexRower.findViewById(R.id.qiye_id);
        ImageView jinpaiImage=(ImageView) indexRower.findViewById(R.id.jinpai_id);
      
        LinearLayout.LayoutParams layouParamse=new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, adHeight));
        indexListLayout.addView(indexRower, layouParamse);
      
        if(NetworkUtil.isNetworkAvailable(getActivity())){
            indexRower.setVisibility(View.VISIBLE);
        }else{
            indexRower.setVisibility(View.GONE);
        }
      
        // Item 0 goes to workImage, item 1 to giftImage, item 2 to fuliImage and item 3 to
        // qiyeImage, whatever order the loads are started in.
        Picasso.with(getActivity()).load(dataItems.get(1).getAdvImg()).tag(getActivity()).into(giftImage);
        Picasso.with(getActivity()).load(dataItems.get(2).getAdvImg()).tag(getActivity()).into(fuliImage);
        Picasso.with(getActivity()).load(dataItems.get(3).getAdvImg()).tag(getActivity()).into(qiyeImage);
        Picasso.with(getActivity()).load(dataItems.get(0).getAdvImg()).tag(getActivity()).into(workImage);
      
        workImage.setOnClickListener(new FirstActivityLinkListener(this, dataItems));
        giftImage.setOnClickListener(new SecondActivityLinkListener(this, dataItems));
        fuliImage.setOnClickListener(new ThirdActivityLinkListener(this, dataItems));
        qiyeImage.setOnClickListener(new FourthActivityLinkListener(this, dataItems));
        jinpaiImage.setOnClickListener(new FifthActivityLinkListener(this, dataItems));
    }

    /**
     *
     * @param jsonAdArray
     *            json数据
     * @param height
     *            根据json数据中的height来确定广告栏图片的高度
     */
  public void addImageRowFromJson(JSONArray jsonAdArray, int height){
    ArrayList<AdItem> adList = new ArrayList<AdItem>();
  
    for (int i = 0; i < jsonAdArray.length(); i++){
       
    	AdItem adItem = new AdItem();
  
        try {
      
           JSONObject jsonRow = jsonAdArray.getJSONObject(i);
           adItem.advImg  = jsonRow.optString("adv_img");
           adItem.advLink  = jsonRow.optString("adv_link");
           adItem.linkType = jsonRow.optString("link_type");
           adItem.picId = jsonRow.optString("pic_id");
           adItem.picName = jsonRow.optString("pic_name");
           adItem.hasLogin = jsonRow.optString("has_login");
           adList.add(adItem);
        } catch(Exception e){
            e.getStackTrace();
        }
     }
    addImageRows(adList, height);
  }

  /**
   * Needs at least two parsed entries, because indices 0 and 1 are read. Any further entries are
   * parsed but not shown. The first image opens through TopEntryClickListener and the second
   * through HotItemClickListener.
   */
  public void addDoubleImageRow(JSONArray jsonAdArray, int height){
     
    ArrayList<AdItem> adList = new ArrayList<AdItem>();

    for (int i = 0; i < jsonAdArray.length(); i++){
      
    	AdItem adItem = new AdItem();
   
      try {
          JSONObject jsonRow = jsonAdArray.getJSONObject(i);
          adItem.advImg  = jsonRow.optString("adv_img");
          adItem.advLink  = jsonRow.optString("adv_link");
          adItem.linkType = jsonRow.optString("link_type");
          adItem.picId = jsonRow.optString("pic_id");
          adItem.picName = jsonRow.optString("pic_name");
          adItem.hasLogin = jsonRow.optString("has_login");
          adList.add(adItem);
       } catch(Exception e){
          e.getStackTrace();
       }
    }
    
    View adRow = inflater.inflate(R.layout.doublereclaout, null);
    ImageView image1  = (ImageView) adRow.findViewById(R.id.listid_one);
    ImageView image2  = (ImageView) adRow.findViewById(R.id.listid_two);
    // The same LayoutParams object is set on both images, so both get width screenWidth and the
    // given height, and a later change to one object affects both.
    ViewGroup.LayoutParams layoutParams = image1.getLayoutParams();
    layoutParams.width = screenWidth;
    layoutParams.height = height;
    image1.setLayoutParams(layoutParams);
    image1.setMaxWidth(screenWidth);
    image1.setMaxHeight(height);

    image2.setLayoutParams(layoutParams);
    image2.setMaxWidth(screenWidth);
    image2.setMaxHeight(height);

    Picasso.with(getActivity()).load(adList.get(0).getAdvImg()).tag(getActivity()).into(image1);
    Picasso.with(getActivity()).load(adList.get(1).getAdvImg()).tag(getActivity()).into(image2);
     wapColumnLayout.addView(adRow);

     image1.setOnClickListener(new TopEntryClickListener(this, adList));
     image2.setOnClickListener(new HotItemClickListener(this, adList));
  }

 

  /**
   * title is an image URL. When it is non-empty, a full-width title image is added above the
   * two-image row.
   */
  public void addTitledDoubleRow(JSONArray jsonAdArray, int height,
       String title, int imageWidth, int imageHeight){
    if (!TextUtils.isEmpty(title)){
      View titleRow = inflater.inflate(R.layout.recyclayout, null);
      ImageView titleView = (ImageView) titleRow.findViewById(R.id.listid);
      ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
      layoutParams.width = screenWidth;
      // The caller passes adHeight as imageHeight, so the title strip is a third of it. For
      // example, an adHeight of 300 gives a 100 px title.
      layoutParams.height = imageHeight/3;
      titleView.setLayoutParams(layoutParams);
      titleView.setMaxWidth(screenWidth);
      titleView.setMaxHeight(imageHeight/3);
      Picasso.with(getActivity()).load(title).tag(getActivity()).into(titleView);
      wapColumnLayout.addView(titleRow);
    }

    ArrayList<AdItem> adList = new ArrayList<AdItem>();
    for (int i = 0; i < jsonAdArray.length(); i++){
      
    	AdItem adItem = new AdItem();
      
          try {
               JSONObject jsonRow = jsonAdArray.getJSONObject(i);
               adItem.advImg  = jsonRow.optString("adv_img");
               adItem.advLink  = jsonRow.optString("adv_link");
               adItem.linkType = jsonRow.optString("link_type");
               adItem.picId = jsonRow.optString("pic_id");
               adItem.picName = jsonRow.optString("pic_name");
               adItem.hasLogin = jsonRow.optString("has_login");
               adList.add(adItem);
            } catch(Exception e){
               e.getStackTrace();
            }
      }
        View doubleRow = inflater.inflate(R.layout.doublereclaout, null);
        ImageView   imageLeft = (ImageView) doubleRow.findViewById(R.id.listid_one);
        ImageView imageRight = (ImageView) doubleRow.findViewById(R.id.listid_two);
        // As in addDoubleImageRow, both images share one LayoutParams instance. At least two
        // parsed entries are needed.
        ViewGroup.LayoutParams layoutParams = imageLeft.getLayoutParams();
               layoutParams.width = screenWidth;
               layoutParams.height = height;

         imageLeft.setLayoutParams(layoutParams);
         imageLeft.setMaxWidth(screenWidth);
         imageLeft.setMaxHeight(height);

        imageRight.setLayoutParams(layoutParams);
        imageRight.setMaxWidth(screenWidth);
        imageRight.setMaxHeight(height);

      Picasso.with(getActivity()).load(adList.get(0).getAdvImg()).tag(getActivity()).into(imageLeft);
      Picasso.with(getActivity()).load(adList.get(1).getAdvImg()).tag(getActivity()).into(imageRight);
      wapColumnLayout.addView(doubleRow);
      imageLeft.setOnClickListener(new FirstEntryClickListener(this, adList));
      imageRight.setOnClickListener(new SecondEntryClickListener(this, adList));
  }

    /**
     * CutPasteId is suppressed because R.id.listid is looked up in several separately inflated
     * rows, which is intended here.
     */
    @SuppressLint("CutPasteId")
    private void addTitledImageRows(ArrayList<AdItem> adList, int height,
       String title, int imageWidth, int imageHeight){
    if (!TextUtils.isEmpty(title)){
    View titleRow = inflater.inflate(R.layout.recyclayout, null);
    ImageView titleView = (ImageView) titleRow.findViewById(R.id.listid);
    ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
           layoutParams.width = screenWidth;
           layoutParams.height = imageHeight/3;

    titleView.setLayoutParams(layoutParams);
    titleView.setMaxWidth(screenWidth);
    titleView.setMaxHeight(imageHeight/3);
    Picasso.with(getActivity()).load(title).tag(getActivity()).into(titleView);
    wapColumnLayout.addView(titleRow);
  }
    
    for (int i = 0; i < adList.size(); i++){
        View adRow = inflater.inflate(R.layout.recyclayout, null);
        ImageView adImage  = (ImageView) adRow.findViewById(R.id.listid);
        ViewGroup.LayoutParams layoutParams = adImage.getLayoutParams();
               layoutParams.width = screenWidth;
               layoutParams.height = height;
               adImage.setLayoutParams(layoutParams);
               adImage.setMaxWidth(screenWidth);
               adImage.setMaxHeight(height);

      Picasso.with(getActivity()).load(adList.get(i).getAdvImg()).tag(getActivity()).into(adImage);
      wapColumnLayout.addView(adRow);
      
      // Maps hasLogin to needLogin, advLink to link, picName to title and linkType to type. These
      // are the fields handleNoticeClick reads.
      ItemTag tag = new ItemTag();
      tag.needLogin = adList.get(i).getHasLogin();
      tag.link = adList.get(i).getAdvLink();
      tag.title = adList.get(i).getPicName();
      tag.type = adList.get(i).getLinkType();
      adImage.setTag(tag);
      
      adImage.setOnClickListener(new TagClickListener(this));
    }
  }

  /**
   * Same as the rows in addTitledImageRows but with no title strip. Clicks go through
   * TagSelectListener, which reads the ItemTag from the view.
   */
  private void addImageRows(ArrayList<AdItem> adList, int height){
     for (int i = 0; i < adList.size(); i++){
        View adRow = inflater.inflate(R.layout.recyclayout, null);
        ImageView adImage = (ImageView) adRow.findViewById(R.id.listid);
        ViewGroup.LayoutParams layoutParams = adImage.getLayoutParams();
               layoutParams.width = screenWidth;
               layoutParams.height = height;
               adImage.setLayoutParams(layoutParams);
               adImage.setMaxWidth(screenWidth);
               adImage.setMaxHeight(height);
       
           ItemTag tag = new ItemTag();
           tag.needLogin = adList.get(i).getHasLogin();
           tag.link = adList.get(i).getAdvLink();
           tag.title = adList.get(i).getPicName();
           tag.type = adList.get(i).getLinkType();
           adImage.setTag(tag);
       
           Picasso.with(getActivity()).load(adList.get(i).getAdvImg()).tag(getActivity()).into(adImage);
          wapColumnLayout.addView(adRow);
        adImage.setOnClickListener(new TagSelectListener(this));
    }
}

    /**
     * Shows all parsed entries in one horizontal list, using ThumbnailAdapter sized from the
     * screen dimensions. channelAdapter is replaced on each call. Item clicks use the same adList
     * that backs the adapter.
     */
    public void addHorizontalList(JSONArray jsonAdArray, int height){

        View horView = getActivity().getLayoutInflater().inflate(R.layout.sixlayout, null);
        ArrayList<AdItem> adList = new ArrayList<AdItem>();
        HorizontalListView channelListView = (HorizontalListView) horView.findViewById(R.id.horizon_listview);

        for (int i = 0; i < jsonAdArray.length(); i++){
            AdItem adItem = new AdItem();

            try {
               JSONObject jsonRow = jsonAdArray.getJSONObject(i);
               adItem.advImg  = jsonRow.optString("adv_img");
               adItem.advLink  = jsonRow.optString("adv_link");
               adItem.linkType = jsonRow.optString("link_type");
               adItem.picId = jsonRow.optString("pic_id");
               adItem.picName = jsonRow.optString("pic_name");
               adItem.hasLogin = jsonRow.optString("has_login");
               adList.add(adItem);
            } catch(Exception e){
            e.getStackTrace();
                }
            }
            channelAdapter = new ThumbnailAdapter(getActivity(), adList, screenWidth, screenHeight);
            channelListView.setAdapter(channelAdapter);

            wapColumnLayout.addView(horView);
            channelListView.setOnItemClickListener(new EntryItemClickListener(this, adList));
    }

  /**
   * The outer try catches any exception thrown while the rows are being built, so one bad block
   * does not stop parseHomeData.
   */
  public void addTitledAdvertRows(JSONArray jsonChannelArray, int height,
        String title, int imageWidth, int imageHeight){
    ArrayList<AdItem> channels = new ArrayList<AdItem>();

    try {
        for (int i = 0; i < jsonChannelArray.length(); i++){
            AdItem adItem = new AdItem();
                   try {
                        JSONObject jsonRow = jsonChannelArray.getJSONObject(i);
                        adItem.advImg  = jsonRow.optString("adv_img");
                        adItem.advLink  = jsonRow.optString("adv_link");
                        adItem.linkType = jsonRow.optString("link_type");
                        adItem.picId = jsonRow.optString("pic_id");
                        adItem.picName = jsonRow.optString("pic_name");
                        adItem.hasLogin = jsonRow.optString("has_login");
                      
                        channels.add(adItem);
                    } catch(Exception e){
                    e.getStackTrace();
                  }
                }
             addTitledImageRows(channels, height, title, imageWidth, imageHeight);

        } catch(Exception e){
          e.printStackTrace();
       }
    }

  /**
   * jsonSearchArray holds arrays of strings. Each string becomes one tag view, with the text
   * stored as its view tag for CategoryClickListener. If a bad element throws, the rest of that
   * inner array is skipped, but tags already added stay. The header image row is added before the
   * tag row.
   */
  public void addSearchTags(JSONArray jsonSearchArray, String title){
   
    View searchTitleRow = getActivity().getLayoutInflater().inflate(R.layout.searchone, null);
    ImageView titleImage = (ImageView) searchTitleRow.findViewById(R.id.title_id);
    
    View searchRower = getActivity().getLayoutInflater().inflate(R.layout.search, null);
    BGAFlowLayout flowLayout = (BGAFlowLayout) searchRower.findViewById(R.id.flowlayout);
    TextView tagView;
  
     for (int i = 0; i < jsonSearchArray.length(); i++){
             
           try {   
        	   JSONArray eachjsonArray = jsonSearchArray.getJSONArray(i);
      
               for(int j = 0; j < eachjsonArray.length(); j++){
                   tagView = createTagView(eachjsonArray.getString(j));
                   tagView.setTag(eachjsonArray.getString(j));   
                   flowLayout.addView(tagView);
                   tagView.setOnClickListener(new CategoryClickListener(this));
                }
          
             } catch(Exception e){
             e.getStackTrace();
                  }
            }

       // Child views were added in bulk, so the flow layout is asked to measure and redraw again.
       flowLayout.invalidate();
       flowLayout.requestLayout();
       Picasso.with(getActivity()).load(title).tag(getActivity()).into(titleImage);
       
       wapColumnLayout.addView(searchTitleRow);
       wapColumnLayout.addView(searchRower);
     
  }

    /**
     * Parses the same fields as the other builders except has_login, then rebuilds the index
     * section from the resulting list.
     */
    public void addIndexAdverts(JSONArray jsonAdArray){
    ArrayList<AdItem> adList = new ArrayList<AdItem>();
    for (int i = 0; i < jsonAdArray.length(); i++){
    AdItem adItem = new AdItem();
        try {
              JSONObject jsonRow = jsonAdArray.getJSONObject(i);
              adItem.advImg  = jsonRow.optString("adv_img");
              adItem.advLink  = jsonRow.optString("adv_link");
              adItem.linkType = jsonRow.optString("link_type");
              adItem.picId = jsonRow.optString("pic_id");
              adItem.picName = jsonRow.optString("pic_name");
              adList.add(adItem);
        } catch(Exception e){
          e.getStackTrace();
         }
      }
    
    addIndexSection(adList);
  }

  /**
   * Uses exactly the first four nav entries. A list with fewer than four throws
   * IndexOutOfBoundsException, and any extra entries are ignored.
   */
  private void setupNavigation(List<Map<String, String>> navList){
      Picasso.with(getActivity()).load(navList.get(0).get("nav_img")).tag(getActivity()).into(navImage1);
      Picasso.with(getActivity()).load(navList.get(1).get("nav_img")).tag(getActivity()).into(navImage2);
      Picasso.with(getActivity()).load(navList.get(2).get("nav_img")).tag(getActivity()).into(navImage3);
      Picasso.with(getActivity()).load(navList.get(3).get("nav_img")).tag(getActivity()).into(navImage4);

          navTitle1.setText(navList.get(0).get("nav_title"));
          navTitle2.setText(navList.get(1).get("nav_title"));
          navTitle3.setText(navList.get(2).get("nav_title"));
          navTitle4.setText(navList.get(3).get("nav_title"));

          navImage1.setOnClickListener(new NavFirstClickListener(this, navList));
          navImage2.setOnClickListener(new NavSecondClickListener(this, navList));
          navImage3.setOnClickListener(new NavThirdClickListener(this, navList));
          navImage4.setOnClickListener(new NavFourthClickListener(this, navList));

  }
    
    /**
     * Horizontal padding is a fixed 40 px, and vertical padding is 5 dp converted to pixels. Long
     * tags stay on one line and end in an ellipsis.
     */
    private TextView createTagView(String tag){
        TextView textView = new TextView(getActivity());
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundResource(R.drawable.button_shape);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(15);
        textView.setEllipsize(TruncateAt.END);
        int da=BGAFlowLayout.dp2px(getActivity(), 5);
        textView.setPadding(40, da, 40, da);
        textView.setText(tag);
        return textView;
    }

    void showToast(String msg){
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the bitmap synchronously with Picasso's blocking get() and returns its pixel height.
     * On any exception, the fallback value adHeight is returned.
     */
    public int getImageHeight(String imageUrl){
      int updateHeight = adHeight;
       try {
           Bitmap bmp = Picasso.with(getActivity()).load(imageUrl).get();
           int bmpHeight = bmp.getHeight();
           updateHeight = bmpHeight;
        } catch(Exception e){
          e.printStackTrace();
      }
      return updateHeight;
  }

  /**
   * Does work only when code is 200, and returns code either way. The steps run in order: banner,
   * navigation, channel broadcast, index_list rows, favourite goods, then message 1. A missing
   * required key throws JSONException partway through and leaves the earlier sections already
   * built.
   */
  int parseHomeData(JSONObject object) throws JSONException {
    int code = object.getInt("code");

    if (code == 200) {
        String topBanner = object.getJSONObject("datas").getString("top_banner");
        ArrayList<AdvertList> adverts = AdvertList.newInstanceList(topBanner);
	if (adverts != null && adverts.size() > 0) {
		// The banner work is posted to the main looper, so it runs on the UI thread even when
		// parsing happens on a network callback thread.
		Handler hd = new Handler(getActivity().getMainLooper());
		hd.post(new RowsRefreshRunnable(this,adverts));
	}
	

	String nav = object.getJSONObject("datas").getString("nav");
        final JSONArray jsonNav = new JSONArray(nav);
        navList = new ArrayList<Map<String,String>>();
        for (int i = 0; i < jsonNav.length(); i++){
             JSONObject json = jsonNav.getJSONObject(i);
             Map<String, String> adMap = new HashMap<String, String>();
             adMap.put("nav_title", json.getString("nav_title"));
             adMap.put("nav_type", json.getString("nav_type"));
             adMap.put("nav_link", json.getString("nav_link"));
             adMap.put("nav_img", json.getString("nav_img"));
             navList.add(adMap);
    	
        }
        // The nav array must have at least four entries, because setupNavigation reads indices 0
        // to 3.
        setupNavigation(navList);

       JSONArray jsonChannel = object.getJSONObject("datas").getJSONArray("index_channel");
       Intent channelIntent = new Intent();
       // This action string must match the filter in registerChannelReceiver. The channel array
       // travels as a string extra, not as a JSON object.
       channelIntent.setAction("com.android.broadcast.RECEIVER_ACTION");
       Bundle channelData = new Bundle();
       channelData.putString("index_channel", jsonChannel.toString());
       channelIntent.putExtras(channelData);
       LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(channelIntent);

       JSONArray indexListArray = object.getJSONObject("datas").getJSONArray("index_list");
       // Clearing first means the second parse, with cached data first and network data second,
       // replaces the rows instead of adding a second copy.
       wapColumnLayout.removeAllViews();
       for (int i = 0; i < indexListArray.length(); i++){
          JSONObject indexItem = indexListArray.getJSONObject(i);
          JSONArray codeInfo;
          String isTitleShow; // whether show title
          String titleImage; // title image address

          String  widthVal; //get width value
          String  heightVal; //get height value
          String  wapColumn;
          String  nameVal;
          int realWidth;
          int realHeight;
	  isTitleShow = indexItem.optString("is_title_show");

	  // Entries whose is_title_show is neither "1" nor "0", including a missing key, are skipped
	  // entirely.
	  if(isTitleShow.equals("1") || isTitleShow.equals("0")){
	    wapColumn = indexItem.optString("wap_column");
            codeInfo = indexItem.getJSONArray("code_info");
            nameVal = indexItem.optString("wap_name");
            titleImage = indexItem.optString("title_img");
            widthVal = indexItem.optString("image_width");
            // parseInt throws NumberFormatException on an empty or non-numeric value. That
            // exception leaves parseHomeData, and the catch in onCreateView handles it for the
            // cached path.
            realWidth = Integer.parseInt(widthVal);
            heightVal = indexItem.optString("image_height");
            realHeight = Integer.parseInt(heightVal);
	   // The wap_name checks come first and run without a network check. After that, wap_column
	   // "1" gives one image per row, "2" gives a two-image row and "0" gives a horizontal list,
	   // each only when online. Any other value adds nothing.
	   if(nameVal.equals("新版块特殊楼层宽高自定义")){
	         addIndexAdverts(codeInfo);
           } else if(nameVal.equals("热点搜索词")){
                addSearchTags(codeInfo, titleImage);
           } else if(wapColumn.equals("1")){
	        if(NetworkUtil.isNetworkAvailable(getActivity())){
	    	   if(!titleImage.equals("")){ // if title not empty
    		     // adHeight, not realHeight, is passed as imageHeight, so the title strip height
    		     // comes from the screen size.
    		     addTitledAdvertRows(codeInfo, realHeight, titleImage, realWidth, adHeight);
		   } else {
                   addImageRowFromJson(codeInfo, realHeight);
		 }
	       }
	      } else if(wapColumn.equals("2")){
	        if(NetworkUtil.isNetworkAvailable(getActivity())){
                  if(!titleImage.equals("")){
                    addTitledDoubleRow(codeInfo, realHeight, titleImage, realWidth, adHeight);
                    } else {
                       addDoubleImageRow(codeInfo, realHeight);
                      }
		}
              }	else if(wapColumn.equals("0")){
		if(NetworkUtil.isNetworkAvailable(getActivity())){
                    addHorizontalList(codeInfo, realHeight);	
		  }
		}
	    }
	   }
       
	   JSONArray favoriteGoodsList = object.getJSONObject("datas").getJSONArray("favorite_goods_list");
	   // removeAllViews also detaches the reused loadMoreView, so it can be added again at the end
	   // without already having a parent.
	   favoriteGoodsLayout.removeAllViews();
	   List<Map<String, Map<String, String>>> goodsList;
	   Map<String, Map<String, String>> goodsMap;
	   Map<String,String> itemMap;
	   View goodsRow;

           goodsList=new ArrayList<Map<String, Map<String, String>>>();
           goodsMap=new HashMap<String, Map<String, String>>();

           // goods are paired two per row: "f" left, "s" right
           for(int i=0; i<favoriteGoodsList.length(); i++){

	       itemMap=new HashMap<String,String>();
           JSONObject gson = favoriteGoodsList.getJSONObject(i);
           itemMap.put("goods_id",gson.getString("goods_id"));
           itemMap.put("goods_name", gson.getString("goods_name"));
           itemMap.put("goods_price", gson.getString("goods_price"));
           itemMap.put("goods_image", gson.getString("goods_image"));
          
            // Even indices fill "f" and odd indices fill "s" and close the row. For example, five
            // goods give rows (0,1), (2,3) and a final map holding only 4 under "f", which the
            // check after the loop adds. The result is always n/2 rows, rounded up.
            if(i%2==0){
                goodsMap.put("f", itemMap);
            } else {
                    goodsMap.put("s",itemMap);
                    goodsList.add(goodsMap);
                    goodsMap=new HashMap<String, Map<String, String>>();
            }
        }
        if(goodsMap.containsKey("f")){
            goodsList.add(goodsMap);
        }
      
        for(int j=0; j<goodsList.size(); j++){
                goodsRow=createGoodsItem(goodsList.get(j));
                favoriteGoodsLayout.addView(goodsRow);
        }

        // The load-more footer always ends up as the last child, below every goods row.
        favoriteGoodsLayout.addView(loadMoreView);

        // Sent to the static handler, so it reaches whichever instance last ran initViews.
        uiHandler.sendEmptyMessage(1);
    }
      return code;
  }

    /**
     * Builds and runs the home request; the response is handled by ListLoadCallback.
     */
    public void loadHomeData(){

	    HttpManager.createHttpRequestBuilder().url("http://www.shop.example/mobile/index.php?act=index&version=4.0").addParam("version", "5.0").build().execute(new ListLoadCallback(this));

    }

    /**
     * The view tree is built only while rootView is null. Later calls return the same tree, which
     * keeps its state, and the receiver is registered only once. The cached JSON is parsed before
     * lazyLoad so saved content shows before the network responds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fargment_one, container, false);

            Bundle args = getArguments();
            if (args != null) {
              fragmentIndex = args.getInt("fragment_index");
                }
            viewCreated = true;

	   
	    adPager = (ViewPager) rootView.findViewById(R.id.homeacpage);
            pointLayout = (LinearLayout) rootView.findViewById(R.id.home_ll_point);
            indexListLayout = (LinearLayout) rootView.findViewById(R.id.index_list);
            wapColumnLayout = (LinearLayout) rootView.findViewById(R.id.new_wap_column_id);
            favoriteGoodsLayout=(LinearLayout) rootView.findViewById(R.id.cainixihuan_layout);

            scrollView = (PullableScrollView) rootView.findViewById(R.id.ac_parent_scroll);
            refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
            refreshLayout.setOnRefreshListener(this);

            initViews(rootView);
            initBottomButtons();

          String json = app.getPreference("home_info");

          // An empty or missing cache skips parsing. A corrupt cache is caught and logged, and the
          // screen stays blank until the network data arrives.
          if(!TextUtils.isEmpty(json)){
              try{
            	  
                  parseHomeData(new JSONObject(json));

              }catch (Exception e){
                  e.printStackTrace();
                  }

              }
            lazyLoad();
            registerChannelReceiver();

        }
      // A retained rootView may still be attached to the container from an earlier call. It is
      // removed first, because a view can only have one parent.
      ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Runs only once the view exists, the fragment is visible and no load has been done yet.
     * dataLoaded is set right after the request is issued, whatever its outcome, so later
     * visibility changes do not request again. The offline toast is only a notice.
     */
    @Override
    protected void lazyLoad() {
        if (!viewCreated || !isVisible || dataLoaded) {
            return;
        }
        loadHomeData();
        dataLoaded = true;
        
        if(!NetworkUtil.isNetworkAvailable(getActivity())){
            showToast("网络不可用");
       }
    }

    /**
     * Wires the marquee and the three entry layouts to this fragment's onClick. It must run after
     * rootView is inflated.
     */
    private void initBottomButtons(){
        postFreeAuthLayout = (LinearLayout) rootView.findViewById(R.id.ll_PostFreeAuth);
        joinMerchantsLayout = (LinearLayout) rootView.findViewById(R.id.ll_JoinMerchants);
        publishLayout = (LinearLayout) rootView.findViewById(R.id.ll_Publish);
        MarqueeView marqueeView = (MarqueeView) rootView.findViewById(R.id.homepage_marqueeview);
        String str="示例商城面向全国招商加盟，咨询电话：400-000-0000";
        marqueeView.showText(str);
        marqueeView.setOnClickListener(this);
        postFreeAuthLayout.setOnClickListener(this);
        joinMerchantsLayout.setOnClickListener(this);
        publishLayout.setOnClickListener(this);
    }

	/**
	 * Dispatches on view id. Only the certification entry needs a login, and TextUtils.isEmpty
	 * treats a null key the same as an empty one. The two web entries open WebCommonActivity with
	 * a url and title bundle, and the marquee opens a dialog offering to call.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ll_PostFreeAuth:
                if(!TextUtils.isEmpty(app.getLoginKey())) {
                    intent = new Intent(getActivity(), EnterpriseCertificationActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtils.showToast(getActivity(),"请登录");
                }
                break;

            case R.id.ll_JoinMerchants:
                intent = new Intent(getActivity(), WebCommonActivity.class);
                bundle = new Bundle();
                bundle.putString("url", "http://www.shop.example/wap/tmpl/join_shop.html?app_tag=1");
                bundle.putString("title", "招商加盟");
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.ll_Publish:
                intent = new Intent(getActivity(), WebCommonActivity.class);
                bundle = new Bundle();
                bundle.putString("url", "http://www.shop.example/wap/tmpl/need_release.html?app_tag=1");
                bundle.putString("title", "需求发布");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.homepage_marqueeview:
                new AlertDialogBuilder(getActivity()).create().setMessage("400-000-0000")
                        .setPositiveButton("呼叫", new CallPhoneClickListener(this))
                        .setNegativeButton("取消", new EmptyClickListener(this)).show();
                break;
            default:
                break;
        }
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app with the matching action
     * reach the receiver.
     */
    private void registerChannelReceiver() {
        channelReceiver = new IndexChannelReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.broadcast.RECEIVER_ACTION");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(channelReceiver, filter);
    }

    private void unregisterChannelReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(channelReceiver);
    }

    /**
     * Unregisters the receiver and stops the banner timer. The static handler's pending messages
     * are dropped and the handler is replaced only while it is still this instance's own, so a
     * newer instance's handler is left alone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterChannelReceiver();
        if (adTimer != null){
            adTimer.cancel();
            adTimer = null;
        }
        if (ownHandler != null && uiHandler == ownHandler){
            uiHandler.removeCallbacksAndMessages(null);
            // A no-argument Handler binds to the calling thread's looper. onDestroy runs on the
            // main thread, so that is the main looper.
            uiHandler = new Handler();
        }
        ownHandler = null;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A zero delay still goes through the message queue, so the refresh work runs after this
        // listener callback returns.
        new LayoutRefreshHandler(this,pullToRefreshLayout).sendEmptyMessageDelayed(0, 0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        // Reports that loading finished straight away with result 0; no further page is fetched
        // from here.
        pullToRefreshLayout.loadMoreFinish(0);
    }

}
