/*
 * Binds a two-level category list to an expandable list, with groups from one TypeNext list and
 * children from another. Every group reports the same children, because the child methods ignore
 * the group position and index only the shared children list. Rows are inflated once and their
 * views cached in GroupHolder or ChildHolder tags. Each bind sets the name with CRLF pairs
 * removed; child rows are shaded in alternating greys and group rows load a picture. Both lists
 * come through setters and count as empty while null.
 */
package net.galsalin.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.selrozo.image.ImageLoader;
import net.talranor.android.R;
import net.galsalin.android.model.TypeNext;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

	public Context context;
	private LayoutInflater childInflater;
	private LayoutInflater groupInflater;
	private ArrayList<TypeNext> groups;
	private ArrayList<TypeNext> children;
	private ChildHolder childHolder;
	private GroupHolder groupHolder;

	public CategoryExpandableAdapter(Context context) {
		this.context = context;
		this.childInflater = LayoutInflater.from(context);
		this.groupInflater = LayoutInflater.from(context);
	}

	public void setGroups(ArrayList<TypeNext> groups) {
		this.groups = groups;
	}

	public void setChildren(ArrayList<TypeNext> children) {
		this.children = children;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return children.get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = childInflater.inflate(
					R.layout.expandable_listview_type_next_child_item, null);
			childHolder = new ChildHolder(this);
			childHolder.title = (TextView) convertView
					.findViewById(R.id.childtextTitleName);
			childHolder.image = (ImageView) convertView
					.findViewById(R.id.childimage);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		TypeNext type = children.get(childPosition);
		Log.e("bean", type.toString());
		// Only CRLF pairs are removed, so "Shoes\r\nBags" shows as "ShoesBags" while a lone \n
		// stays.
		childHolder.title.setText(type.getGc_name().replace("\r\n", ""));
		// Even positions get the lighter grey (245) and odd positions the darker one (238): child
		// 0 is lighter and child 1 darker.
		if (childPosition % 2 == 0) {// 奇偶颜色交换
			convertView.setBackgroundColor(Color.rgb(245, 245, 245));
		} else {
			convertView.setBackgroundColor(Color.rgb(238, 238, 238));
		}
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return children == null ? 0 : children.size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups == null ? 0 : groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = groupInflater.inflate(
					R.layout.expandable_listview_type_next_group_item, null);
			groupHolder = new GroupHolder(this);
			groupHolder.title = (TextView) convertView
					.findViewById(R.id.grouptextTitleName);
			groupHolder.image = (ImageView) convertView
					.findViewById(R.id.groupimage);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		TypeNext type = groups.get(groupPosition);
		Log.e("GBEAN", type.toString());
		groupHolder.title.setText(type.getGc_name().replace("\r\n", ""));
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Groups load gc_image into their image view, passing the default goods picture resource;
		// child rows never set their image.
		imageLoader.displayImage(groupHolder.image, type.getGc_image(), R.drawable.default_goods_image_240);

		return convertView;
	}

	public boolean hasStableIds() {
		// Ids are plain positions rather than keys tied to the data, so they are reported as not
		// stable.
		return false;
	}

	public boolean isChildSelectable(int arg0, int arg1) {
		// Every child row can be selected, so child clicks reach the list's listener.
		return true;
	}

}
