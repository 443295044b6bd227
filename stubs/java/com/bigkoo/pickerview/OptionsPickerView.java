// Stand-in for Android-PickerView (com.bigkoo.pickerview; its old release is on no public registry that
// this build reaches).
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks one item on each of up to three linked levels: a dialog with one list per level (the
 * second shows the items of the first's pick, the third those of the first two) and a "确定"
 * button that reports the picked positions to the listener.
 */
public class OptionsPickerView<T> {
	private final Context context;
	private List<?> options1;
	private List<?> options2;
	private List<?> options3;
	private OnOptionsSelectListener listener;
	private final int[] picked = new int[3];

	public OptionsPickerView(Context context) {
		this.context = context;
	}

	/** One level. */
	public void setPicker(ArrayList<T> options1) {
		setPicker(options1, null, null, true);
	}

	/** Three levels, each list of the next level linked to a position of the one before. */
	public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2, ArrayList<ArrayList<ArrayList<T>>> options3,
			boolean linkage) {
		this.options1 = options1;
		this.options2 = options2;
		this.options3 = options3;
	}

	/** Lists do not wrap round, so there is nothing to set. */
	public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
		this.listener = listener;
	}

	public void show() {
		final Dialog dialog = new Dialog(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout lists = new LinearLayout(context);
		int levels = options3 != null ? 3 : options2 != null ? 2 : 1;
		final ListView[] views = new ListView[levels];
		for (int i = 0; i < levels; i++) {
			views[i] = new ListView(context);
			views[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			lists.addView(views[i], new LinearLayout.LayoutParams(0, 600, 1));
		}
		fill(views, 0);
		Button ok = new Button(context);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onOptionsSelect(picked[0], picked[1], picked[2]);
				}
			}
		});
		root.addView(lists);
		root.addView(ok);
		dialog.setContentView(root);
		dialog.show();
	}

	/** Shows the items of the level and the levels below it, for the positions picked above. */
	private void fill(final ListView[] views, final int level) {
		if (level >= views.length) {
			return;
		}
		List<?> items = items(level);
		List<String> texts = new ArrayList<String>();
		for (Object item : items) {
			texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
		}
		views[level].setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, texts));
		if (!texts.isEmpty()) {
			views[level].setItemChecked(picked[level], true);
		}
		views[level].setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				picked[level] = position;
				for (int i = level + 1; i < picked.length; i++) {
					picked[i] = 0;
				}
				fill(views, level + 1);
			}
		});
		fill(views, level + 1);
	}

	private List<?> items(int level) {
		List<?> items = level == 0 ? options1 : level == 1 ? options2 : options3;
		for (int i = 0; i < level; i++) {
			if (items == null || items.size() <= picked[i]) {
				return Collections.emptyList();
			}
			items = (List<?>) items.get(picked[i]);
		}
		return items == null ? Collections.emptyList() : items;
	}

	/** Hears the picked positions. */
	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1, int option2, int options3);
	}
}
