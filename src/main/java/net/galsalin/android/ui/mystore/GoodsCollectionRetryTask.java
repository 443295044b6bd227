/*
 * Runs after the retry delay: it moves GoodsCollection's curPage forward by one and calls
 * requestFavorites, then restores the load-more text.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class GoodsCollectionRetryTask implements Runnable {

    final GoodsCollectionRetryClickListener retryClick;

    GoodsCollectionRetryTask(GoodsCollectionRetryClickListener retryClick) {
        this.retryClick = retryClick;
    }

    @Override
    public void run() {
        retryClick.goodsCollection.curPage ++;
        retryClick.goodsCollection.requestFavorites();

        // The text and progress are swapped back right after requestFavorites returns, not when
        // its response arrives.
        retryClick.goodsCollection.loadMoreText.setVisibility(View.VISIBLE);
        retryClick.goodsCollection.loadMoreProgress.setVisibility(View.GONE);
    }
}
