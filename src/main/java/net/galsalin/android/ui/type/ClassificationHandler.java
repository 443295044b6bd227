/*
 * Main-thread dispatcher for Goods_Classification_Activity's load results, keyed by message code.
 * 200 builds the root tabs; 500 and 600 hide the dialog and toast a failure or the error text in
 * currentName; 800 builds the sub-category panel; 3 shows a success toast. Response listeners fill
 * the activity's lists before posting, and each case reads that state.
 */
package net.galsalin.android.ui.type;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

class ClassificationHandler extends Handler {
	final Goods_Classification_Activity activity;

	ClassificationHandler(Goods_Classification_Activity outer) {
		this.activity = outer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			// 加载分类成功
			activity.buildCategoryTabs();
			break;
		case 500:
			// 加载分类失败
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			Toast.makeText(activity, "加载失败！", Toast.LENGTH_SHORT).show();
			break;
		case 600:
			// 返回异常信息
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			Toast.makeText(activity, activity.currentName, Toast.LENGTH_SHORT).show();
			break;
		case 800:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			// 查询分类列表成功
			activity.subCategoryGroups = new ArrayList<ArrayList<HashMap<String, Object>>>();
			ArrayList<HashMap<String, Object>> sList = new ArrayList<HashMap<String, Object>>();
			// Each subCategories entry adds its name and its parsed catelogyList, so categoryNames
			// and subCategoryGroups grow together and index i matches in both.
			for (int i = 0; i < activity.subCategories.size(); i++) {
				activity.categoryNames.add(activity.subCategories.get(i).get("name").toString());
				// 解析json化的List
				sList = activity.parseJsonList(activity.subCategories.get(i).get("catelogyList").toString());
				activity.subCategoryGroups.add(sList);
			}
			for (int i = 0; i < activity.categoryNames.size(); i++) {
				// Index i is passed along as the group's position when its second-level view is
				// added.
				activity.addSecondLevelView(activity.subCategoryGroups.get(i), activity.categoryNames.get(i), i);
			}
			break;
		case 3:
			Toast.makeText(activity, "申请成功", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
