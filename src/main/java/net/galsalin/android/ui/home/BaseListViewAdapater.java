/*
 * Shows goods in rows of up to four: the outer list holds rows, and each inner list supplies the
 * goods for one row's four fixed slots of image, name and sale price. The constructor builds a
 * single DisplayImageOptions that every image load of this adapter shares. getView fills slot i
 * from element i of the row's list. Tapping a slot's image opens GoodsTabActivity with that goods'
 * gc_name as both keyword and gc_name. Rows are reused through a ViewHolder stored in the view's
 * tag.
 */
package net.galsalin.android.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.ui.type.GoodsTabActivity;

public class BaseListViewAdapater extends BaseAdapter{
    private LayoutInflater inflater;  //视图容器
    Context context;
    private ViewHolder holder;
    /**
     * Outer index is the row position; each inner list holds the goods for that row, in slot
     * order.
     */
    private List<ArrayList<BaseGoods>>showmap;
	ImageLoader loader;
	DisplayImageOptions optionsRound;
	/**
	 * The loader and options are created once here and reused for every getView call rather than
	 * rebuilt per image.
	 */
	public BaseListViewAdapater(Context con,List<ArrayList<BaseGoods>>map) {
		this.context=con;
		this.showmap=map;
		inflater = LayoutInflater.from(con);
		// 获取Imageloader  
		loader = ImageLoader.getInstance();
		// 图片配置参数
		optionsRound = new DisplayImageOptions.Builder()
				// 下载中的默认图片
				.showImageOnLoading(R.drawable.default_goods_image_240)
				// url为空时的默认图片
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				// 下载失败的默认图片
				.showImageOnFail(R.drawable.default_goods_image_240)
				// 内存缓存
				.cacheInMemory(true)
				// 磁盘缓存
				.cacheOnDisc(true)  
				.build();
	}

	public int getCount() {
		// Counts rows, not goods: ten goods grouped as four, four and two give a count of three.
		return showmap.size();
	}

	public Object getItem(int position) {
		// Returns the whole inner list for the row, not a single goods item.
		return showmap.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is offered; the twelve child lookups then happen
			// once per row view.
			convertView = inflater.inflate(R.layout.twoimagelist, null);
			holder = new ViewHolder();
			holder.twolistimage = (ImageView)convertView.findViewById(R.id.twolistimage);
			holder.twolistimage1 = (ImageView) convertView.findViewById(R.id.twolistimage1);
			holder.twolistimage2 = (ImageView) convertView.findViewById(R.id.twolistimage2);
			holder.twolistimage3 = (ImageView) convertView.findViewById(R.id.twolistimage3);
			holder.twolistname1 = (TextView) convertView.findViewById(R.id.twolistname1);
			holder.twolistname = (TextView) convertView.findViewById(R.id.twolistname);
			holder.twolistname2 = (TextView) convertView.findViewById(R.id.twolistname2);
			holder.twolistname3 = (TextView) convertView.findViewById(R.id.twolistname3);
			
			holder.twolistprice = (TextView) convertView.findViewById(R.id.twolistprice);
			holder.twolistprice1 = (TextView) convertView.findViewById(R.id.twolistprice1);
			holder.twolistprice2 = (TextView) convertView.findViewById(R.id.twolistprice2);
			holder.twolistprice3 = (TextView) convertView.findViewById(R.id.twolistprice3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Element i goes to slot i, and only indexes 0 to 3 match a branch, so a fifth element
		// onward is ignored. For an inner list of size two, slots 0 and 1 are written and slots 2
		// and 3 are not touched in this call.
		for (int i = 0; i < showmap.get(position).size(); i++) {
			if(i==0){
				// Slot 0 uses the fields without a numeric suffix; slots 1 to 3 use the fields
				// ending in 1, 2 and 3.
				loader.displayImage(showmap.get(position).get(i).getImageurl(), holder.twolistimage, optionsRound);
				holder.twolistprice.setText(showmap.get(position).get(i).getSaleprice());
				holder.twolistname.setText(showmap.get(position).get(i).getGc_name());
				// Each slot captures its own final copy of gc_name, so a click searches for the
				// goods in that slot.
				final String keyword=showmap.get(position).get(i).getGc_name();
				holder.twolistimage.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Intent intent = new Intent(context, GoodsTabActivity.class);  				
						intent.putExtra("keyword", keyword);
						intent.putExtra("gc_name", keyword);
						context.startActivity(intent);
					}
				});
			}
			// Slot 1 sets its texts before starting the image load, the reverse of the other
			// slots; the displayed result is the same.
			if(i==1){
				holder.twolistprice1.setText(showmap.get(position).get(i).getSaleprice());
				holder.twolistname1.setText(showmap.get(position).get(i).getGc_name());
				loader.displayImage(showmap.get(position).get(i).getImageurl(), holder.twolistimage1, optionsRound);
				final String keyword=showmap.get(position).get(i).getGc_name();
				holder.twolistimage1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Intent intent = new Intent(context, GoodsTabActivity.class);  				
						intent.putExtra("keyword", keyword);
						intent.putExtra("gc_name", keyword);
						context.startActivity(intent);
					}
				});
			}
			if(i==2){
				loader.displayImage(showmap.get(position).get(i).getImageurl(), holder.twolistimage2, optionsRound);
				holder.twolistprice2.setText(showmap.get(position).get(i).getSaleprice());
				holder.twolistname2.setText(showmap.get(position).get(i).getGc_name());
				final String keyword=showmap.get(position).get(i).getGc_name();
				holder.twolistimage2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Intent intent = new Intent(context, GoodsTabActivity.class);  				
						intent.putExtra("keyword", keyword);
						intent.putExtra("gc_name", keyword);
						context.startActivity(intent);
					}
				});
			}
			if(i==3){
			// The last slot; like the others, its click listener is replaced on every bind where
			// the row has a fourth element.
			loader.displayImage(showmap.get(position).get(i).getImageurl(), holder.twolistimage3, optionsRound);
			holder.twolistprice3.setText(showmap.get(position).get(i).getSaleprice());
			holder.twolistname3.setText(showmap.get(position).get(i).getGc_name());
			final String keyword=showmap.get(position).get(i).getGc_name();
			holder.twolistimage3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent(context, GoodsTabActivity.class);  				
					intent.putExtra("keyword", keyword);
					intent.putExtra("gc_name", keyword);
					context.startActivity(intent);
				}
			});
			}
		}
		
		
		return convertView;
	}

	/**
	 * Holds the twelve child views of one row: an image, a name and a price for each of the four
	 * slots.
	 */
	public class ViewHolder {
		ImageView twolistimage; //产品图片
		ImageView twolistimage1;
		ImageView twolistimage2;
		ImageView twolistimage3;
		TextView twolistname1;
		TextView twolistname;
		TextView twolistname2;
		TextView twolistname3;
		
		TextView twolistprice;
		TextView twolistprice1;
		TextView twolistprice2;
		TextView twolistprice3;
	}

}
