/*
 * Hosts three child fragments (picture, parameter and evaluation) under a bar of three clickable
 * tab layouts. onCreateView inflates the layout and uses their tags to recover any child fragments
 * the child FragmentManager already holds. It then wires the tab views and shows tab 0. Every tab
 * click goes through showTab, which resets all tab colours, hides every existing child, and then
 * colours the chosen tab red and shows its fragment. Each child is created and added only on first
 * use and is afterwards kept hidden rather than replaced.
 */
package com.galsalin.android.ui.fenlei;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.talranor.android.R;
import net.galsalin.android.ui.type.GoodsEvaluationFragment;
import net.galsalin.android.ui.type.GoodsParameterFragment;
import net.galsalin.android.ui.type.GoodsPictureFragment;

/**
 * 产品详情里的图文，参数，评论Fragment父类
 */
public class GoodsInformationFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * 评价Fragment
	 */
	private GoodsEvaluationFragment priceFragment;

	/**
	 * 产品图文Fragment
	 */
	private GoodsPictureFragment comprehensiveFragment;

	/**
	 * 产品参数Fragment
	 */
	private GoodsParameterFragment salesFragment;

	/**
	 * 展示产品图文的布局
	 */
	private View comprehensiveLayout;

	/**
	 * 展示产品参数的布局
	 */
	private View salesLayout;

	/**
	 * 展示评价的布局
	 */
	private View priceLayout;

	/**
	 * 产品图文文本
	 */
	private TextView comprehensiveText;

	/**
	 * 产品参数文本
	 */
	private TextView salesText;

	/**
	 * 评价文本
	 */
	private TextView priceText;

	/**
	 * 产品图文分割线
	 */
	private TextView comprehensiveLine;

	/**
	 * 产品参数分割线
	 */
	private TextView salesLine;

	/**
	 * 评价分割线
	 */
	private TextView priceLine;

	/**
	 * fragment管理器
	 */
	private FragmentManager fragmentManager;
	/**
	 * 根布局
	 */
	private View rootView;

	/**
	 * 初始化UI
	 */
	private void initViews() {
		// Runs after rootView is inflated; showTab depends on the text and line views assigned
		// here.
		comprehensiveLayout = (View) rootView
				.findViewById(R.id.tuw_layout_zonghe_paixu);
		salesLayout = (View) rootView
				.findViewById(R.id.tuw_layout_xiaoliang_youxian);
		priceLayout = rootView.findViewById(R.id.tuw_layout_jiage_paixu);
		comprehensiveText = (TextView) rootView
				.findViewById(R.id.tuw_text_zonghe_paixu);
		salesText = (TextView) rootView
				.findViewById(R.id.tuw_text_xiaoliang_youxian);
		priceText = (TextView) rootView.findViewById(R.id.tuw_text_jiage_paixu);
		comprehensiveLine = (TextView) rootView.findViewById(R.id.tuw_xian_1);
		salesLine = (TextView) rootView.findViewById(R.id.tuw_xian_2);
		priceLine = (TextView) rootView.findViewById(R.id.tuw_xian_3);
		// This fragment is the one click handler for all three tabs, and onClick tells them apart
		// by view id.
		comprehensiveLayout.setOnClickListener(this);
		salesLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
	}

	/**
	 * 选择要显示的内容
	 * @param index 要显示的索引
	 */
	private void showTab(int index) {
		// All colours are cleared first so that only the newly chosen tab ends up red.
		resetTabColors();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Hiding every existing child before adding or showing one leaves a single child visible
		// in tuw_frame_content.
		hideFragments(transaction);
		switch (index) {
		case 0:
			comprehensiveText.setTextColor(Color.RED);
			comprehensiveLine.setBackgroundColor(Color.RED);
			if (comprehensiveFragment == null) {
				comprehensiveFragment = new GoodsPictureFragment();
				// This tag must match the one passed to findFragmentByTag in onCreateView, or a
				// recreated view would add a second copy.
				transaction.add(R.id.tuw_frame_content, comprehensiveFragment, "tuw_picture");
			} else {
				transaction.show(comprehensiveFragment);
			}
			break;
		case 1:
			salesText.setTextColor(Color.RED);
			salesLine.setBackgroundColor(Color.RED);
			if (salesFragment == null) {
				salesFragment = new GoodsParameterFragment();
				transaction.add(R.id.tuw_frame_content, salesFragment, "tuw_parameter");
			} else {
				transaction.show(salesFragment);
			}
			break;
		// Any index other than 0 or 1, including 2, selects the evaluation tab.
		default:
			priceText.setTextColor(Color.RED);
			priceLine.setBackgroundColor(Color.RED);
			if (priceFragment == null) {
				priceFragment = new GoodsEvaluationFragment();
				transaction.add(R.id.tuw_frame_content, priceFragment, "tuw_evaluation");
			} else {
				transaction.show(priceFragment);
			}
			break;
		}
		// The commit is asynchronous, so the fragment changes apply after this method returns,
		// while the colour changes take effect at once.
		transaction.commit();
	}

	/**
	 * 隐藏所有的fragment
	 * 
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (comprehensiveFragment != null) {
			transaction.hide(comprehensiveFragment);
		}
		if (salesFragment != null) {
			transaction.hide(salesFragment);
		}
		if (priceFragment != null) {
			transaction.hide(priceFragment);
		}
	}

	/**
	 * 重置颜色
	 */
	private void resetTabColors() {
		// Unselected tabs get black text and a white divider.
		comprehensiveText.setTextColor(Color.parseColor("#000000"));
		comprehensiveLine.setBackgroundColor(Color.parseColor("#ffffff"));
		salesText.setTextColor(Color.parseColor("#000000"));
		salesLine.setBackgroundColor(Color.parseColor("#ffffff"));
		priceText.setTextColor(Color.parseColor("#000000"));
		priceLine.setBackgroundColor(Color.parseColor("#ffffff"));
	}

	@Override
	public void onClick(View v) {
		// Clicks from views with any other id are ignored.
		switch (v.getId()) {
		case R.id.tuw_layout_zonghe_paixu:
			showTab(0);
			break;
		case R.id.tuw_layout_xiaoliang_youxian:
			showTab(1);
			break;
		case R.id.tuw_layout_jiage_paixu:
			showTab(2);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.goodsinformation_fragment, null);
		// The child manager may already hold fragments from an earlier view or a restored state.
		// Looking them up by tag lets showTab reuse them; on a first run all three lookups return
		// null.
		fragmentManager = getChildFragmentManager();
		comprehensiveFragment = (GoodsPictureFragment) fragmentManager.findFragmentByTag("tuw_picture");
		salesFragment = (GoodsParameterFragment) fragmentManager.findFragmentByTag("tuw_parameter");
		priceFragment = (GoodsEvaluationFragment) fragmentManager.findFragmentByTag("tuw_evaluation");
		// initViews has to run before showTab, because showTab writes to the views it assigns.
		initViews(); // 初始化控件
		// The view always opens on the picture tab when it is created.
		showTab(0); // 初始化页面顶部选择栏及页面内容
		return rootView;
	}
}
