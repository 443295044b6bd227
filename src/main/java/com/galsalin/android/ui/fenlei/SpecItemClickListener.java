/*
 * Handles a tap on a spec option in the spec popup grid. It rebuilds the current spec combination
 * with the tapped option swapped in, and if the combination changed, looks up the goods id for it
 * in the fragment's spec_list JSON. specIds holds the current combination, with zeros for empty
 * slots, and is changed in place, so the array carries the new choice into later taps.
 */
package com.galsalin.android.ui.fenlei;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.Arrays;
import java.util.Iterator;

import net.galsalin.android.adapter.SpecAdapter;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.model.Spec;
import net.galsalin.android.ui.custom.MyGridView;

import org.json.JSONException;
import org.json.JSONObject;

class SpecItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsDetailFragment fragment;
    final MyGridView gridView;
    final int[] specIds;
    final SpecAdapter specAdapter;

    SpecItemClickListener(GoodsDetailFragment fragment, MyGridView gridView, int[] specIds, SpecAdapter specAdapter) {
        this.fragment = fragment;
        this.gridView = gridView;
        this.specIds = specIds;
        this.specAdapter = specAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // tempSpecId records the non-zero ids in their original order, before any swap, as the
        // "before" key.
        String tempSpecId = "";
        Spec spec = (Spec) gridView.getItemAtPosition(position);

        for (int i = 0; i < specIds.length; i++) {
            if (specIds[i] != 0) {
                tempSpecId += (specIds[i] + "|");
                // Replaces the id that equals the selected spec id with the clicked one. For
                // example, selected "12" and clicked "30" turn 12 into 30.
                specIds[i] = (specIds[i] + "").equals(specAdapter.getSelectedSpecId() + "") ? Integer.parseInt(spec.getSpecID() + "") : specIds[i];
            }
        }
        // At least one non-zero id is needed; with none, tempSpecId is empty and substring(0, -1)
        // throws.
        tempSpecId = tempSpecId.substring(0, tempSpecId.length() - 1);
        // Sorting gives the ascending order used for the lookup key; zeros sort first and are
        // skipped. For example, [0, 30, 5] gives "5|30".
        Arrays.sort(specIds);
        String sortSpecId = "";
        for (int i = 0; i < specIds.length; i++) {
            if (specIds[i] != 0) {
                sortSpecId += (specIds[i] + "|");
            }
        }
        sortSpecId = sortSpecId.substring(0, sortSpecId.length() - 1);
        //如果选择的型号与当前的型号相同，什么也不做
        if (tempSpecId.equals(sortSpecId)) {

        } else {   //选择了其他型号，跳转到其他商品
            try {
                JSONObject specs = new JSONObject(fragment.specList);
                Iterator<?> it = specs.keys();
                while (it.hasNext()) {
                    String thisSpecId = it.next().toString();
                    System.out.println("SpecID-->" + thisSpecId + "," + sortSpecId);
                    // On a match, loadState 2 makes GoodsDetailResponseListener reopen the popup
                    // after the reload. The popup is closed and cleared before goodsId changes and
                    // loadGoodsDetail runs.
                    if (thisSpecId.equals(sortSpecId)) {
                        String goodsID = specs.getString(thisSpecId);
                        Log.i("跳转的GOODSID-->", goodsID);
                        fragment.loadState = 2;
                        fragment.loadingDialog = LoadingDialogActivity.createLoadingDialog(fragment.getActivity(), "正在加载中...");
                        fragment.specPopup.dismiss();
                        fragment.specPopup = null;
                        fragment.goodsId = goodsID;
                        fragment.loadGoodsDetail();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
