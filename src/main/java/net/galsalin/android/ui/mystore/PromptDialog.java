/*
 * Builds and shows a two-button dialog whose state lives in static fields. showDialog stores the
 * URL, and createDialog stores the context and both button views. GoHomeClickListener and
 * OpenWebClickListener later read context and webUrl back from these statics. Because the fields
 * are shared, each new dialog overwrites what an earlier one stored, and the listeners act on the
 * latest values.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.talranor.android.R;

public class PromptDialog extends Activity{
	static Context context;
	private static TextView okButton, cancelButton;
	static String webUrl;

	public static Dialog createDialog(Context context, String title, String message, String url) {
		PromptDialog.context=context;
		LayoutInflater inflater = LayoutInflater.from(context);
		// 得到加载view
		final View v = inflater.inflate(R.layout.dialog, null);
		//初始化控件
		TextView titleTxt = (TextView) v.findViewById(R.id.dialog_title);
		TextView msgTxt = (TextView) v.findViewById(R.id.dialog_msg);

		okButton = (TextView) v.findViewById(R.id.dialog_ok);
		okButton.setText("知道了");

		cancelButton = (TextView) v.findViewById(R.id.dialog_canc);
		cancelButton.setText("查看活动");

		titleTxt.setText(title);
		msgTxt.setText(message);
		

		Dialog loadingDialog = new Dialog(context, R.style.MyProgressDialog);
		// The back key can dismiss the dialog, but a touch outside it does not.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局

		return loadingDialog;

	}
	
	public static Dialog showDialog(Context context, String title, String message, String url){
		webUrl=url;
		Dialog dialog=createDialog(context, title, message, url);
		dialog.show();
		
		// okButton and cancelButton now point at the views that createDialog just inflated, so
		// these listeners attach to this dialog's buttons.
		okButton.setOnClickListener(new GoHomeClickListener());
		cancelButton.setOnClickListener(new OpenWebClickListener());
		
		return dialog;
	}


}
