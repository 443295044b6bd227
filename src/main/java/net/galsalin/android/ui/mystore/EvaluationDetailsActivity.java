/*
 * Shows one ordered goods item and, depending on the "dowhat" intent extra, either the existing
 * review, a review form, the shared photos, or a photo-sharing form. onCreate finds the shared
 * views and calls updateViewsForStatus, which switches the four content areas and wires the form
 * buttons for the current status. Photos chosen through btnClick and onActivityResult fill one of
 * five slots and are kept as Base64 JPEG text in imgs, which uploadImages posts with the login key
 * and review id. submitEvaluation posts the rating form instead, and both requests hand this
 * activity to their HttpHelper callback.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.type.AppManager;

public class EvaluationDetailsActivity extends Activity {

	private ImageView goodsImageView;
	private TextView goodsNameView;
	private LinearLayout evaluatedLayout;
	private LinearLayout unevaluatedLayout;
	private LinearLayout imagesLayout;
	private LinearLayout showOrderLayout;
	private RatingBar goodsRating;
	/**
	 * These three ratings, like submitButton and goodsdetilsdesctext, are only looked up in the
	 * unevaluated branch of updateViewsForStatus, so they stay null until that branch has run.
	 */
	RatingBar fuwuRating,fahuoRating,miaosuRating;
	TextView pingjiaText,shaidanText;
	EditText goodsdetilsdesctext;
	private Button submitButton;
	private Button showOrderButton;
	private TextView commentText;
	/**
	 * Holds the "dowhat" extra; updateViewsForStatus calls equals on it, so it must be non-null
	 * before that call.
	 */
	String 	status;
	private String goods_imgurl,goods_name;
	private HorizontalScrollView imageScroll;
	/**
	 * Every picked file is appended here, including repeat picks for the same slot, while imgs
	 * keeps only the latest picture per slot.
	 */
	private ArrayList<File> images = new ArrayList<File>();
	 DisplayImageOptions options;
	 ImageLoader imageLoader ;
	 /**
	  * Keys are slot indexes 0 to 4; putting a slot again replaces its earlier picture, so at most
	  * five entries reach uploadImages.
	  */
	 Map<Integer,String> imgs=new HashMap<Integer,String>();
	 private Bitmap bitmap;
	 Uri photoUri;
	 /**
	  * Written by btnClick and read by onActivityResult to choose the slot the returned picture
	  * fills.
	  */
	 private int currentImageIndx=0; //取到哪一张图片
	 private MyApp app;
	
	/**
	 * Returns 1 when the image already fits. With reqWidth 480 and reqHeight 800, a 1200 by 3200
	 * image gives heightRatio round(4.0)=4 and widthRatio round(2.5)=3, and the smaller value 3 is
	 * returned.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
			// 一定都会大于等于目标的宽和高。
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * The bounds-only pass returns no bitmap but fills outWidth and outHeight; inJustDecodeBounds
	 * must be reset before the second pass or it would again return no bitmap.
	 */
	public static Bitmap decodeSampledBitmap(String pathName) {
		// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		// 调用上面定义的方法计算inSampleSize值
		options.inSampleSize = calculateInSampleSize(options, 480, 800);
		// 使用获取到的inSampleSize值再次解析图片
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName, options);
	}
	
	/**
	 * Each branch sets both tab colours and all four content areas, so calling it again after
	 * status changes fully switches the screen; a status matching none of the four values leaves
	 * the views unchanged.
	 */
	final void updateViewsForStatus() {
		if (status.equals("已评论")) {
			pingjiaText.setTextColor(Color.RED);
			shaidanText.setTextColor(Color.BLACK);
			evaluatedLayout.setVisibility(View.VISIBLE);
			unevaluatedLayout.setVisibility(View.GONE);
			imageScroll.setVisibility(View.GONE);
			showOrderLayout.setVisibility(View.GONE);
			commentText = (TextView)this.findViewById(R.id.pingluntext);
			commentText.setText(this.getIntent().getStringExtra("geval_content"));
			goodsRating = (RatingBar)this.findViewById(R.id.goodsratingbar);
			// geval_scores must be integer text, since Integer.valueOf throws
			// NumberFormatException otherwise.
			goodsRating.setRating(Integer.valueOf(this.getIntent().getStringExtra("geval_scores")));
			}
			if (status.equals("未评论")) {
			unevaluatedLayout.setVisibility(View.VISIBLE);
			evaluatedLayout.setVisibility(View.GONE);
			showOrderLayout.setVisibility(View.GONE);
			imageScroll.setVisibility(View.GONE);
			pingjiaText.setTextColor(Color.RED);
			shaidanText.setTextColor(Color.BLACK);
			miaosuRating = (RatingBar)this.findViewById(R.id.miaosuratingbar);
			fuwuRating = (RatingBar)this.findViewById(R.id.fuwuratingbar);
			fahuoRating = (RatingBar)this.findViewById(R.id.fahuoratingbar);
			submitButton = (Button)this.findViewById(R.id.evaluationpjbtn);
			goodsdetilsdesctext = (EditText)this.findViewById(R.id.descriptiontext);
			submitButton.setOnClickListener(new SubmitEvaluationClickListener(this));
			}
			if (status.equals("已晒单")) {
			shaidanText.setTextColor(Color.RED);
			pingjiaText.setTextColor(Color.BLACK);
			imageScroll.setVisibility(View.VISIBLE);
			unevaluatedLayout.setVisibility(View.GONE);
			evaluatedLayout.setVisibility(View.GONE);
			showOrderLayout.setVisibility(View.GONE);
			// Clearing first keeps repeated calls from adding the same photos twice.
			imagesLayout.removeAllViews();
			String imageString = this.getIntent().getStringExtra("geval_image");
			// geval_image is read as a bracketed list of quoted, backslash-escaped URLs. For
			// ["a\/1.jpg","b.jpg"] the brackets are cut, the comma split gives "a\/1.jpg" and
			// "b.jpg", and each item loses its backslashes and then its surrounding quotes, giving
			// a/1.jpg and b.jpg.
			imageString = imageString.substring(1, this.getIntent().getStringExtra("geval_image").length()-1); 
			if (imageString.contains(",")) { //多张图片
			String [] images = imageString.split(",");
			for (int i=0;i<images.length;i++) {
			imagesLayout.addView(createImageView(images[i].replaceAll("\\\\", "").substring(1, images[i].replaceAll("\\\\", "").length()-1)));
			}
			}else imagesLayout.addView(createImageView(imageString.replaceAll("\\\\", "").substring(1, imageString.replaceAll("\\\\", "").length()-1))); //一张图片
			imagesLayout.invalidate();
			}
			if (status.equals("未晒单")) {
			shaidanText.setTextColor(Color.RED);
			pingjiaText.setTextColor(Color.BLACK);
			showOrderLayout.setVisibility(View.VISIBLE);
			imageScroll.setVisibility(View.GONE);
			unevaluatedLayout.setVisibility(View.GONE);
			evaluatedLayout.setVisibility(View.GONE);
			showOrderButton.setOnClickListener(new ShareEntryClickListener(this));
			}	
	}
	
	/**
	 * Only indexes 0 to 4 have a slot; any other index does nothing. Each case shows the URI in
	 * its ImageView and stores the file behind it, subsampled and compressed, in imgs under the
	 * same index.
	 */
	private void setImageForSlot(Uri photoUri,int indx) {
		switch (indx) {
			case 0:
				((ImageView)this.findViewById(R.id.evaluationimage1)).setImageURI(photoUri);
				imgs.put(indx, encodeBitmapToBase64(getRealPathFromUri(photoUri)));
				break;
			case 1:
				((ImageView)this.findViewById(R.id.evaluationimage2)).setImageURI(photoUri);
				imgs.put(indx, encodeBitmapToBase64(getRealPathFromUri(photoUri)));
				break;
			case 2:
				((ImageView)this.findViewById(R.id.evaluationimage3)).setImageURI(photoUri);
				imgs.put(indx, encodeBitmapToBase64(getRealPathFromUri(photoUri)));
				break;
			case 3:
				((ImageView)this.findViewById(R.id.evaluationimage4)).setImageURI(photoUri);
				imgs.put(indx, encodeBitmapToBase64(getRealPathFromUri(photoUri)));
				break;
			case 4:
				((ImageView)this.findViewById(R.id.evaluationimage5)).setImageURI(photoUri);
				imgs.put(indx, encodeBitmapToBase64(getRealPathFromUri(photoUri)));
				break;
		}
	}
	/**
	 * The order id goes into the query string and the goods id into the parameter names, so both
	 * extras must be present. The goods score is always sent as 5, and the three store ratings as
	 * their integer text.
	 */
	final void submitEvaluation(String deseval, int miaosucredit, int fuwucredit, int fahuocredit) {
		final String url = "https://www.shop.example/mobile/index.php?act=member_evaluate&op=add&order_id="
				+ getIntent().getStringExtra("order_id");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("goods_" + getIntent().getStringExtra("goods_id") + "_score", "5");
		params.put("goods_" + getIntent().getStringExtra("goods_id") + "_comment", deseval);
		params.put("store_desccredit", "" + miaosucredit);
		params.put("store_servicecredit", "" + fuwucredit);
		params.put("store_deliverycredit", "" + fahuocredit);
		params.put("key", this.app.getLoginKey());
		HttpHelper.post(url, params, new EvaluationCommentCallback(this));
	}
	/**
	 * Each imgs entry becomes evaluate_image_<slot>, so slots 0 and 3 send evaluate_image_0 and
	 * evaluate_image_3 without renumbering. The local progress dialog is reachable afterwards only
	 * through the callback.
	 */
	void uploadImages(Map<Integer, String> images) {
		final ProgressDialog loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("上传中...");
		loadingDialog.show();
		HashMap<String, String> params = new HashMap<String, String>();
		
		for (Map.Entry<Integer, String> entry : images.entrySet()) {
			params.put("evaluate_image_" + entry.getKey(), entry.getValue());
		}
		params.put("key", this.app.getLoginKey());
		params.put("geval_id", this.getIntent().getStringExtra("geval_id"));
		final String url = "https://www.shop.example/mobile/index.php?act=member_evaluate&op=add_image_save";
		HttpHelper.post(url, params, new EvaluationShareCallback(this,loadingDialog));
}
	//压缩图片
	public static String encodeBitmapToBase64(String image) {
		Bitmap b = decodeSampledBitmap(image);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 40, baos);
		byte[] bitmapByte = baos.toByteArray();  
	    return Base64.encodeToString(bitmapByte, Base64.DEFAULT);  
	}
	private void openImagePicker() {
		Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
		albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code 8 is the case onActivityResult treats as a gallery pick.
		startActivityForResult(albumIntent, 8);
	}
	
	/**
	 * Each shared photo gets a 160 by 200 pixel view with 5 pixel margins, loaded asynchronously
	 * with the default goods image shown while loading or on failure.
	 */
	private View createImageView(String url) {
		ImageView view = new ImageView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(160, 200);
		params.setMargins(5, 5, 5, 5);
		view.setLayoutParams(params);
		imageLoader.displayImage(url, view,options);
		return view;
	}
	
	/**
	 * Returns the MediaStore data column of the first row, the file path used for File and for
	 * decoding.
	 */
	public String getRealPathFromUri(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
	
	/**
	 * startActivityForResult returns at once and the result arrives later, so setting
	 * currentImageIndx after the call still precedes onActivityResult reading it.
	 */
	public void btnClick(View view) {
		switch (view.getId()) {
			case R.id.evaluationimage1:
				openImagePicker();
				currentImageIndx=0;
				break;
			case R.id.evaluationimage2:
				openImagePicker();
				currentImageIndx=1;
				break;
			case R.id.evaluationimage3:
				openImagePicker();
				currentImageIndx=2;
				break;
			case R.id.evaluationimage4:
				openImagePicker();
				currentImageIndx=3;
				break;
			case R.id.evaluationimage5:
				openImagePicker();
				currentImageIndx=4;
				break;
		}
	}

	public void evdgoBack(View v) {
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without a data Intent are dropped entirely, and super is then not called either.
		if (data != null) {
			Uri imgUri;
			switch (requestCode) {
				case 7:
					bitmap = (Bitmap) data.getExtras().get("data");
					if (data.getData() != null && data.getData() == null && photoUri != null) {
						imgUri = photoUri;
						File imgFile = new File(getRealPathFromUri(imgUri));
						images.add(imgFile);
						setImageForSlot(imgUri,currentImageIndx);
					}
					break;
				case 8:
					imgUri = data.getData();
					File imgFile = new File(getRealPathFromUri(imgUri));
					images.add(imgFile);
					setImageForSlot(imgUri,currentImageIndx);
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.evaluationdetails);
		// 添加Activity到堆栈
		AppManager.getInstance().addActivity(this);
		NetworkChecker networkChecker = new NetworkChecker(this);
		// Without a network none of the fields below are set and the inflated layout is left as
		// is.
		if (networkChecker.isNetworkAvailable()) {
			 options = new DisplayImageOptions.Builder()
			 .showImageOnLoading(R.drawable.default_goods_image_240)
			 .showImageForEmptyUri(R.drawable.default_goods_image_240)
			 .showImageOnFail(R.drawable.default_goods_image_240)
			 .cacheInMemory(true)
			 .bitmapConfig(Bitmap.Config.RGB_565)
			 .cacheOnDisk(true)
			 .build();
             imageLoader = ImageLoader.getInstance();   
			// status and every view below must be in place before updateViewsForStatus runs, since
			// it uses them all.
			status = this.getIntent().getStringExtra("dowhat");
			goods_imgurl = this.getIntent().getStringExtra("goods_image");
			goods_name = this.getIntent().getStringExtra("goods_name");
			app = (MyApp)this.getApplication();			
			goodsImageView = (ImageView)this.findViewById(R.id.evaluationdetailsimage);
			imageLoader.displayImage(goods_imgurl, goodsImageView,options);
			goodsNameView = (TextView)this.findViewById(R.id.evaluationdetailsname);
			goodsNameView.setText(goods_name);
			imageScroll = (HorizontalScrollView)this.findViewById(R.id.evaluationdetilssdimagescroll);			
			pingjiaText = (TextView)this.findViewById(R.id.evaluationpj);
			shaidanText = (TextView)this.findViewById(R.id.evaluationsd);
			showOrderButton = (Button)this.findViewById(R.id.evaluationpsdtn);			
			imagesLayout = (LinearLayout)this.findViewById(R.id.evaluationlayout);
			evaluatedLayout = (LinearLayout)this.findViewById(R.id.evaluationdetilsypjlayout);
			unevaluatedLayout = (LinearLayout)this.findViewById(R.id.evaluationdetilspjlayout);
			showOrderLayout = (LinearLayout)this.findViewById(R.id.evaluationdetilssdjlayout);
			pingjiaText.setOnClickListener(new EvaluateTabClickListener(this));
			shaidanText.setOnClickListener(new ShareTabClickListener(this));
			updateViewsForStatus();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause", "onPause");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("onRestart", "onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("onResume", "onResume");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e("onStart", "onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("onStop", "onStop");
	}
}
