/*
 * Binds a list of Sales to goodslist rows showing image, name and price, reusing rows through a
 * ViewHolder in the tag. refreshData swaps in a new list and tells the attached view to re-query
 * it. Tapping a row opens MishopStre with that sale's next URL under the key "next".
 */
package net.galsalin.android.mishop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.dramevo.entity.Sales;
import net.selrozo.image.ImageLoader;
import net.talranor.android.R;

public class ShowProductAdapter extends BaseAdapter{
	private Context context;  //运行上下文
    private List<Sales> list;  //商品信息集合
    private LayoutInflater inflater;  //视图容器
    private ViewHolder holder;
    public  ShowProductAdapter(Context con, List<Sales> list) {
        context = con;
        inflater = LayoutInflater.from(con);
        this.list=list;
    }

    public int getCount() {
        return list.size();
    }
    public void refreshData(List<Sales> data) {
    	// The adapter keeps the caller's list object itself; notifyDataSetChanged makes the list
    	// view call getCount and getView again against it.
    	list=data;
        notifyDataSetChanged();
    }
    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A fresh row is inflated only when no recycled view is offered.
            convertView = inflater.inflate(R.layout.goodslist, null);
            holder = new ViewHolder();
            holder.goodimage = (ImageView)convertView.findViewById(R.id.goodshowimage);
            holder.goodsname = (TextView) convertView.findViewById(R.id.goodshowname);
            holder.goodsprice = (TextView) convertView.findViewById(R.id.goodshowprice);
            holder.goodslistitemlayout=(LinearLayout)convertView.findViewById(R.id.goodslistitemlayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Shows default_goods_image_240 until the image is loaded.
        ImageLoader.getInstance().displayImage(holder.goodimage, list.get(position).getGoods_images_url(), R.drawable.default_goods_image_240);
        holder.goodsname.setText(list.get(position).getCommend_goods_name());
        // The price string is shown exactly as the Sales object holds it, with no formatting.
        holder.goodsprice.setText(list.get(position).getCommend_goods_price());
        holder.goodslistitemlayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
        		Intent intent=new Intent();
        		// The item is looked up by position at click time, so after refreshData a row
        		// bound earlier resolves against the new list.
        		intent.putExtra("next", list.get(position).getNexturl());
        		intent.setClass(context, MishopStre.class);
        		context.startActivity(intent);
			}
		});

        return convertView;
	}

	public class ViewHolder {
        ImageView goodimage;
        TextView goodsname;
        TextView goodsprice;
        LinearLayout goodslistitemlayout;
    }

}
