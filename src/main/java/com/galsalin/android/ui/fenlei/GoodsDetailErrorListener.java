/*
 * Volley calls this when the goods-detail request fails. It dismisses both of the fragment's
 * dialogs and sets them to null so that later null checks skip them, then logs the error.
 */
package com.galsalin.android.ui.fenlei;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GoodsDetailErrorListener implements Response.ErrorListener {
    final GoodsDetailFragment fragment;

    GoodsDetailErrorListener(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
            fragment.loadingDialog = null;
        }
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
            fragment.dialog = null;
        }
        Log.e("TAG", error.getMessage(), error);
    }
}
