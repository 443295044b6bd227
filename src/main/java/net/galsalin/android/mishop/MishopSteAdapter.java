/*
 * Binds a list of string maps, each describing one recommended goods item and its shop, to rows of
 * the shopstreet layout. Each row shows the goods image, the goods name, the shop name and the
 * shop owner's name, all read by fixed map keys. Rows are reused through a ViewHolder kept in the
 * tag. Tapping a row opens GoodsDetailsActivity with that entry's goods_id and mishop_id.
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
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import net.selrozo.image.ImageLoader;
import net.talranor.android.R;
import net.galsalin.android.ui.type.GoodsDetailsActivity;

public class MishopSteAdapter extends BaseAdapter {
    private Context context;  //运行上下文
    /**
     * Each map is read by the keys commend_goods_image_url, commend_goods_name, mishop_name,
     * mishop_member_name, goods_id and mishop_id.
     */
    private List<HashMap<String,String>> list;  //商品信息集合
    private LayoutInflater inflater;  //视图容器
    private ViewHolder holder;

    public MishopSteAdapter(Context con, List<HashMap<String,String>> list) {
        context = con;
        inflater = LayoutInflater.from(con);
        this.list=list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The view is inflated and its children are looked up only when no recycled row is
            // offered; otherwise the holder is taken from the tag.
            convertView = inflater.inflate(R.layout.shopstreet, null);
            holder = new ViewHolder();
            holder.layout=(LinearLayout) convertView.findViewById(R.id.shopstreetitem);
            holder.goodimage = (ImageView)convertView.findViewById(R.id.goodsstehowimage);
            holder.goodsname = (TextView) convertView.findViewById(R.id.goodsstehowname);
            holder.goodsprice = (TextView) convertView.findViewById(R.id.goodsstehowminame);
            holder.goodsname1 = (TextView) convertView.findViewById(R.id.goodsstehowminame1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Shows the xianshizhekou drawable while the image loads.
        ImageLoader.getInstance().displayImage(holder.goodimage, list.get(position).get("commend_goods_image_url"), R.drawable.xianshizhekou);
        holder.goodsname.setText(list.get(position).get("commend_goods_name"));
        // The shop and owner names get fixed prefixes; a missing key makes HashMap.get return
        // null, which string concatenation renders as the text "null".
        holder.goodsprice.setText("米店名称："+list.get(position).get("mishop_name"));
        holder.goodsname1.setText("店主名称："+list.get(position).get("mishop_member_name"));
        
        // The listener is set again on every bind, so a recycled row never keeps the previous
        // item's click target.
        holder.layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// 当点击某个商品时跳转到商品详情页
				Intent intent=new Intent(context,GoodsDetailsActivity.class);
				// The map is looked up by position when the click happens, not when the row was
				// bound, so it reads whatever the list holds at that position then.
				intent.putExtra("goods_id", list.get(position).get("goods_id"));
				intent.putExtra("mishop_id", list.get(position).get("mishop_id"));
				context.startActivity(intent);
			}
		});
        return convertView;
    }



    public class ViewHolder {
        ImageView goodimage;
        LinearLayout layout;
        TextView goodsname;
        TextView goodsprice;
        TextView goodsname1;
    }
   

}
