/*
 * Adapts the dialog's bonusList into rows showing name, price and date text, plus a check image
 * whose state comes from dialog.selectedBonuses. Rows are recycled through BonusViewHolder tags.
 * Each bind attaches a fresh BonusItemClickListener carrying that row's bonus_id, so taps update
 * the shared selection map and trigger a redraw.
 */
package net.galsalin.android.ui.type;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import net.talranor.android.R;

public class BonusListAdapter extends BaseAdapter {
	
    final BonusDialog dialog;
    private LayoutInflater inflater;

    public BonusListAdapter(BonusDialog bonusDialog, Context context, String stuts) {
        super();
        this.dialog = bonusDialog;
        inflater = LayoutInflater.from(context);
        
        // A non-empty stuts is stored as an already chosen id, so its row draws checked on first
        // display. A null or "" stuts adds nothing.
        if(!"".equals(stuts) && stuts != null)
        	dialog.selectedBonuses.put(stuts, "true");
    }

    public int getCount() {
        return dialog.bonusList.size();
    }

    public Object getItem(int i) {
        return dialog.bonusList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }
    
    public View getView(int position, View view, ViewGroup viewGroup) {
        BonusViewHolder viewHolder;
        
        if (view == null) {
            viewHolder = new BonusViewHolder(this);
            view = inflater.inflate(R.layout.dialog_list_checkbox, null);
            viewHolder.nameView = (TextView) view.findViewById(R.id.dialog_card_name);
            viewHolder.priceView = (TextView) view.findViewById(R.id.dialog_card_price);
            viewHolder.dataView = (TextView) view.findViewById(R.id.dailog_data);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.image);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.dialog_checkbox);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BonusViewHolder) view.getTag();
        }
        
        // This layout is shared with the card list. Here the checkbox is hidden and the image
        // shows the selection.
        viewHolder.checkBox.setVisibility(View.GONE);
        String isSelected = (String) dialog.selectedBonuses.get(dialog.bonusList.get(position).get("bonus_id"));
        String bags_id = (String) dialog.bonusList.get(position).get("bonus_id");
        
        // An id that is not in the map counts as unselected, the same as "false".
        if (isSelected == null || "false".equals(isSelected))
            viewHolder.imageView.setImageResource(R.drawable.ckbtncheck);
        else if ("true".equals(isSelected))
            viewHolder.imageView.setImageResource(R.drawable.ckbtnchecked);
        
        viewHolder.nameView.setText((CharSequence) dialog.bonusList.get(position).get("bonus_name"));
        // The price is shown after a fixed prefix and a space.
        viewHolder.priceView.setText("\uFFE5 " + (String) dialog.bonusList.get(position).get("bonus_price"));
        viewHolder.dataView.setText((CharSequence) dialog.bonusList.get(position).get("bonus_data"));
        // A new listener is set on each bind, so a recycled view carries the bonus_id of the row
        // it currently shows.
        view.setOnClickListener(new BonusItemClickListener(this, bags_id));
        
        return view;
    }
}
