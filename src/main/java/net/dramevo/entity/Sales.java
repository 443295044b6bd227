/*
 * Serializable mutable record of six String values for one sales entry, set and read through
 * getter and setter pairs without checks; Store keeps a list of these.
 */
package net.dramevo.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets a Store, whose list holds these objects, be written with Java
 * serialization, since every String field is serializable too.
 */
public class Sales implements Serializable {
	private String commend_id;
	private String goods_id;
	private String commend_goods_name;
	private String commend_goods_price;
	private String nexturl;
	private String goods_images_url;

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getNexturl() {
		return nexturl;
	}

	public void setNexturl(String nexturl) {
		this.nexturl = nexturl;
	}

	public String getCommend_id() {
		return commend_id;
	}

	public void setCommend_id(String commend_id) {
		this.commend_id = commend_id;
	}

	public String getCommend_goods_name() {
		return commend_goods_name;
	}

	public void setCommend_goods_name(String commend_goods_name) {
		this.commend_goods_name = commend_goods_name;
	}

	public String getCommend_goods_price() {
		return commend_goods_price;
	}

	/**
	 * Accepts any string, including null, with no numeric check.
	 */
	public void setCommend_goods_price(String commend_goods_price) {
		this.commend_goods_price = commend_goods_price;
	}

	public String getGoods_images_url() {
		return goods_images_url;
	}

	public void setGoods_images_url(String goods_images_url) {
		this.goods_images_url = goods_images_url;
	}

}
