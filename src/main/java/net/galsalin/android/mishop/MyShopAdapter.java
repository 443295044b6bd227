/*
 * Binds a list of ShopDetail records to the rows of the my-shop list and supports two item
 * actions. One takes goods offline through a background request; the other shares them through the
 * Umeng social panel. Each row gets three click targets wired to GoodsDetailClickListener,
 * OfflineClickListener and StoreActionClickListener, all holding this adapter. The adapter's
 * progress dialog is shown by message 3 to MyShopHandler2 when an offline request starts, and
 * dismissed by message 1 or 2. Images load through the shared Universal Image Loader instance with
 * one set of display options.
 */
package net.galsalin.android.mishop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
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

import java.util.List;

import net.talranor.android.R;

public class MyShopAdapter extends BaseAdapter{
	/**
	 * activity and progressDialog are package-visible because GoodsDetailClickListener and
	 * MyShopHandler2 read them directly.
	 */
	Activity activity;
	OnStateClickListener listener;

	ProgressDialog progressDialog;
	private LayoutInflater inflater;
	/**
	 * Overwritten on every getView call, so it only holds the holder of the row currently being
	 * bound.
	 */
	private ShopViewHolder holder;
	private List<ShopDetail> items;
	/**
	 * Member key appended to the offline request URL.
	 */
	private String key;
	DisplayImageOptions imageOptions;
	ImageLoader imageLoader;
	Handler handler;
	public MyShopAdapter(Activity activity,List<ShopDetail> items,String key){
		this.activity=activity;
		this.inflater=LayoutInflater.from(activity);
		this.items=items;
		this.key = key;
		// One placeholder image covers loading, an empty URI and failure; loaded images are cached
		// both in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_goods_image_240)
		.showImageForEmptyUri(R.drawable.default_goods_image_240)
		.showImageOnFail(R.drawable.default_goods_image_240) 
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
		imageLoader = ImageLoader.getInstance();
		// ProgressDialog.show both creates and displays the dialog, so it is dismissed at once;
		// the instance remains for later show() calls from the handler.
		progressDialog = ProgressDialog.show(
				this.activity, "提示", "操作正在努力的处理中！~~");
		progressDialog.dismiss();
		// A Handler built without a Looper binds to the constructing thread's looper, so the
		// adapter must be created on the UI thread for the dialog calls to run there.
		handler = new MyShopHandler2(this);
	}
	/**
	 * 更改商品狀態
	 * @param commonId
	 * @param state
	 * @param position
	 */
	final void updateGoodsState(final String commonId ,final String state, final int position){
		// Builds the op=outofstock request from the member key and commonId; the request itself
		// runs in UpdateGoodsStateRunnable on a new thread.
		final String url = "http://www.shop.example/mobile/index.php?act=mishop_mine&op=outofstock&key="+key+"&commonid="+commonId;
		// Only the op and commonid part is logged, not the key.
		Log.e("url", "op=outofstock&commonid="+commonId);
		// Message 3 shows the progress dialog before the thread starts; it stays up until message
		// 1 or 2 reaches MyShopHandler2.
		handler.sendEmptyMessage(3);
		new Thread(new UpdateGoodsStateRunnable(this,url)).start();
	}
	
