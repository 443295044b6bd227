package net.galsalin.android.mifinance.ui.activity;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dramevo.net.request.callback.JsonCallback;

import java.util.List;

import net.selrozo.image.ToastUtils;
import net.galsalin.android.mifinance.ui.entity.CreditListErrorEntity;
import net.galsalin.android.mifinance.ui.entity.ParseJsonUtils;
import net.galsalin.android.mifinance.ui.entity.PeriodListEntity;
import net.galsalin.android.mifinance.ui.entity.PeriodListEntity$DatasBean$OrderGroupListBean;
import net.galsalin.android.util.EmptyViewHelper;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Response handler for one page request. Page 1 replaces the list and later pages append to it.
 */
class PeriodStockActivity$2 extends JsonCallback {
  final PeriodStockActivity this$0;

  final int val$page;

  PeriodStockActivity$2(PeriodStockActivity activity, int page) {
    super();
    this$0 = activity;
    val$page = page;
  }

  @Override
  public void onAfter() {

    this$0.ptrLayout.onRefreshComplete();
    this$0.creditPeriodLv.onLoadMoreComplete();

  }

  @Override
  public void onError(Call call, Exception e) {
    this$0.ptrLayout.onRefreshComplete();
    this$0.creditPeriodLv.onLoadMoreComplete();
    this$0.creditPeriodLv.showFailUI();
    ToastUtils.showToast(this$0, "连接服务器失败");
    // The network error view appears only when the list is empty. Rows already shown stay visible
    // after a failed load-more.
    if (this$0.datas.size() == 0)
      EmptyViewHelper.showNetworkError(this$0.flEmptyView);
  }

  @Override
  public void onResponse(String response) {

    Log.i("--->", response);
    if (!TextUtils.isEmpty(response)) {
      // A body whose datas object carries an "error" field is parsed as CreditListErrorEntity
      // instead of as a page of orders.
      if (!isErrorBody(response)) {

        try {
          JSONObject jsonObject = new JSONObject(response);
          String json = ParseJsonUtils.PasJson(jsonObject);
          PeriodListEntity entity = new Gson().fromJson(json, PeriodListEntity.class);
          List<PeriodListEntity$DatasBean$OrderGroupListBean> orderGroupList = entity.getDatas().getOrder_group_list();
          // Clearing only for page 1 makes refresh replace the list while load-more appends.
          if (val$page == 1)
            this$0.datas.clear();
          // Set from the page just loaded, so the next loadMore asks for the following page:
          // loading page 2 sets curpage to 3.
          this$0.curpage = (val$page + 1);
          this$0.datas.addAll(orderGroupList);
          this$0.adapter.notifyDataSetChanged();
          // The server's hasmore flag decides whether the list offers another load-more.
          if (entity.isHasmore()) {
            this$0.creditPeriodLv.setHasLoadMore(true);
          } else {
            this$0.creditPeriodLv.setHasLoadMore(false);
          }
        } catch (Exception e) {
          // A malformed body is only logged. If parsing fails before the clear, the list and
          // curpage keep their previous values.
          Log.i("PeriodStockActivity", Log.getStackTraceString(e));
        }
      } else {
        CreditListErrorEntity errorEntity = new Gson().fromJson(response, CreditListErrorEntity.class);

        ToastUtils.showToast(this$0, errorEntity.getDatas().getError());
      }
    }

  }

  private static boolean isErrorBody(String response) {
    try {
      JSONObject datas = new JSONObject(response).optJSONObject("datas");
      return datas != null && datas.has("error");
    } catch (Exception e) {
      return false;
    }
  }
}
