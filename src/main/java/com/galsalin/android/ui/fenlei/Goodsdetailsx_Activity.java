/*
 * Shows one product's detail screen as two stacked fragments under a title bar, and holds the
 * network and sharing actions that its click listeners can call. onCreate reads the goods_id
 * extra, caches the application object, and then builds the views. addFavorite and addToCart both
 * read the login key through that cached app, so they work only after onCreate has run. share sets
 * up one social share controller with content for each platform, all pointing at one product page,
 * and then opens the share panel.
 */
package com.galsalin.android.ui.fenlei;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWebPage;
import com.umeng.socialize.media.WeiXinShareContent;
import com.umeng.socialize.sso.UMWXHandler;

import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;

public class Goodsdetailsx_Activity extends FragmentActivity {
    /**
     * Top fragment, added into the R.id.first container; bottomFragment goes into R.id.second.
     */
    GoodsDetailFragment headerFragment;
    GoodsInformationFragment bottomFragment;

    View backView;
    View cartView;

    View favoriteView;
    View shareView;

    View addToCartView;
    View buyView;

    MyApp app;
    Dialog progressDialog;
    /**
     * Product id taken from the launching intent in onCreate.
     */
    String goodsId;
    /**
     * Looks up each control in the inflated layout, so it must run after setContentView. Every
     * click listener gets this activity as its only argument. Both fragments are added in one
     * transaction, so they appear together once it is committed.
     */
    private void initViews() {
        backView = findViewById(R.id.ss_title_back);
        backView.setOnClickListener(new BackClickListener(this));

        cartView = findViewById(R.id.ss_title_cartgouwu);
        cartView.setOnClickListener(new CartClickListener(this));

        favoriteView = findViewById(R.id.layout_shouchaq);
        favoriteView.setOnClickListener(new ReloadClickListener(this));

        shareView = findViewById(R.id.fenxiang_layoutgoodsid);
        shareView.setOnClickListener(new ShareClickListener(this));

        addToCartView = findViewById(R.id.layout2_cart_jiaru);
        addToCartView.setOnClickListener(new AddToCartClickListener(this));

        buyView = findViewById(R.id.layout3_laijimai_layout);
        buyView.setOnClickListener(new BuyNowClickListener2(this));

        FragmentManager manager = getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();

        headerFragment = new GoodsDetailFragment();
        bottomFragment = new GoodsInformationFragment();

        transaction.add(R.id.first, headerFragment)
                .add(R.id.second, bottomFragment)
                .commit();
    }
    /**
     * Every platform's content points at the same page, targeturl, built from store_id and
     * goods_id; for example, store 3 and goods 42 give a url ending in ?store_id=3&goods_id=42.
     * The caption, name plus the share suffix, is reused for the general, WeChat, Moments, QZone
     * and Sina content, and only the Sina text also appends the raw url. upic is wrapped in a
     * fresh UMImage for each platform.
     */
    public void share(Activity activity,String name,String upic,String store_id,String goods_id) {
        String targeturl="http://www.shop.example/wap/tmpl/product_detail.html?store_id="+store_id+"&goods_id="+goods_id;
        final UMSocialService mController =UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
        mController.setShareContent(name+"(分享自@示例商城)");

        UMWebPage webPage =new UMWebPage(targeturl);
        mController.setShareMedia(webPage);
        // Removes these five platforms from the share panel, so only the ones set up below are
        // offered.
        mController.getConfig().removePlatform( SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN,SHARE_MEDIA.EMAIL,SHARE_MEDIA.SMS,SHARE_MEDIA.TENCENT);



        //微信
        String WXappId = "YOUR_WECHAT_APP_ID";
        //参数1为当前Activity，参数2为开发者在微信开放平台注册的appId
        UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(activity,WXappId,targeturl);
        UMImage image = new UMImage(activity,upic);

        WeiXinShareContent weixinContent = new WeiXinShareContent(image);

        // The WeChat title is a fixed slogan, while the message body carries the product name.
        wxHandler.setWXTitle("没货店也能开店");
        weixinContent.setShareContent(name+"(分享自@示例商城)");

        weixinContent.setTargetUrl(targeturl);
        mController.setShareMedia(weixinContent);

        //微信朋友圈
        //添加微信朋友圈
        //参数1为当前Activity，参数2为用户微信AppId
        UMWXHandler wxCirclehandler = mController.getConfig().supportWXCirclePlatform(activity,WXappId, targeturl);

        CircleShareContent circleMedia = new CircleShareContent(new UMImage(activity,upic));

        // Moments uses the product caption as its title, unlike the fixed WeChat title above.
        wxCirclehandler.setCircleTitle(name+"(分享自@示例商城)");
        circleMedia.setShareContent(name+"(分享自@示例商城)");

        circleMedia.setTargetUrl(targeturl);
        mController.setShareMedia(circleMedia);

        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareImage(new UMImage(activity,upic));
        qzone.setTargetUrl(targeturl);
        qzone.setShareContent(name+"(分享自@示例商城)");
        mController.setShareMedia(qzone);
        //新浪微博
        SinaShareContent sina = new SinaShareContent();
        sina.setShareImage(new UMImage(activity,upic));
        sina.setShareContent(name+"(分享自@示例商城) 小伙伴们快点进来吧:"+targeturl);
        mController.setShareMedia(sina);

        // The listener is registered before openShare, so the result of this share reaches
        // ShareResultListener.
        mController.registerListener(new ShareResultListener(this));
        mController.openShare(activity, false);
    }

    /**
     * Adds the product to the user's favorites. It sends goods_id and the login key from app
     * through HttpHelper, and the reply goes to a FavoriteResponseListener bound to this activity.
     */
    public void addFavorite(String goodsId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("goods_id", goodsId);
        params.put("key", app.getLoginKey());
        HttpHelper
                .sendRequest("https://www.shop.example/mobile/index.php?act=member_favorites&op=favorites_add", params,
                        new FavoriteResponseListener(this));
    }

    /**
     * Uses the same request pattern as addFavorite but targets the cart endpoint. quantity is
     * passed through as the string given, for example "1".
     */
    public void addToCart(String goodsId, String quantity) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("goods_id", goodsId);
        params.put("key", app.getLoginKey());
        params.put("quantity", quantity);
        HttpHelper.sendRequest("http://www.shop.example/mobile/index.php?act=member_cart&op=cart_add", params,
                new AddToCartResponseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.goodsdetailsx_activity);
        // Expects the launching intent to carry goods_id as a string extra. The toString call on
        // the next line dereferences it, so a missing extra throws before any view is wired.
        goodsId = getIntent().getStringExtra("goods_id");

        // Writes the same id back under the same key, so the extra keeps the same string.
        getIntent().putExtra("goods_id", goodsId.toString());

        // Cached before initViews, so requests started from the listeners can read the login key.
        app = (MyApp) getApplication();

        initViews();
    }
}
