/*
 * Applies a ResponseCallback result to HongBao_List_Activity. On code 200 it removes emptyView,
 * stores hasMore, and parses packet_list into a fresh cards list holding six string fields per
 * entry. It then either builds a new HongBaoListAdapter on page 1 or appends to the existing
 * adapter on later pages, and advances curPage. Every outcome, including other codes and parse
 * failures, sends message 1 to the activity's static handler.
 */
package net.galsalin.android.ui.mystore;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

 class HongBaoListResponseListener implements ResponseCallback {

    final HongBao_List_Activity activity;

    HongBaoListResponseListener(HongBao_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResponseData data) {
        // Only code 200 is handled; any other code only dismisses the dialog.
        if(data.getCode() == 200) {

            // emptyView comes off the list footer first, so it is gone whether or not this page
            // has entries.
            activity.listView.removeFooterView(activity.emptyView);
            String jsonString = data.getJson();

            // hasMore comes from the response wrapper, not from the JSON body, and is stored even
            // if parsing below fails.
            activity.hasMore = data.isHasMore();

            try {
                // cards is replaced on each page, so on later pages it holds only that page's
                // entries for addItems to append.
                activity.cards = new ArrayList<HashMap<String, String>>();
                JSONObject jObject = new JSONObject(jsonString);
                String str = jObject.getString("packet_list");
                // Text of five characters or fewer, such as "[]", "null" or "", counts as no data
                // and shows the empty view on the first page.
                if(str.length()>5){
                    JSONArray cardsJSONArray;
                    cardsJSONArray = new JSONArray(str);
                    Log.e("num",""+cardsJSONArray.length());
                    // Showing the scroll view here undoes an earlier empty first page that had
                    // hidden it.
                    activity.noDataView.setVisibility(View.GONE);
                    activity.findViewById(R.id.hongbao_scroll_view).setVisibility(View.VISIBLE);
                    for (int i = 0; i < cardsJSONArray.length(); i++) {
                        JSONObject card = (JSONObject) cardsJSONArray.get(i);
                        HashMap<String, String> cardItem = new HashMap<String, String>();
                        // An entry missing any of these keys throws before the adapter is touched,
                        // so a bad page adds nothing.
                        cardItem.put("packet_name", card.getString("packet_name"));
                        cardItem.put("packet_price", card.getString("packet_price"));
                        cardItem.put("packet_add_time", card.getString("packet_add_time"));
                        cardItem.put("packet_start_time", card.getString("packet_start_time"));
                        cardItem.put("packet_end_time", card.getString("packet_end_time"));
                        cardItem.put("packet_state", card.getString("packet_state"));
                        activity.cards.add(cardItem);
                    }
                    // Page 1 rebuilds the adapter with the current filterParam, which sets the row
                    // backgrounds for that tab. For example, after a tab click sets curPage to 1,
                    // the old rows are replaced rather than extended.
                    if (activity.curPage == 1) {
                        activity.adapter = new HongBaoListAdapter(activity, activity, activity.filterParam, activity.cards);
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        activity.adapter.addItems(activity.cards);
                    }
                    activity.adapter.notifyDataSetChanged();
                    HongBao_List_Activity.handler.sendEmptyMessage(1);
                    // curPage only moves after a non-empty page, for example from 1 to 2.
                    activity.curPage++;
                }else{
                    // An empty later page keeps the rows already shown; only an empty page 1 swaps
                    // the list for noDataView.
                    if (activity.curPage == 1) {
                        activity.findViewById(R.id.hongbao_scroll_view).setVisibility(View.GONE);
                        activity.noDataView.setVisibility(View.VISIBLE);
                    }
                    HongBao_List_Activity.handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                // A parse failure is printed; curPage and the views stay as they were.
                e.printStackTrace();
                HongBao_List_Activity.handler.sendEmptyMessage(1);
            }
        } else {
            HongBao_List_Activity.handler.sendEmptyMessage(1);
        }
    }
}
