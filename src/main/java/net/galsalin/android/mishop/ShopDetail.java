/*
 * Stores fifteen strings describing a store, each with its own setter and most with a getter.
 * Nothing is validated, converted or derived between them. The class declares no interfaces and no
 * equals or hashCode, so instances compare by identity.
 */
package net.galsalin.android.mishop;

/**
 * Plain holder of a store's detail text. Every field stays null until its setter runs. id, name
 * and email have setters but no getters, so they cannot be read back through this class.
 */
public class ShopDetail {
	private String id;
	private String name;
	private String phone;
	private String mobile;
	private String email;
	private String address;
	private String intro;
	private String province;
	private String city;
	private String area;
	private String bank;
	private String account;
	private String qq;
	private String time;
	private String remark;
	/**
	 * Getters return the stored reference exactly as set, including null or an empty string.
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * Setters accept any value, null included, and overwrite the previous one without checks.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getPhone() {
		return phone;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMobile() {
		return mobile;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getQq() {
		return qq;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getBank() {
		return bank;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCity() {
		return city;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getIntro() {
		return intro;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getArea() {
		return area;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public String getProvince() {
		return province;
	}
	public void setBank(String bank) {
		this.bank = bank;
	}
	public String getAccount() {
		return account;
	}
	public String getAddress() {
		return address;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	
	
	
}
