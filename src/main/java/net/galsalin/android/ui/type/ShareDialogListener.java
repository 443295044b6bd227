/*
 * On each click builds a new share sheet anchored to the screen bottom at full display width. It
 * offers four targets, QQ Zone, WeChat, WeChat Moments and Sina Weibo. Each target's listener is
 * given this listener, which carries the title and share link taken from the discount response.
 */
package net.galsalin.android.ui.type;

import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import net.talranor.android.R;

// 打开分享对话框的监听器
class ShareDialogListener implements android.view.View.OnClickListener {
	final BuyStep1Callback owner;
	final String title;
	final String shareUrl;

	ShareDialogListener(BuyStep1Callback buyStep1Callback,
			String title_share_zhi, String share_url) {
		owner = buyStep1Callback;
		title = title_share_zhi;
		shareUrl = share_url;
	}

	@Override
	public void onClick(View arg0) {

		final Dialog dialog = new Dialog(owner.activity);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.fenxiang_zidingyi);

		// The window attributes can only be read after setContentView, and the width change
		// applies only once setAttributes is called.
		Window dialogWindow = dialog.getWindow();

		Display d = owner.activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高

		WindowManager.LayoutParams p = dialogWindow

		.getAttributes(); // 获取对话框当前的参数值

		p.width = d.getWidth(); // 宽度设置为全屏

		dialogWindow.setGravity(Gravity.BOTTOM);

		dialogWindow.setAttributes(p);

		// Tapping outside closes the sheet and leaves the discount dialog underneath.
		dialog.setCanceledOnTouchOutside(true);
		// QQ空间分享
		View qzone_zd = dialog
				.findViewById(R.id.qqkongjian_zd);
		qzone_zd.setOnClickListener(new QZoneShareClickListener(this));

		// 微信分享
		View wex_zd = dialog
				.findViewById(R.id.weixin_zd);
		wex_zd.setOnClickListener(new WeixinShareClickListener(this));

		// 朋友圈分享
		View wex_circle_zd = dialog
				.findViewById(R.id.pengyouquan_zd);
		wex_circle_zd
				.setOnClickListener(new WeixinCircleShareClickListener(this));

		// 新浪微博
		View sina_zd = dialog
				.findViewById(R.id.xinlang_zd);
		sina_zd.setOnClickListener(new SinaShareClickListener(this));
		dialog.show();
	}
}
