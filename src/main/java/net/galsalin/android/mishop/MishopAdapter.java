/*
 * Binds a list of Store objects to list rows, each showing the store name and a horizontal strip
 * of thumbnails with one image per Sales entry of that store. getView reuses inflated rows through
 * a ViewHolder kept in the view's tag, and rebuilds the thumbnail strip on every bind. Tapping a
 * row's store zone opens MishopShowActivity with the whole Store and its shop id. Tapping a
 * thumbnail opens GoodsDetailsActivity with that sale's goods id and the store's shop id.
 */
package net.galsalin.android.mishop;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.dramevo.entity.Sales;
import net.dramevo.entity.Store;
import net.selrozo.image.ImageLoader;
import net.talranor.android.R;
import net.galsalin.android.ui.type.GoodsDetailsActivity;

public class MishopAdapter extends BaseAdapter {
    private Context context;  //运行上下文
    private ArrayList<Store> storelist;  //店铺信息集合
    private LayoutInflater inflater;  //视图容器
    private ViewHolder holder;
    ImageLoader loader;

    public MishopAdapter(Context con, ArrayList<Store> store) {
        context = con;
        inflater = LayoutInflater.from(context);
        storelist = store;
        // Logs every store name once at construction; storelist.size() is called here, so a null
        // list throws right away rather than on first display.
        for (int i = 0; i < storelist.size(); i++) {
        	Log.e("MISHOP NAME",storelist.get(i).getMisho_name());
		}
    }

    public int getCount() {
        return storelist.size();
    }

    public Object getItem(int position) {
        return storelist.get(position);
    }

    public long getItemId(int position) {
        // The row id is just the position, so ids follow positions rather than stores.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // child views are looked up once.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.allmishop_style, null);
            holder = new ViewHolder();
        	//得到各个控件的对象
            holder.storeimage = (ImageView) convertView.findViewById(R.id.storeimage);
            holder.storetext = (TextView) convertView.findViewById(R.id.storetext);
            holder.layoutstorezone=(LinearLayout)convertView.findViewById(R.id.layoutstorezone);
            holder.mygallery= (LinearLayout) convertView.findViewById(R.id.mygallery);
            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.storetext.setText(storelist.get(position).getMisho_name());
        Log.e("ADPATERVIEW NAME",storelist.get(position).getMisho_name()+"****id:****"+position);
        // A recycled row still holds the previous store's thumbnails, so the strip is emptied
        // before new images are appended.
        holder.mygallery.removeAllViews();
        // Appends one image view per Sales entry, in list order: a store with three sales gets
        // three thumbnails, and a store with none leaves the strip empty.
        for (int i = 0; i < storelist.get(position).getStore_sales().size(); i++) {
        	holder.mygallery.addView(getImageView(((Sales) storelist.get(position).getStore_sales().get(i)).getGoods_images_url(), ((Sales) storelist.get(position).getStore_sales().get(i)).getGoods_id(), storelist.get(position).getMishop_id()));
		}
        // The final copy is what the click listener captures; the listener is replaced on every
        // bind, so a click always refers to the store currently shown in the row.
        final Store sto=storelist.get(position);
        holder.layoutstorezone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				   Intent intent = new Intent();
				   // Intent.putExtra takes objects only through its Serializable or Parcelable
				   // overloads, so Store must implement one of them.
				   intent.putExtra("store",sto);
                   intent.putExtra("shopid",sto.getMishop_id());
                   Log.e("sto + id ", sto.toString()+"***"+sto.getMishop_id());
                   intent.setClass(context, MishopShowActivity.class);
                   context.startActivity(intent);
			}
		});
        return convertView;
    }
    /**
     * Builds a fixed 160 by 200 pixel thumbnail with 5 pixel margins, whose click opens goods
     * details with nexturl as goods_id and shopid as mishop_id.
     */
    private View getImageView(String url,final String nexturl,final String shopid) {
		ImageView imageView = new ImageView(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(160, 200);
		lp.setMargins(5, 5, 5, 5);
		imageView.setLayoutParams(lp);
		imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent=new Intent(context,GoodsDetailsActivity.class);
	        	intent.putExtra("goods_id", nexturl);
	        	intent.putExtra("mishop_id", shopid);
	        	context.startActivity(intent);
			}
		});
		// 指定Task执行时默认的图片
		ImageLoader.getInstance().displayImage(imageView,url, R.drawable.default_goods_image_240);
		return imageView;
	}
    public class ViewHolder {
        ImageView storeimage;
        TextView  storetext;
        LinearLayout layoutstorezone;
        LinearLayout mygallery;
    }
   

}
