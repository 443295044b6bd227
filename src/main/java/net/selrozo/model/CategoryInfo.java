/*
 * Serializable holder for a category: a name, type and sort value, all strings, plus its list of
 * ItemInfo entries. getItems returns the same list object that setItems stored.
 */
package net.selrozo.model;

import java.io.Serializable;
import java.util.List;

public class CategoryInfo implements Serializable {
	private String name;
	private String type;
	private List<ItemInfo> items;
	private String sort;
	public List<ItemInfo> getItems() {
		return items;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setItems(List<ItemInfo> items) {
		this.items = items;
	}
	public String getName() {
		return name;
	}
	public void setType(String mType) {
		this.type = mType;
	}
	public String getType() {
		return type;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getSort() {
		return sort;
	}


}
