/*
 * Serializable holder for one item's name, link, code, picture URL and title. Each is a plain
 * string with a getter and setter and no checks. These are the entries that CategoryInfo keeps in
 * its items list.
 */
package net.selrozo.model;

import java.io.Serializable;

public class ItemInfo implements Serializable {
	private String name;
	private String link;
	private String code;
	private String  picUrl;
	private String title;
	

	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
