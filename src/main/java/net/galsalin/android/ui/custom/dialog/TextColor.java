/*
 * Lists the two action-sheet text colors as hex strings that Color.parseColor accepts.
 */
package net.galsalin.android.ui.custom.dialog;

/**
 * 文本颜色枚举
 */
public enum TextColor
{
  Blue("#037BFF"), Red("#FD4A2E");

  private String hexValue;

  TextColor(String hexValue)
  {
    this.hexValue = hexValue;
  }

  public String getHexValue()
  {
    return hexValue;
  }
  
}
