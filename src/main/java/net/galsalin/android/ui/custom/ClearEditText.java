/*
 * An EditText that shows a clear icon in its right drawable slot while it has focus and holds
 * text, and empties the text when a touch is released over that icon. The constructors end in
 * initClearIcon, which picks the icon, hides it and registers this view as its own focus and text
 * listener. onFocusChange and onTextChanged both call setClearIconVisible and share the focused
 * flag, so typing shows the icon only while focused. onTouchEvent reads slot 2 to tell whether the
 * icon is currently shown.
 */
package net.galsalin.android.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import net.talranor.android.R;

/**
 * 带有清除图标EditText
 */
public class ClearEditText
  extends EditText
  implements
  TextWatcher,
  View.OnFocusChangeListener{
  
  private Drawable clearIcon;   //清除按钮
  /**
   * Updated only by onFocusChange; if an outside caller replaces the focus listener, this flag
   * stops changing.
   */
  private boolean focused;      //控制是否有焦点

  public ClearEditText(Context context){
    this(context, null);
  }

  public ClearEditText(Context context, AttributeSet attrs){
    // Passing editTextStyle keeps the normal EditText look when the view is inflated from XML.
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public ClearEditText(Context context, AttributeSet attrs, int defStyle){
    super(context, attrs, defStyle);
    initClearIcon();
  }

  /**
   * 初始化清除按钮
   */
  private void initClearIcon(){
    // Slot 2 is the right drawable, so an icon given in XML wins over the default resource.
    clearIcon = getCompoundDrawables()[2];
    //获取清楚按钮图标
    if(clearIcon == null)
      clearIcon = getResources().getDrawable(R.drawable.delete_selector);
    // setCompoundDrawables uses the drawable's existing bounds, so without this the icon would
    // have zero size.
    clearIcon.setBounds(0, 0, 
        clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
    setClearIconVisible(false);
    setOnFocusChangeListener(this);
    addTextChangedListener(this);
  }

  @Override
  public void onFocusChange(View view, boolean focused){
    this.focused = focused;
    if(focused)
      setClearIconVisible(getText().length() > 0);
    else
      setClearIconVisible(false);
  }

  /**
   * 设置清楚图标的显示与隐藏
   */
  protected void setClearIconVisible(boolean visible){
    Drawable right = visible ? clearIcon : null;
    setCompoundDrawables(getCompoundDrawables()[0],
        getCompoundDrawables()[1], 
        right,
        getCompoundDrawables()[3]);
  }

  @Override
  public boolean onTouchEvent (MotionEvent event){
    if(event.getAction() == MotionEvent.ACTION_UP
        && getCompoundDrawables()[2] != null){
      // The hit band runs from where the total right padding starts to the inner edge of the plain
      // right padding. For example, width 300, total right padding 60 and right padding 10 accept
      // x between 240 and 290. Only x is checked.
      boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
          && (event.getX() < ((getWidth() - getPaddingRight())));
      // setText("") fires onTextChanged with length 0, which hides the icon again.
      if(touchable)
        this.setText("");
    }
    // The event still goes to the superclass, so normal cursor and focus handling runs after
    // clearing.
    return super.onTouchEvent(event);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void afterTextChanged(Editable s) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
     // Text set while unfocused does not show the icon.
     if (focused)
          setClearIconVisible(s.length() > 0);
  }
}
