/*
 * Reacts to commission-list results. Each message first dismisses any loading dialog. Code 200
 * builds a new adapter from billList and attaches it. Codes 400, 500 and 600 show a toast. After
 * each of these four codes the footer is shown only when there is more than one page. Code 700
 * refreshes the adapter already attached.
 */
package net.galsalin.android.mishop;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * 响应处理
 */
class YongjinManageHandler extends Handler {
	final Mishop_YongjinmanageActivity activity;
	
	YongjinManageHandler(Mishop_YongjinmanageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 200:
			// A new adapter is created on every success, and the list view uses whatever billList
			// holds at that moment.
			activity.adapter = new YongjinListAdapter(activity, activity.context, activity.billList);
			activity.listView.setAdapter(activity.adapter);
			// Only more than one page shows the footer. For example, pageTotal 1 hides it and
			// pageTotal 2 shows it.
			if (activity.pageTotal <= 1) {
				if(activity.footerView.getVisibility() == View.VISIBLE){
					activity.footerView.setVisibility(View.GONE);
				}
			}
			else{
				if(activity.footerView.getVisibility()==View.GONE){
					activity.footerView.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 400:
			// Code 400 shows the activity's errorMessage, while 500 and 600 show fixed text.
			Toast.makeText(activity, activity.errorMessage,Toast.LENGTH_SHORT).show();
			if (activity.pageTotal <= 1) {
				if(activity.footerView.getVisibility() == View.VISIBLE){
					activity.footerView.setVisibility(View.GONE);
				}
			}
			else{
				if(activity.footerView.getVisibility()==View.GONE){
					activity.footerView.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 500:
			Toast.makeText(activity, "重新加载",Toast.LENGTH_SHORT).show();
			if (activity.pageTotal <=1) {
				if(activity.footerView.getVisibility() == View.VISIBLE){
					activity.footerView.setVisibility(View.GONE);
				}
			}
			else{
				if(activity.footerView.getVisibility()==View.GONE){
					activity.footerView.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 600:
			Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
			if (activity.pageTotal <=1) {
				if(activity.footerView.getVisibility() == View.VISIBLE){
					activity.footerView.setVisibility(View.GONE);
				}
			}
			else{
				if(activity.footerView.getVisibility()==View.GONE){
					activity.footerView.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 700:
			// Code 700 expects an adapter set by an earlier 200 message. It only tells that
			// adapter its data changed.
			activity.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
