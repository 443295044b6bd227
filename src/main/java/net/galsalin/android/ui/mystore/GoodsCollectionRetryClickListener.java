/*
 * A click swaps the load-more text for its progress at once, then posts GoodsCollectionRetryTask
 * on GoodsCollection's static handler to run one second later.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class GoodsCollectionRetryClickListener implements View.OnClickListener {

    final GoodsCollection goodsCollection;

    GoodsCollectionRetryClickListener(GoodsCollection goodsCollection) {
        this.goodsCollection = goodsCollection;
    }

    @Override
    public void onClick(View view) {
        goodsCollection.loadMoreProgress.setVisibility(View.VISIBLE);
        goodsCollection.loadMoreText.setVisibility(View.GONE);

        GoodsCollection.handler.postDelayed(new GoodsCollectionRetryTask(this),
                1000);
    }
}
