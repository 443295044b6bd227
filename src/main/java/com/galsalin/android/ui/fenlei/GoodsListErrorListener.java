/*
 * Cleans up after a failed goods list request: it ends the list's refresh and load-more states,
 * closes the loading dialog if one is open and shows a failure toast.
 */
package com.galsalin.android.ui.fenlei;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GoodsListErrorListener implements Response.ErrorListener {
    final GoodsListFragment fragment;

    GoodsListErrorListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.listView.doneRefresh();
        fragment.listView.doneMore();
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
            // Nulling the field means a later response or error will not dismiss this dialog
            // again.
            fragment.loadingDialog = null;
        }
        Toast.makeText(fragment.getActivity(), "获取失败", Toast.LENGTH_LONG).show();
    }
}
