/*
 * A click calls loadCards for the next page when hasMore is set; otherwise it toasts that there is
 * no more data. GiftCardResponseListener stores hasMore from the last response.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

class GiftCardMoreClickListener implements View.OnClickListener {

    final GiftCardActivity giftCardActivity;

    GiftCardMoreClickListener(GiftCardActivity giftCardActivity) {
        this.giftCardActivity = giftCardActivity;
    }

    @Override
    public void onClick(View view) {
        if(giftCardActivity.hasMore){
            giftCardActivity.loadCards();
        }else{
            Toast.makeText(giftCardActivity, "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
    }
}
