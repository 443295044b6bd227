/*
 * Builds an alert-style dialog with an optional title, an optional message and one or two buttons
 * from a fixed layout. create must be called first: it inflates the layout, hides every part and
 * sets the panel to 85% of the display width. Each setter then fills in text and sets a has-flag.
 * show calls updateViews, which turns those flags into visibility and button backgrounds, and then
 * displays the dialog. Button clicks go through AlertPositiveListener, AlertNegativeListener or
 * AlertDismissListener, and each of these dismisses the shared dialog.
 */
package net.galsalin.android.ui.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.talranor.android.R;

public class AlertDialogBuilder
{

  private Context context;
  /**
   * Package-private so the click listeners can dismiss it. It is null until create.
   */
  Dialog dialog;
  private Display display;
  private LinearLayout root;
  private TextView titleView;
  private TextView messageView;
  private Button negativeButton;
  private Button positiveButton;
  private ImageView divider;

  /**
   * Set by the setters and read only in updateViews. Nothing resets them to false.
   */
  private boolean hasTitle = false;
  private boolean hasMessage = false;
  private boolean hasPositive = false;
  private boolean hasNegative = false;

  public AlertDialogBuilder(Context context)
  {
    this.context = context;
    WindowManager windowManager = (WindowManager) context
        .getSystemService(Context.WINDOW_SERVICE);
    display = windowManager.getDefaultDisplay();
  }

  private void updateViews()
  {
    // With neither a title nor a message, a default title is shown so the dialog is not empty.
    if (!hasTitle && !hasMessage)
    {
      titleView.setText("提示");
      titleView.setVisibility(View.VISIBLE);
    }
    if (hasTitle)
      titleView.setVisibility(View.VISIBLE);
    if (hasMessage)
      messageView.setVisibility(View.VISIBLE);
    // With no buttons set, a default confirm button appears that only dismisses the dialog.
    if (!hasPositive && !hasNegative)
    {
      positiveButton.setText("确定");
      positiveButton.setVisibility(View.VISIBLE);
      positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
      positiveButton.setOnClickListener(new AlertDismissListener(this));
    }
    // With two buttons, the negative one gets the left-shaped background, the positive one the
    // right-shaped background, and the divider is shown.
    if (hasPositive && hasNegative)
    {
      positiveButton.setVisibility(View.VISIBLE);
      positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
      negativeButton.setVisibility(View.VISIBLE);
      negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
      divider.setVisibility(View.VISIBLE);
    }
    // A lone button takes the single shape, whichever kind it is.
    if (hasPositive && !hasNegative)
    {
      positiveButton.setVisibility(View.VISIBLE);
      positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
    }
    if (!hasPositive && hasNegative)
    {
      negativeButton.setVisibility(View.VISIBLE);
      negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
    }
  }

  public AlertDialogBuilder create()
  {

    View view = LayoutInflater.from(context).inflate(
        R.layout.view_alertdialog, null);
    root = (LinearLayout) view.findViewById(R.id.lLayout_bg);
    titleView = (TextView) view.findViewById(R.id.txt_title);
    // Every part starts hidden, and updateViews reveals only the parts that were configured.
    titleView.setVisibility(View.GONE);
    messageView = (TextView) view.findViewById(R.id.txt_msg);
    messageView.setVisibility(View.GONE);
    negativeButton = (Button) view.findViewById(R.id.btn_neg);
    negativeButton.setVisibility(View.GONE);
    positiveButton = (Button) view.findViewById(R.id.btn_pos);
    positiveButton.setVisibility(View.GONE);
    divider = (ImageView) view.findViewById(R.id.img_line);
    divider.setVisibility(View.GONE);
    dialog = new Dialog(context, R.style.AlertDialogStyle);
    dialog.setContentView(view);

    // The width is truncated. For example, 1080 px gives 918 px.
    int width = (int) (display.getWidth() * 0.85);
    root.setLayoutParams(new FrameLayout.LayoutParams(width,
        FrameLayout.LayoutParams.WRAP_CONTENT));
    return this;
  }

  /**
   * Requires create first. An empty string becomes a placeholder title, but null is passed through
   * unchanged.
   */
  public AlertDialogBuilder setTitle(String title)
  {
    hasTitle = true;
    if ("".equals(title))
      titleView.setText("标题");
    else
      titleView.setText(title);
    return this;
  }

  public AlertDialogBuilder setPositiveButton(String text,View.OnClickListener listener)
  {
    hasPositive = true;
    if ("".equals(text))
    {
      positiveButton.setText("确定");
    } else
    {
      positiveButton.setText(text);
    }
    // The wrapper runs the given listener and then dismisses the dialog.
    positiveButton.setOnClickListener(new AlertPositiveListener(this,listener));
    return this;
  }

  /**
   * Requires create first. An empty string becomes a placeholder message.
   */
  public AlertDialogBuilder setMessage(String msg)
  {
    hasMessage = true;
    if ("".equals(msg))
    {
      messageView.setText("内容");
    } else
    {
      messageView.setText(msg);
    }

    return this;
  }

  /**
   * Requires create first. An empty text gets the default cancel label.
   */
  public AlertDialogBuilder setNegativeButton(String text,View.OnClickListener listener)
  {
    hasNegative = true;
    if ("".equals(text))
    {
      negativeButton.setText("取消");
    } else
    {
      negativeButton.setText(text);
    }
    negativeButton.setOnClickListener(new AlertNegativeListener(this,listener));
    return this;
  }

  /**
   * Visibility is applied only here, so every setter must be called before show.
   */
  public void show()
  {
    updateViews();
    dialog.show();
  }
}
