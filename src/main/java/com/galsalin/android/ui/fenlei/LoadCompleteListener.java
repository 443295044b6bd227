/*
 * Declares a single callback signalling that data has finished loading.
 */
package com.galsalin.android.ui.fenlei;

public abstract interface LoadCompleteListener
{
  public abstract void onDataLoaded();
}
