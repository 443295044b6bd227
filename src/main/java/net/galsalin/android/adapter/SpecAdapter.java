/*
 * Grid adapter for product spec options, where each Spec shows its name. A cell whose name is in
 * the selected-name list gets the pressed background and records its spec id as the selected one.
 * The selected id is therefore set as a side effect of binding and reflects only cells the grid
 * has drawn.
 */
package net.galsalin.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.talranor.android.R;
import net.galsalin.android.model.Spec;

public class SpecAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<Spec> specs;
    private ArrayList<String> selectedNames;

    /**
     * Written only in getView and never cleared, so it keeps the id of the last matching spec that
     * was bound.
     */
    private String selectedSpecId;

    public SpecAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

    public String getSelectedSpecId() {
        return selectedSpecId;
    }

    public void setSelectedNames(ArrayList<String> selectedNames) {
        this.selectedNames = selectedNames;
    }

	public void setSpecs(ArrayList<Spec> specs) {
		this.specs = specs;
	}

	@Override
	public int getCount() {
		return (specs == null) ? 0 : specs.size();
	}

	@Override
	public Object getItem(int arg0) {
		return specs.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		SpecViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_color_item, null);
			holder = new SpecViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.textCheck);
			// The label's default background is saved in its tag on first inflate so later binds
			// can restore it.
			holder.label.setTag(holder.label.getBackground());
			convertView.setTag(holder);
		} else {
			holder = (SpecViewHolder) convertView.getTag();
		}

        Spec spec = specs.get(position);
        // The default background is restored before the selection check, so a recycled cell does
        // not keep the pressed look.
        holder.label.setBackgroundDrawable((Drawable) holder.label.getTag());

        // selectedNames must be set before the grid draws, and null entries are skipped. With
        // specs Red and Blue and selectedNames [Blue], only the Blue cell is highlighted and only
        // Blue's id is stored.
        for (int i = 0; i < selectedNames.size(); i++) {
            String selectedName = selectedNames.get(i);
            if (selectedName != null && selectedName.equals(spec.getSpecName())) {
                selectedSpecId = spec.getSpecID();
                holder.label.setBackgroundResource(R.drawable.product_detail_color_size_press);
            }
        }

        holder.label.setText(spec.getSpecName());

		return convertView;
	}

}
