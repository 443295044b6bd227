/*
 * Binds each packet map in the dialog's packets list to a row that shows its packet_name and a
 * check icon. The icon is picked from checkedStates by packet_id. Rows are recycled through a
 * holder stored in the view's tag, and each bind attaches a click listener for that row's
 * packet_id.
 */
package net.galsalin.android.ui.type;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.talranor.android.R;

/**
 * 红包选取适配器
 * 
 *
 */
public class HongbaoAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call, so it only points at the row currently being bound.
     */
    private HongbaoItemHolder holder;
    final HongbaoDialog dialog;
    /**
     * 构造函数 获取LayoutInflater
     * @param dialog 外围的Dialog 实际上是HongbaoDialog
     * @param context 上下文
     */
    public HongbaoAdapter(HongbaoDialog dialog,  Context context) {
        super();
        this.dialog = dialog;
        inflater = LayoutInflater.from(context);
    }
    
	@Override
	public int getCount() {
		return dialog.packets.size();
	}

	@Override
	public Object getItem(int position) {
		return dialog.packets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView ==null) {
			// Only a fresh row is inflated and has its views looked up; recycled rows reuse the
			// holder kept in their tag.
			convertView=inflater.inflate(R.layout.hongbaoitems,null);
			holder=new HongbaoItemHolder(this);
			holder.nameView=(TextView)convertView.findViewById(R.id.hongbaoname);
			holder.checkView=(ImageView)convertView.findViewById(R.id.hongbaocheck);
			convertView.setTag(holder);
		} else {
			holder=(HongbaoItemHolder) convertView.getTag();
		}
		//赋值 holder  为红包集合所对应的红包名称 
		holder.nameView.setText(dialog.packets.get(position).get("packet_name"));
		//根据选择状态设置勾选图标
		Boolean checkd = dialog.checkedStates.get(dialog.packets.get(position).get("packet_id"));
		String pID = dialog.packets.get(position).get("packet_id");
		// A packet_id missing from checkedStates gives null and shows the unchecked icon.
		if (checkd != null && checkd) {
			if (checkd) {
                holder.checkView.setImageResource(R.drawable.ckbtnchecked);
			}
		} else {
            holder.checkView.setImageResource(R.drawable.ckbtncheck);
		}
		//点击切换选择状态
		convertView.setOnClickListener(new HongbaoItemClickListener(this, pID));
		return convertView;
	}
}
