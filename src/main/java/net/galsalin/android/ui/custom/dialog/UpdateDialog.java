/*
 * A dialog that prompts for an app update, with a version line, a scrollable detail text, and
 * cancel and confirm areas. The setters only store values. onCreate builds the views from those
 * values on first creation, so the setters must run before the dialog is first shown. The two
 * listeners are attached to the cancel and confirm layouts exactly as given.
 */
package net.galsalin.android.ui.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.talranor.android.R;

/**
 * <p>版本更新提示框</p>
 */
public class UpdateDialog extends Dialog{
	
	private View.OnClickListener cancelListener;
	private View.OnClickListener confirmListener;
	private String version;
	private String detail;
	
	//更新对话框属性
	private LinearLayout confirmLayout;
	private LinearLayout cancelLayout;
	private TextView noteView;
	private TextView detailView;
	
	public UpdateDialog(Context context) {
	  super(context);
  }
	
	/**
	 * <p>设置取消按钮监听器</p>
	 */
	public void setCancelListener(View.OnClickListener cancelListener){
		this.cancelListener = cancelListener;
	}
	
	/**
	 * <p>设置版本号</p>
	 */
	public void setVersion(String version){
		this.version = version;
	}
	
	/**
	 * <p>设置确认按钮监听器</p>
	 */
	public void setConfirmListener(View.OnClickListener confirmListener){
		this.confirmListener = confirmListener;
	}
	
	/**
	 * <p>设置更新详情</p>
	 */
	public void setDetail(String detail){
		this.detail = detail;
	}
	
	@Override
  protected void onCreate(Bundle savedInstanceState){
	  
	  super.onCreate(savedInstanceState);
	  // requestFeature must come before setContentView, or the window rejects it.
	  this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	  this.setContentView(R.layout.app_update_dialog);
	  
	  //获取Layout控件
	  cancelLayout = (LinearLayout) findViewById(R.id.dialog_ll_update_cancel);
	  confirmLayout = (LinearLayout) findViewById(R.id.dialog_ll_update_confirm);
	  noteView = (TextView) findViewById(R.id.dialog_tv_app_version_note);
	  detailView = (TextView) findViewById(R.id.dialog_tv_update_detial);
	  
	  this.setCancelable(true);
	  // Replaces the default window background with a drawable that draws nothing, so only the
	  // layout's own background is visible.
	  this.getWindow().setBackgroundDrawable(new BitmapDrawable());
	  //设置属性
	  noteView.setText("检测到新版本version，是否升级到该版本？".replace(
	        "version", version));
	  detailView.setText(detail);
	  // Lets a long detail text scroll inside its TextView.
	  detailView.setMovementMethod(new ScrollingMovementMethod());
	  // Clicks on these areas run the caller's listeners, set through setCancelListener and
	  // setConfirmListener.
	  cancelLayout.setOnClickListener(cancelListener);
	  confirmLayout.setOnClickListener(confirmListener);
  }
	
}
