/*
 * Handles a failed goods-list request for ComprehensiveFragment: stops both list indicators,
 * closes the loading dialog and shows a failure toast.
 */
package com.galsalin.android.ui.fenlei;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.selrozo.image.ToastUtils;

class GoodsListErrorListener3 implements Response.ErrorListener {
  final ComprehensiveFragment fragment;

  GoodsListErrorListener3(ComprehensiveFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(VolleyError error)
  {
    fragment.listView.finishRefresh();
    fragment.listView.finishLoadMore();
    if (fragment.loadingDialog != null)
    {
      fragment.loadingDialog.dismiss();
      // Nulling the field after dismissing lets the response listener's matching null check skip
      // it.
      fragment.loadingDialog = null;
    }
    ToastUtils.showToast(fragment.getActivity(), "获取失败");
  }
}
