/*
 * Toggles a cart row's checkbox on any tap in the row, records the new state by cart id, and
 * updates the selection list and displayed total to match.
 */
package net.galsalin.android.ui.cart;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import net.talranor.android.R;
import net.galsalin.android.model.CartList;
import net.selrozo.image.NumberUtils;

class CartItemClickListener implements AdapterView.OnItemClickListener{
  final CartActivity activity;

  CartItemClickListener(CartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    CartList cartItem = (CartList)this.activity.cartListView.getItemAtPosition(position);
    CheckBox checkBox = (CheckBox)view.findViewById(R.id.checkBoxCart);
    checkBox.toggle();
    this.activity.checkedItems.put(cartItem.getCart_id(), checkBox.isChecked());
    if(checkBox.isChecked()) {
      CartActivity cartActivity = this.activity;
      // Price "12.50" with quantity "2" adds 25.0; unticking subtracts the same product.
      cartActivity.totalPrice += Double.parseDouble(cartItem.getGoods_price()) * (double)Integer.parseInt(cartItem.getGoods_num());
      this.activity.selectedCartIds.add("," + cartItem.getCart_id() + "|" + cartItem.getGoods_num());
    } else {

      CartActivity cartActivity = this.activity;
      cartActivity.totalPrice -= Double.parseDouble(cartItem.getGoods_price()) * (double)Integer.parseInt(cartItem.getGoods_num());
      // Clamped at zero so floating-point drift from repeated adding and subtracting cannot show a
      // negative total.
      if(this.activity.totalPrice < 0.0D) {
        this.activity.totalPrice = 0.0D;
      }

      // Removal matches the whole string, so cart id and quantity must equal those used when the
      // row was ticked.
      this.activity.selectedCartIds.remove("," + cartItem.getCart_id() + "|" + cartItem.getGoods_num());
    }

    //保留两位小数
    this.activity.totalPriceView.setText("￥" + NumberUtils.roundDecimal(this.activity.totalPrice, 2));
  }
}
