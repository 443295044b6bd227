/*
 * Binds Type entries to list rows of picture, name and description. Rows are inflated once with
 * their views cached in a TypeItemHolder tag. Each bind starts a new ImageLoadTask for the entry's
 * image and sets the name and text. setTypes supplies the list, and null means no rows.
 */
package net.galsalin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.talranor.android.R;
import net.galsalin.android.common.ImageLoadTask;
import net.galsalin.android.model.Type;

public class TypeListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Type> types;

	public TypeListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setTypes(ArrayList<Type> types) {
		this.types = types;
	}

	@Override
	public int getCount() {
		return types == null ? 0 : types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TypeItemHolder holder;
		// Only new rows inflate the layout and look up their views; recycled rows take the holder
		// from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listivew_type_item, null);
			holder = new TypeItemHolder(this);
			holder.picture = (ImageView) convertView
					.findViewById(R.id.imagePic);
			holder.title = (TextView) convertView
					.findViewById(R.id.typeTitleName);
			holder.description = (TextView) convertView
					.findViewById(R.id.typeDesc);
			convertView.setTag(holder);
		} else {
			holder = (TypeItemHolder) convertView.getTag();
		}
		Type type = types.get(position);
		// Each bind creates and runs a fresh task, so a recycled row starts a load for the entry
		// it now shows.
		ImageLoadTask task = new ImageLoadTask(type.getImage(), holder.picture);
		task.execute();
		holder.title.setText(type.getGc_name());
		holder.description.setText(type.getText());
		return convertView;
	}

}
