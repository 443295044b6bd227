/*
 * Static factory that wraps the caller's message in a new LoadingDialog using the
 * view_tips_loading layout, and sets its cancel behaviour before returning it.
 */
package net.galsalin.android.mishop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import net.talranor.android.R;
import net.galsalin.android.ui.custom.LoadingDialog;

public class LoadingDialogActivity extends Activity {

	public static Dialog createLoadingDialog(Context context, String msg) {

		LoadingDialog mLoadingDialog = new LoadingDialog(context,
				R.layout.view_tips_loading,msg);
		mLoadingDialog.setCancelable(true);// 可以用“返回键”取消
		mLoadingDialog.setCanceledOnTouchOutside(false);// 点击窗口外不取消
		
		return mLoadingDialog;

	}

}
