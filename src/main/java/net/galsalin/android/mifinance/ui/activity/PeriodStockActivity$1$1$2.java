package net.galsalin.android.mifinance.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PeriodStockActivity$1$1$2 implements View.OnClickListener {
  final PeriodStockActivity$1$1 this$0;

  PeriodStockActivity$1$1$2(PeriodStockActivity$1$1 listener) {
    this$0 = listener;
  }

  @Override
  public void onClick(View view) {
    // ACTION_CALL dials at once without opening the dialer. It needs the CALL_PHONE permission,
    // and without it startActivity throws SecurityException.
    Uri uri = Uri.parse("tel:" + "4000000000");
    Intent intent = new Intent();
    intent.setAction("android.intent.action.CALL");
    intent.setData(uri);
    this$0.adapter.activity.startActivity(intent);
  }
}
