/*
 * Binds the gift card rows of a GiftCardDialog to a list. It reads the dialog's cardList and
 * checkedMap directly rather than keeping its own copy, so changes made by the item listener show
 * up on the next redraw. Each row shows the name, price and validity from its card map, plus a
 * checked or unchecked image looked up in checkedMap by g_id.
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

public class GiftCardAdapter extends BaseAdapter {


	private LayoutInflater inflater;
	/**
	 * A single holder field is reassigned on every getView call, either newly built or taken from
	 * the recycled view's tag, so it only describes the row currently being bound.
	 */
	private GiftCardViewHolder holder;
	final GiftCardDialog dialog;

	public GiftCardAdapter(GiftCardDialog dialog, Context context) {
		this.dialog = dialog;
		//为了加载XML布局文件
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dialog.cardList.size();
	}

	@Override
	public Object getItem(int position) {
		return dialog.cardList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A view is inflated and its child views are looked up only when there is no recycled
		// view. The holder is stored as the tag so a reused view skips the findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.giftcarditems, null);
			holder = new GiftCardViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.giftname);
			holder.checkView = (ImageView) convertView.findViewById(R.id.giftcheck);
			holder.priceView = (TextView) convertView.findViewById(R.id.giftprice);
			holder.dateView = (TextView) convertView.findViewById(R.id.giftdate);
			convertView.setTag(holder);
		} else {
			holder = (GiftCardViewHolder) convertView.getTag();

		}
		holder.nameView.setText(dialog.cardList.get(position).get("card_name"));//抵用券名字
		holder.priceView.setText(dialog.cardList.get(position).get("card_price"));//抵用券价格
		holder.dateView.setText(dialog.cardList.get(position).get("data"));//有效期
		// A g_id missing from checkedMap gives null, and null falls through to the unchecked
		// image.
		Boolean flag = dialog.checkedMap.get(dialog.cardList.get(position).get("g_id"));//获取选中情况
		final String checkSpecial = dialog.cardList.get(position).get("g_id");
		if (flag != null && flag) {//如果不为空为true
			if (flag) {
				holder.checkView.setImageResource(R.drawable.ckbtnchecked);//已选择

			}
		} else {
			holder.checkView.setImageResource(R.drawable.ckbtncheck);//否则未选择
		}
		// The listener is replaced on every bind because a recycled view may now show a different
		// card's g_id.
		convertView.setOnClickListener(new GiftCardItemClickListener(this,checkSpecial));
		return convertView;
	}

}
