package com.dramevo.model;

/**
 * One ad of a home block (index_list code_info: adv_img, adv_link, link_type, pic_id, pic_name,
 * has_login) or of the finance page's last_ads (link_pic, link_href, link_style, link_title,
 * has_login).
 */
public class AdItem {
	public String advImg;
	public String advLink;
	public String linkType;
	public String picId;
	public String picName;
	public String hasLogin;
	public String image;
	public String link;
	public String style;
	public String title;
	private String loginRequired;

	public String getAdvImg() {
		return advImg;
	}

	public String getImageUrl() {
		return advImg;
	}

	public String getAdvLink() {
		return advLink;
	}

	public String getUrl() {
		return advLink;
	}

	public String getLinkType() {
		return linkType;
	}

	public String getType() {
		return linkType;
	}

	public String getPicName() {
		return picName;
	}

	public String getHasLogin() {
		return hasLogin;
	}

	public String getImage() {
		return image;
	}

	public String getLink() {
		return link;
	}

	public String getStyle() {
		return style;
	}

	public String getTitle() {
		return title;
	}

	public String getLoginRequired() {
		return loginRequired;
	}

	public void setLoginRequired(String loginRequired) {
		this.loginRequired = loginRequired;
	}
}
