/*
 * Builds a full-window dialog showing one goods item's image, name and price, with a back control
 * and a view that opens the detail screen. All state lives in static fields. createDialog inflates
 * the layout and fills those fields. showGoodsDialog shows the dialog and wires both click
 * listeners through the same fields. GoodsDetailClickListener then reads the stored context and
 * goods id.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.talranor.android.R;

public class GoodsShakeDialog extends Activity {

	/**
	 * Read by GoodsDetailClickListener to start the detail activity; it holds the context of the
	 * most recently created dialog.
	 */
	static Context context;
	static String goodsId;

	private static DisplayImageOptions displayOptions;
	private static ImageLoader imageLoader;

	private static TextView backView;
	private static ImageView goodsImageView;
	private static TextView goodsNameView;
	private static TextView goodsPriceView;
	private static TextView checkDetailView;

	public static Dialog createDialog(Context context, String goodsName, String goodsImageUrl, String goodsPrice, String goodsId) {

		GoodsShakeDialog.context = context;
		GoodsShakeDialog.goodsId = goodsId;

		// The loading, empty-URI and failure cases all show the same default goods image, and
		// loaded images are cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240).showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true).build();
		imageLoader = ImageLoader.getInstance();

		final View viewDialog = LayoutInflater.from(context).inflate(R.layout.shake_pop, null);

		backView = (TextView) viewDialog.findViewById(R.id.yaoyiyao_back);
		goodsImageView = (ImageView) viewDialog.findViewById(R.id.image_yaoyiyao);
		imageLoader.displayImage(goodsImageUrl, goodsImageView, displayOptions);
		goodsNameView = (TextView) viewDialog.findViewById(R.id.yaoyiyao_goodsname);
		goodsNameView.setText(goodsName);
		goodsPriceView = (TextView) viewDialog.findViewById(R.id.yaoyiyao_goodsprice);
		// The price string is shown unformatted after a currency sign; for example, "9.90"
		// displays as ￥9.90.
		goodsPriceView.setText("￥" + goodsPrice);
		checkDetailView = (TextView) viewDialog.findViewById(R.id.yaoyiyao_chakan);

		Dialog dialog = new Dialog(context, R.style.MyProgressDialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		// The layout fills the dialog window.
		dialog.setContentView(viewDialog, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Drop the static references once this dialog goes away, unless a newer dialog owns them.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// This is an identity check. A later createDialog call replaces backView with its
				// own view, so when the older dialog is dismissed the newer dialog's state stays
				// intact.
				if (backView == viewDialog.findViewById(R.id.yaoyiyao_back)) {
					GoodsShakeDialog.context = null;
					GoodsShakeDialog.goodsId = null;
					backView = null;
					goodsImageView = null;
					goodsNameView = null;
					goodsPriceView = null;
					checkDetailView = null;
				}
			}
		});

		return dialog;
	}

	public static Dialog showGoodsDialog(Context context, String goodsName, String goodsImageUrl, String goodsPrice, String goodsId) {
		Dialog dialog = createDialog(context, goodsName, goodsImageUrl, goodsPrice, goodsId);
		dialog.show();
		// Listeners are attached through the static fields that createDialog just set. They reach
		// this dialog's views only if no other createDialog call runs in between.
		backView.setOnClickListener(new DismissClickListener(dialog));
		checkDetailView.setOnClickListener(new GoodsDetailClickListener());
		return dialog;
	}
}
