/*
 * Handles result codes posted to the goods manager screen. It always dismisses the loading dialog
 * first, then updates paging and list state or shows a toast according to msg.what. Codes 17 and
 * 18 rebuild a page-one request for the current tab, clear the rows and reload, so a finished
 * batch action refreshes the list from the start.
 */
package net.galsalin.android.mishop;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;

/**
 * 其他情况处理器
 */
class GoodsManagerHandler extends Handler {
	final Mishop_goodsmanagerActivity activity;
	GoodsManagerHandler(Mishop_goodsmanagerActivity context){
		activity=context;
	}
	@Override
	public void handleMessage(Message msg) {
		// 关闭加载动画
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 200: // 请求成功拉取数据
			// Appends each loaded goods_commonid to tempList, so the batch and select-all
			// listeners, which read tempList by CheckBox id, cover every loaded item.
			activity.stateType = 1;
			for (int k = 0; k < activity.goodsList.size(); k++) {
				activity.tempList.add(activity.goodsList.get(k)
						.get("goods_commonid")
						.toString());
			}
			if (activity.goodsList.size() > 0) // 添加到列表
				activity.pageGoodsList.addAll(activity.goodsList);

			activity.renderGoodsList();

			break;
		// 服务器处理结果的反馈
		case 400:
			activity.stateType = 1;
			Toast.makeText(activity, activity.errorMessage, Toast.LENGTH_SHORT)
					.show();
			break;
		// 请求失败
		case 500:
			activity.stateType = 1;
			Toast.makeText(activity, "重新加载", Toast.LENGTH_SHORT).show();
			break;
		// Code 600 leaves stateType unchanged, unlike the other handled codes.
		case 600:
			Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
			break;
		
		// 无更多数据
		case 800:
			activity.stateType = 1;
			Toast.makeText(activity, "暂无更多", Toast.LENGTH_SHORT).show();
			// Undoes the increment made before the next-page request. For example, pageIndex 3
			// falls back to 2, so the next scroll asks for page 3 again.
			activity.pageIndex = activity.pageIndex - 1;
			break;
		case 17: // 失败
			Toast.makeText(activity, "失败，请重试！," + activity.content,
					Toast.LENGTH_SHORT).show();
			// The rebuilt request uses five per page and curpage 1, and goods_state follows
			// hasLoaded as the tab listeners do.
			activity.stateType = 1;
			// 初始化请求参数
			activity.requestParams = new HashMap<String, String>();
			activity.requestParams.put("key",
					activity.userKey);
			activity.requestParams.put(
					"page", "5");
			if (activity.hasLoaded)// 在售
				activity.requestParams.put(
						"goods_state",
						"state_online");
			else
				// 下架
				activity.requestParams.put(
						"goods_state",
						"state_offline");
			activity.requestParams.put("curpage",
					"1");
			// 清除所有容器
			activity.listLayout.removeAllViews();
			activity.pageIndex = 1;
			activity.selectAllBox.setChecked(false);
			activity.startLoading();
			break;
		case 18: // 成功
			// Paging restarts at 1 to match the curpage "1" sent below, so later scroll loads
			// continue from page 2.
			activity.pageIndex = 1;
			Toast.makeText(activity, "成功!" + activity.content,
					Toast.LENGTH_SHORT).show();
			// 初始化请求参数
			activity.requestParams = new HashMap<String, String>();
			activity.requestParams.put("key",
					activity.userKey);
			activity.requestParams.put(
					"page", "5");
			// 在售
			if (activity.hasLoaded)
				activity.requestParams.put(
						"goods_state",
						"state_online");
			else// 下架
				activity.requestParams.put(
						"goods_state",
						"state_offline");
			activity.requestParams.put("curpage",
					"1");
			// 正在使用在售
			if (activity.hasLoaded)
				activity.stateType = 1;
			else
				// 正在使用下架
				activity.stateType = 1;
			// 清除所有容器
			activity.listLayout.removeAllViews();
			activity.selectAllBox.setChecked(false);
			activity.startLoading();
			break;

		default:
			break;
		}
	}
}
