/*
 * Runs on the activity's thread and turns message codes into UI actions: 800 shows the loading
 * dialog, 1 dismisses it, 200 reloads the cart, and 500, 600 and 700 dismiss it with a toast.
 * Other codes are ignored.
 */
package net.galsalin.android.ui.cart;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CartActivityHandler extends Handler {
  final CartActivity activity;

  CartActivityHandler(CartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch(msg.what) {
      case 1:
        if (this.activity.loadingDialog != null) {
          this.activity.loadingDialog.dismiss();
        }
        break;
      case 200:
        this.activity.loadCartList();
        break;
      case 500:
        if (this.activity.loadingDialog != null) {
          this.activity.loadingDialog.dismiss();
        }

        Toast.makeText(this.activity, "加载失败", Toast.LENGTH_SHORT).show();
        break;
      case 600:
        if (this.activity.loadingDialog != null) {
          this.activity.loadingDialog.dismiss();
        }

        Toast.makeText(this.activity, "请重试", Toast.LENGTH_SHORT).show();
        break;
      case 700:
        if (this.activity.loadingDialog != null) {
          this.activity.loadingDialog.dismiss();
        }

        // errorMessage must be set before 700 is sent, as CartEditRunnable does.
        Toast.makeText(this.activity, this.activity.errorMessage, Toast.LENGTH_SHORT).show();
        break;
      case 800:
        if (this.activity.loadingDialog != null) {
          this.activity.loadingDialog.show();
        }
    }

  }
}
