/*
 * Opens the evaluation list for the goods shown in GoodsDetailFragment, passing goodsId as
 * "goods_id". goodsId is read at click time, so the list follows spec switches that reload the
 * page.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.type.Goods_Evaluation_Activity;

class EvaluationClickListener implements View.OnClickListener {
    final GoodsDetailFragment fragment;

    EvaluationClickListener(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                Goods_Evaluation_Activity.class);
        intent.putExtra("goods_id", fragment.goodsId);
        fragment.getActivity().startActivity(intent);
    }
}
