/*
 * Builds a bottom-anchored dialog that lists text items in the style of an iOS action sheet.
 * create makes the dialog and finds the views, so it must come before setCancelable,
 * setCanceledOnTouchOutside and show. addItem only records ActionSheetItem entries and may be
 * called before or after create. show turns the entries into TextViews in addItemViews, then
 * displays the dialog. Each item view gets an ActionSheetItemClickListener that passes its 1-based
 * position to the item's callback and dismisses the dialog.
 */
package net.galsalin.android.ui.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.talranor.android.R;

/**
 * ios风格的弹出（底部显示）的Dialog
 */
public class ActionSheetDialog{

	/**
	 * Package-private so the click listeners can dismiss it. It stays null until create.
	 */
	Dialog dialog;
	private Context context;		//上下文
	private Display display;		//窗口对象
	private LinearLayout contentLayout;//添加控件的容器
	private TextView titleView;		//标题文本
	private ScrollView scrollView;
	/**
	 * Chooses the background set. With a cancel button, the first item also uses a middle or
	 * bottom shape instead of a top shape.
	 */
	private boolean hasCancel = false;//是否有取消按钮
	/**
	 * Created lazily by addItem, so it stays null when no item was added.
	 */
	private List<ActionSheetItem>items;

	public ActionSheetDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager)
				context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * 向ActionSheet中动态添加item
	 */
	private void addItemViews() {
		// With no items, nothing is added and the sheet shows only its fixed views.
		if(items == null || items.size() <= 0)
			return;
		int size = items.size();
		//添加弹出项
		if (size >= 7) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
			params.height = display.getHeight() / 2;
			scrollView.setLayoutParams(params);
		}
		// Positions are 1-based: the third item's callback receives 3.
		for (int i = 1; i <= size; i++) {
			final int index = i;
			ActionSheetItem item = items.get(i - 1);
			String itemText = item.text;
			TextColor color = item.color;
			final ActionSheetItemCallback callback = item.callback;
			TextView view = new TextView(context);
			view.setText(itemText);
			view.setTextSize(18);
			view.setGravity(Gravity.CENTER);
			// A single item gets the single rounded shape, or the bottom shape when a cancel
			// button sits under it.
			if (size == 1) {
				if (hasCancel) {
					view.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
				} else {
					view.setBackgroundResource(R.drawable.actionsheet_single_selector);
				}
			} else {
				if (hasCancel) {
					// i is at least 1 here, so every item except the last gets the middle shape.
					if (i >= 1 && i < size) {
						view.setBackgroundResource(R.drawable.actionsheet_middle_selector);
					} else {
						view.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
					}
				} else {
					// Three items give top, middle and bottom.
					if (i == 1) {
						view.setBackgroundResource(R.drawable.actionsheet_top_selector);
					} else if (i < size) {
						view.setBackgroundResource(R.drawable.actionsheet_middle_selector);
					} else {
						view.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
					}
				}
			}
			// A null color falls back to Blue.
			if (color == null) {
				view.setTextColor(Color.parseColor(TextColor.Blue.getHexValue()));
			} else {
				view.setTextColor(Color.parseColor(color.getHexValue()));
			}
			float density = context.getResources().getDisplayMetrics().density;
			// 45 dp converted to pixels with rounding. Density 2.0 gives (int) 90.5 = 90 px, and
			// density 1.5 gives (int) 68.0 = 68 px.
			int height = (int) (45 * density + 0.5f);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, height);
			view.setLayoutParams(params);
			view.setOnClickListener(new ActionSheetItemClickListener(this,callback,index));
			contentLayout.addView(view);
		}
	}

	/**
	 * 构建ActionSheet
	 */
	public ActionSheetDialog create() {
		// Inflated without a parent; the dialog becomes its container below.
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_actionsheet, null);
		// A minimum width equal to the display width lets the sheet span the screen.
		view.setMinimumWidth(display.getWidth());
		scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
		contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
		titleView = (TextView) view.findViewById(R.id.txt_title);
		TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		txt_cancel.setOnClickListener(new ActionSheetCancelListener(this));
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// Bottom-left gravity with zero offsets pins the sheet to the screen's bottom edge.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		return this;
	}

	/**
	 * 添加菜单项
	 * @param strItem	菜单项名称
	 * @param color		菜单项颜色，为null，默认为蓝色
	 * @param callback	菜单项回调
	 */
	public ActionSheetDialog addItem(String strItem, TextColor color,
			ActionSheetItemCallback callback) {
		if(items == null)
			items = new ArrayList<ActionSheetItem>();
		// Each item keeps a reference to this sheet. Duplicates are allowed and appear in the
		// order added.
		ActionSheetItem item = new ActionSheetItem(this,strItem,color,callback);
		items.add(item);
		return this;
	}

	/**
	 * 设置该ActionSheetDialog是否可以按返回键取消
	 */
	public ActionSheetDialog setCancelable(boolean cancel) {
		// dialog is null until create, so this must follow create.
		dialog.setCancelable(cancel);
		return this;
	}

	/**
	 * 设置该ActionSheetDialog是否可以点击外部取消
	 */
	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * 显示Dialog
	 */
	public void show() {
		// Item views are built at this point from the items added so far.
		addItemViews();
		dialog.show();
	}
	
}
