/*
 * Binds a flat list of BaseGoods to basegoods cells, each showing the original price struck
 * through, the sale price and the goods image. Cells are reused through a ViewHolder in the tag.
 * One DisplayImageOptions built in the constructor is shared by every image load, falling back to
 * the same default drawable while loading, for an empty URI and on failure. Tapping a cell's image
 * opens GoodsTabActivity with that goods' gc_name as both keyword and gc_name.
 */
package net.galsalin.android.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.talranor.android.R;
import net.galsalin.android.ui.type.GoodsTabActivity;

public class GalleryAdapater extends BaseAdapter{
	private Context context;  //运行上下文
    /**
     * One BaseGoods per cell, in display order.
     */
    private ArrayList<BaseGoods> list;  //商品信息集合
    private LayoutInflater inflater;  //视图容器
    private ViewHolder holder;
	ImageLoader loader;

	DisplayImageOptions optionsRound;
	public GalleryAdapater(Context con,ArrayList<BaseGoods> arraylist) {
		this.context=con;
		this.list=arraylist;
		inflater = LayoutInflater.from(con);
		// The loader and options are created once and reused for every cell.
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

	/**
	 * One cell per list element; an empty list shows no cells.
	 */
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// The id is the position itself, so it follows the cell's place rather than the goods.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated and looked up only when no recycled cell is offered.
			convertView = inflater.inflate(R.layout.basegoods, null);
			holder = new ViewHolder();
			holder.basegoodsprice = (TextView) convertView.findViewById(R.id.gbasegoodsprice);
			holder.basegoodsurl = (ImageView) convertView.findViewById(R.id.gbasegoodsurl);
			holder.basegoodssaleprice= (TextView) convertView.findViewById(R.id.gbasegoodssaleprice);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.basegoodsprice.setText(list.get(position).getPrice());
		// 原价加删除线
		holder.basegoodsprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		holder.basegoodssaleprice.setText(list.get(position).getSaleprice());
		loader.displayImage(list.get(position).getImageurl(), holder.basegoodsurl, optionsRound);
	    // The final copy is what the click listener captures, and the listener is replaced on
	    // every bind, so a click searches for the goods currently shown.
	    final String keyword=list.get(position).getGc_name();
		holder.basegoodsurl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsTabActivity.class);  				
				intent.putExtra("keyword", keyword);
				intent.putExtra("gc_name", keyword);
				context.startActivity(intent);
            }
        });
		return convertView;
	}
	
	/**
	 * Holds the cell's two price labels and its image, looked up once per inflated view.
	 */
	public class ViewHolder {
		TextView basegoodsprice; 
		TextView basegoodssaleprice;
		ImageView basegoodsurl;
	}

}
