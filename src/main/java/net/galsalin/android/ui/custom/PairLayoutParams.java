/*
 * Layout params that carry two immutable ints, first and second. The inherited width and height
 * are both zero.
 */
package net.galsalin.android.ui.custom;

import android.view.ViewGroup;

public class PairLayoutParams extends ViewGroup.LayoutParams{

  public final int first;
  public final int second;

  public PairLayoutParams(int first, int second){
    super(0, 0);
    this.first = first;
    this.second = second;
  }

}
