/*
 * Declares a callback asked whether a DynamicListView scroll should be intercepted, given a
 * refresh flag.
 */
package com.galsalin.android.ui.fenlei;

public abstract interface ScrollInterceptor
{
  public abstract boolean shouldInterceptScroll(DynamicListView listView, boolean isRefresh);
}
