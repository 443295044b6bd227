/*
 * Turns a ResponseCallback result into gift card rows in GiftCardActivity. On code 200 it stores
 * hasMore and parses gift_card_list into a fresh cards list holding four string fields per card.
 * It then appends one view per card to cardList, re-adds moreView when more pages remain, and
 * advances curPage. Every outcome, including parse failures and other codes, sends message 1 to
 * the activity's static handler.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class GiftCardResponseListener implements ResponseCallback {

    final GiftCardActivity giftCardActivity;

    GiftCardResponseListener(GiftCardActivity giftCardActivity) {
        this.giftCardActivity = giftCardActivity;
    }

    @Override
    public void onResponse(ResponseData data) {
        // Only code 200 is handled; any other code only dismisses the dialog.
        if(data.getCode() == 200) {

            // The more view is removed before any card of this page is appended.
            giftCardActivity.cardList.removeView(giftCardActivity.moreView);

            String jsonString = data.getJson();
            // hasMore is stored before parsing, so GiftCardMoreClickListener sees the new value
            // even if parsing below fails.
            giftCardActivity.hasMore = data.isHasMore();

            try {
                // cards is replaced on each response, so it holds only this page, while earlier
                // pages stay in cardList as views.
                giftCardActivity.cards = new ArrayList<HashMap<String, String>>();

                JSONObject jObject=new JSONObject(jsonString);
                JSONArray cardsJSONArray;
                // The list is read as text and then parsed into a JSONArray. A missing key, or
                // text that is not an array, throws into the catch.
                String str=jObject.getString("gift_card_list");
                cardsJSONArray = new JSONArray(str);

                // An empty page with no cards already shown hides the list and shows the no-data
                // and add-new views; curPage is not advanced.
                if(cardsJSONArray.length() == 0) {
                    if(giftCardActivity.cardList.getChildCount() == 0) {
                        giftCardActivity.findViewById(R.id.giftcardlistVisible).setVisibility(View.GONE);
                        giftCardActivity.noDataView.setVisibility(View.VISIBLE);
                        giftCardActivity.findViewById(R.id.giftcardaddnew).setVisibility(View.VISIBLE);
                    }

                    GiftCardActivity.handler.sendEmptyMessage(1);
                    return;
                }else{
                    // A non-empty page restores the list and hides the placeholders, which undoes
                    // an earlier empty result that had hidden them.
                    giftCardActivity.findViewById(R.id.giftcardlistVisible).setVisibility(View.VISIBLE);
                    giftCardActivity.noDataView.setVisibility(View.GONE);
                    giftCardActivity.findViewById(R.id.giftcardaddnew).setVisibility(View.GONE);
                }

                for (int i = 0; i < cardsJSONArray.length(); i++) {
                    // A card missing any of the four keys throws here. Because no view is added
                    // until the loop ends, such a page adds nothing.
                    JSONObject card = (JSONObject) cardsJSONArray.get(i);
                    HashMap<String, String> cardItem = new HashMap<String, String>();
                    cardItem.put("g_card_sn", card.getString("g_card_sn"));
                    cardItem.put("g_card_predeposit", card.getString("g_card_predeposit"));
                    cardItem.put("g_start_time", card.getString("g_start_time"));
                    cardItem.put("g_end_time", card.getString("g_end_time"));
                    giftCardActivity.cards.add(cardItem);
                }

                for(int i = 0; i < giftCardActivity.cards.size(); i ++){
                    giftCardActivity.cardList.addView(giftCardActivity.buildCardView(giftCardActivity.cards.get(i)));
                }

                // moreView goes last so it sits below the new cards; it was removed at the start
                // of this call.
                if(giftCardActivity.hasMore) {
                    giftCardActivity.cardList.addView(giftCardActivity.moreView);
                }

                GiftCardActivity.handler.sendEmptyMessage(1);
                // curPage only moves after a non-empty page has been shown, for example from 1 to
                // 2.
                giftCardActivity.curPage++;
            } catch (Exception e) {
                e.printStackTrace();
                GiftCardActivity.handler.sendEmptyMessage(1);
            }
        } else {
            GiftCardActivity.handler.sendEmptyMessage(1);
        }
    }
}
