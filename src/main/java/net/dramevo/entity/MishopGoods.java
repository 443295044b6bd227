/*
 * Plain mutable holder for five String values about one goods item, filled and read only through
 * getter and setter pairs with no validation, so null or empty values pass through unchanged.
 */
package net.dramevo.entity;

public class MishopGoods {
	private String commend_id;
	private String commend_goods_name;
	/**
	 * The price is kept as text, so whatever format it arrives in is returned as-is, and nothing
	 * here parses or compares it.
	 */
	private String commend_goods_price;
	private String commend_goods_image_url;
	private String goods_mishop_url;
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
	public void setCommend_goods_price(String commend_goods_price) {
		this.commend_goods_price = commend_goods_price;
	}
	public String getCommend_goods_image_url() {
		return commend_goods_image_url;
	}
	public void setCommend_goods_image_url(String commend_goods_image_url) {
		this.commend_goods_image_url = commend_goods_image_url;
	}
	public String getGoods_mishop_url() {
		return goods_mishop_url;
	}
	public void setGoods_mishop_url(String goods_mishop_url) {
		this.goods_mishop_url = goods_mishop_url;
	}
	
}
