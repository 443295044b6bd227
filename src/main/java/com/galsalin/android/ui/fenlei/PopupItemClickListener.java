/*
 * Click handler for one item in a FenqiDialog list. It closes the dialog, then reports the
 * dialog's periods value together with this item's TextView text to the dialog's listener, if one
 * is set.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;
import android.widget.TextView;

/**
 * 分期付款立即购买Dialog 分期商品列表item点击监听器
 * 作用：记录所点击项的期数及每期的价钱，并传给回调对象
 * 
 */
 class PopupItemClickListener implements View.OnClickListener {

	final FenqiDialog dialog;
	final TextView textView;

	PopupItemClickListener(FenqiDialog dialog, TextView textView) {
		this.dialog = dialog;
		this.textView = textView;

	}

	@Override
	public void onClick(View v) {
		// 关闭Dialog
		dialog.dismiss();
		// 设置回调
		if (dialog.listener != null) {
			// periods becomes text through String.valueOf; for example, periods 12 reaches
			// onSelected as "12", followed by the item's displayed text.
			dialog.listener.onSelected(String.valueOf(dialog.periods), textView
					.getText().toString());
		}
	}
}
