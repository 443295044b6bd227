/*
 * Serializable mutable record of a shop's ids, names, logo and list of Sales, filled by setters or
 * copied from another Store.
 */
package net.dramevo.entity;

import java.io.Serializable;
import java.util.List;

public class Store implements Serializable {
	private String goods_id;
	private String mishop_id;
	private String misho_name;
	private String level_name;
	private String logo_url;
	private List<Sales> store_sales;
	
	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	/**
	 * Copies all fields but goods_id, which stays null; store_sales shares the same list, so
	 * changes to it show in both. A null argument throws NullPointerException.
	 */
	public Store(Store sto) {
		this.mishop_id = sto.getMishop_id();
		this.misho_name = sto.getMisho_name();
		this.level_name = sto.getLevel_name();
		this.logo_url = sto.getLogo_url();
		this.store_sales = sto.getStore_sales();

	}

	/**
	 * Declaring the copy constructor drops Java's implicit no-argument one; this keeps new Store()
	 * available.
	 */
	public Store() {

	}

	public List<Sales> getStore_sales() {
		return store_sales;
	}

	public void setStore_sales(List<Sales> store_sales) {
		this.store_sales = store_sales;
	}

	public String getMishop_id() {
		return mishop_id;
	}

	public void setMishop_id(String mishop_id) {
		this.mishop_id = mishop_id;
	}

	public String getMisho_name() {
		return misho_name;
	}

	public void setMisho_name(String misho_name) {
		this.misho_name = misho_name;
	}

	public String getLevel_name() {
		return level_name;
	}

	public void setLevel_name(String level_name) {
		this.level_name = level_name;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

}
