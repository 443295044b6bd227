/*
 * Handles ParameterLoadTask results on the thread that built the fragment. Every code closes the
 * loading dialog; 200 binds parameters to the list through a new SimpleAdapter using the
 * fragment's paired key and view-id arrays, and 500 and 600 show fixed toasts.
 */
package net.galsalin.android.ui.type;

import android.os.Handler;
import android.os.Message;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import net.talranor.android.R;

class ParameterHandler extends Handler {
	final GoodsParameterFragment fragment;

	ParameterHandler(GoodsParameterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 200:
			fragment.adapter = new SimpleAdapter(fragment.getActivity(),
					fragment.parameters, R.layout.goodscanshu_listitem,
					fragment.attrNames, fragment.attrViewIds);
			fragment.listView.setAdapter(fragment.adapter);
			break;
		case 500:
			Toast.makeText(fragment.getActivity(), "重新加载", Toast.LENGTH_SHORT).show();
			break;
		case 600:
			Toast.makeText(fragment.getActivity(), "没有商品参数信息", Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}

}
