/*
 * Switches the app's tab host to tab 1 and checks the category tab button so the two stay in step.
 */
package net.galsalin.android.ui.cart;

import android.view.View;

class CartVisitClickListener implements View.OnClickListener{
  final CartActivity activity;

  CartVisitClickListener(CartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.app.getTabHost().setCurrentTab(1);
    this.activity.app.getCategoryTab().setChecked(true);
  }
}
