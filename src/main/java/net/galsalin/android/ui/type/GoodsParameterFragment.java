/*
 * Shows the goods' attribute table in a list. onCreateView reads goods_id from the host activity's
 * intent, and startLoad opens a loading dialog and runs fetchParameters on a new thread through
 * ParameterLoadTask. fetchParameters fills parameters and posts 200, 500 or 600 to
 * ParameterHandler, which closes the dialog and, on 200, binds the list.
 */
package net.galsalin.android.ui.type;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.galsalin.android.ui.fenlei.CustListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.common.HttpUtil;
import net.galsalin.android.mishop.LoadingDialogActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsParameterFragment extends Fragment {

	String goodsId;
	Dialog loadingDialog;
	ArrayList<HashMap<String, Object>> parameters = null;
	SimpleAdapter adapter = null;
	CustListView listView;
	/**
	 * attrNames and attrViewIds pair by index for SimpleAdapter: attr_name goes to text1 and
	 * attr_value goes to text2.
	 */
	String[] attrNames = { "attr_name", "attr_value" };
	int[] attrViewIds = { R.id.goodslistitem_text1, R.id.goodslistitem_text2 };
	Handler handler = new ParameterHandler(this);

	public void startLoad() {
		loadingDialog = LoadingDialogActivity.createLoadingDialog(getActivity(), "正在加载中...");
		new Thread(new ParameterLoadTask(this)).start();
	}

	/**
	 * Builds a fresh list on every call, so rows from an earlier load never carry over.
	 */
	public void fetchParameters() {
		parameters = new ArrayList<HashMap<String, Object>>();
		try {
			String data = HttpUtil
					.httpGet("http://www.mall.example/mobile/index.php?act=goods&op=goods_parameter&goods_id="
							+ goodsId);
			JSONObject resultJson = new JSONObject(data);
			if (resultJson.has("code")) {
				// A reply without code, with a code other than "200" or without datas posts 500.
				if (resultJson.optString("code").equals("200")
						&& resultJson.has("datas")) {
					String datas = resultJson.optString("datas");
					JSONObject datasJsonObject = new JSONObject(datas);
					datas = datasJsonObject.optString("goods_attrs");
					// A goods_attrs value of "[]" means there are no attributes and posts 600;
					// missing attribute fields become empty strings through optString.
					if (!(datas.equals("[]")) && datas != null) {
						JSONArray dataJsonArray = new JSONArray(datas);
						for (int i = 0; i < dataJsonArray.length(); i++) {
							HashMap<String, Object> item = new HashMap<String, Object>();
							JSONObject o = (JSONObject) dataJsonArray.get(i);
							item.put(attrNames[0], o.optString("attr_name"));
							item.put(attrNames[1], o.optString("attr_value"));
							parameters.add(item);
						}
						handler.sendEmptyMessage(200);
					} else {
						handler.sendEmptyMessage(600);
					}
				} else {
					handler.sendEmptyMessage(500);
				}
			} else {
				handler.sendEmptyMessage(500);
			}
		} catch (IOException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(500);
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(500);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.goods_parameter_fragment,
				null);
		goodsId = getActivity().getIntent().getStringExtra("goods_id");
		listView = (CustListView) rootView.findViewById(R.id.goodscanshu_listview);
		startLoad();
		return rootView;
	}

}