	public void shareGoods(Activity activity,String goodsName,String imgUrl,String goodsId,String mishopId)
	{
		// One product page URL is used by every platform below: store_id takes goodsId and
		// goods_id takes mishopId.
		final String url = "http://www.shop.example/wap/tmpl/product_detail.html?store_id="+goodsId+"&goods_id="+mishopId;
		// Gets the Umeng social service for the "com.umeng.share" descriptor; all content below is
		// set on it before the share panel opens.
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		// 设置分享的内容
		mController.setShareContent(goodsName+"(分享自@示例小店)");
		mController.setShareMedia(new UMWebPage(url));
		// 移除人人、豆瓣、邮件、短信、腾讯微博
		mController.getConfig().removePlatform( SHARE_MEDIA.RENREN,  SHARE_MEDIA.DOUBAN,SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS,SHARE_MEDIA.TENCENT);

		// 微信
		UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(activity, "YOUR_WX_APP_ID", url);

		// Each platform gets its own content object with the goods image, text and target URL, all
		// registered on the same controller through setShareMedia.
		UMImage wxImg = new UMImage(activity, imgUrl);
		WeiXinShareContent weixinContent = new WeiXinShareContent(wxImg);
		wxHandler.setWXTitle("没货店也能开店");
		weixinContent.setShareContent(goodsName+"(分享自@示例小店)");
		weixinContent.setTargetUrl(url);
		mController.setShareMedia(weixinContent);

		// 微信朋友圈
		UMWXHandler circleHandler = mController.getConfig().supportWXCirclePlatform(activity, "YOUR_WX_APP_ID", url);
		CircleShareContent circleMedia = new CircleShareContent (new UMImage(activity, imgUrl));
		circleHandler.setCircleTitle(goodsName+"(分享自@示例小店)");
		circleMedia.setShareContent(goodsName+"(分享自@示例小店)");
		circleMedia.setTargetUrl(url);
		mController.setShareMedia(circleMedia);

		// QQ空间
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareImage(new UMImage(activity, imgUrl));
		qzone.setTargetUrl(url);
		qzone.setShareContent(goodsName+"(分享自@示例小店)");
		mController.setShareMedia(qzone);
		
		// Sina content sets no target URL, so the page link is appended to the share text itself.
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setShareImage(new UMImage(activity, imgUrl));
		sinaContent.setShareContent(goodsName+"(分享自@示例小店) 小伙伴们快点进来吧:"+url);
		mController.setShareMedia(sinaContent);
		
		// Opens the platform chooser only after every platform's content has been set.
		mController.openShare(activity, false);
	}
	/**
	 * 更改商品狀態回調
	 */
	public void setListener(OnStateClickListener listener)
	{
		this.listener = listener;
	}
	public int getCount() {
		return items.size();
	}
	public Object getItem(int position) {
		return items.get(position);
	}
	public long getItemId(int position) {
		// Row id is just the position, so ids are not stable across list changes.
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows are inflated and their child views looked up once; recycled rows reuse the
		// holder kept in the view tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.myshop_items, null);
			holder = new ShopViewHolder(this);
			holder.logo = (ImageView) convertView.findViewById(R.id.myshop_item_image);            
			holder.name = (TextView) convertView.findViewById(R.id.myshop_item_goodsname);        
			holder.address = (TextView) convertView.findViewById(R.id.myshop_item_saleprice);           
			holder.phone = (TextView) convertView.findViewById(R.id.myshop_item_yongjin);          
			holder.sales = (TextView) convertView.findViewById(R.id.myshop_item_shangjiatime);           
			holder.goodsCount = (TextView) convertView.findViewById(R.id.myshop_item_salenum); 
			holder.score = (TextView) convertView.findViewById(R.id.myshop_item_saleclicknum);  
			holder.goodsLayout = (LinearLayout) convertView.findViewById(R.id.myshop_item_yulan);  
			holder.salesLayout = (LinearLayout) convertView.findViewById(R.id.myshop_item_xiajia);  
			holder.moreLayout = (LinearLayout) convertView.findViewById(R.id.myshop_item_layfenxiang);  
			convertView.setTag(holder);
		} else {
			holder = (ShopViewHolder) convertView.getTag();
		}
		// Listeners are rebuilt on every bind, so a recycled row acts on its current item rather
		// than the one it showed before.
		String mishopId = items.get(position).getProvince();
		String goodsId = items.get(position).getRemark();
		holder.goodsLayout.setOnClickListener(new GoodsDetailClickListener(this, goodsId, mishopId));
		String commonId = items.get(position).getPhone();
		holder.salesLayout.setOnClickListener(new OfflineClickListener(this, commonId, position));
		// The share action takes storeId from getTime, storeName from getAccount, logoUrl from
		// getProvince and goodsName from getRemark.
		String storeId = items.get(position).getTime();
		String storeName = items.get(position).getAccount();
		String logoUrl = items.get(position).getProvince();
		String goodsName = items.get(position).getRemark();
		holder.moreLayout.setOnClickListener(new StoreActionClickListener(this, storeId, storeName, logoUrl, goodsName));
		
		// Displayed values come from these getters: image URL from getAccount, name from getTime,
		// price from getAddress, commission from getArea, the intro line from getIntro, total
		// sales from getBank and clicks from getQq.
		imageLoader.displayImage(items.get(position).getAccount(), holder.logo, imageOptions);
		holder.name.setText(items.get(position).getTime());
		holder.address.setText("￥ "+items.get(position).getAddress());
		holder.phone.setText("佣金:￥ "+items.get(position).getArea());
		holder.sales.setText(items.get(position).getIntro());
		holder.goodsCount.setText("总销售"+items.get(position).getBank()+"件");
		holder.score.setText("点击 "+items.get(position).getQq());
		
		return convertView;
	}
}
