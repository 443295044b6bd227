/*
 * An AlertDialog that holds a layout id and a message, then inflates that layout in onCreate and
 * writes the message into its tips_loading_msg view.
 */
package net.galsalin.android.ui.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import net.talranor.android.R;

/**
 * <p>加载提示对话框</p>
 */
public class LoadingDialog extends AlertDialog{

  //显示加载信息的文本视图
  private TextView tipsView;
  //布局资源
  private int layoutRes;
  //显示信息
  private String message = null;

  public LoadingDialog(
      Context context,
      int layoutRes,
      String message) {
    super(context);
    this.layoutRes = layoutRes;
    this.message = message;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    // The layout must contain a TextView with id tips_loading_msg, or setText below fails on null.
    setContentView(layoutRes);
    tipsView = (TextView) this.findViewById(R.id.tips_loading_msg);
    tipsView.setText(message);
  }
}
