/*
 * Binds FavoritesList entries to rows of picture, name, price and a delete button. Rows are
 * inflated once and cached in a FavoritesViewHolder tag. Each bind fills the text, starts a fresh
 * ImageLoadTask for the picture, and shows the delete button only in edit mode. The delete
 * listener passes the row's fav id to the FavoritesListActivity given to the constructor.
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
import net.galsalin.android.common.MyApp;
import net.galsalin.android.model.FavoritesList;
import net.galsalin.android.ui.mystore.FavoritesListActivity;

public class FavoritesAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<FavoritesList> favorites;
	/**
	 * Edit mode is off by default. setEditable changes it, but a row reflects the change only when
	 * it is next bound.
	 */
	private boolean editable = false;
	private MyApp app;
	FavoritesListActivity activity;

	public FavoritesAdapter(Context context, FavoritesListActivity activity) {
		this.context = context;
		this.app = (MyApp) context.getApplicationContext();
		inflater = LayoutInflater.from(context);
		this.activity = activity;
	}

	public void setFavorites(ArrayList<FavoritesList> favorites) {
		this.favorites = favorites;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isEditable() {
		return this.editable;
	}

	@Override
	public int getCount() {
		return favorites == null ? 0 : favorites.size();
	}

	@Override
	public Object getItem(int position) {
		return favorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoritesViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listivew_favorites_item,
					null);
			holder = new FavoritesViewHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.imageGoodsPic);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.imageFacoritesDeleteButton);
			holder.name = (TextView) convertView
					.findViewById(R.id.textGoodsName);
			holder.price = (TextView) convertView
					.findViewById(R.id.textGoodsPrice);
			convertView.setTag(holder);
		} else {
			holder = (FavoritesViewHolder) convertView.getTag();
		}
		FavoritesList favorite = favorites.get(position);
		holder.name.setText(favorite.getGoods_name());
		holder.price.setText("￥" + favorite.getGoods_price());

		// A new ImageLoadTask is created and run on every bind, including rebinds of recycled
		// rows.
		ImageLoadTask task = new ImageLoadTask(favorite.getGoods_image_url(),
				holder.image);
		task.execute();

		// GONE rather than INVISIBLE, so outside edit mode the button takes no space in the row.
		if (editable) {
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}
		// The listener is set even while the button is hidden, and it is replaced on each bind so
		// it targets the favorite now shown.
		holder.deleteButton.setOnClickListener(new FavoritesDeleteClickListener(this, favorite));
		return convertView;

	}

}
