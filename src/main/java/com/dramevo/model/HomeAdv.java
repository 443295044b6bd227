package com.dramevo.model;

/**
 * An ad of a sub-index page (code_info: adv_img, adv_link, link_type, pic_name, has_login); the
 * callers read each field under two names.
 */
abstract class HomeAdv {
	String advImg;
	String advLink;
	String linkType;
	String picName;
	String hasLogin;

	public String getImageUrl() {
		return advImg;
	}

	public String getImage() {
		return advImg;
	}

	public String getLink() {
		return advLink;
	}

	public String getData() {
		return advLink;
	}

	public String getTitle() {
		return advLink;
	}

	public String getType() {
		return linkType;
	}

	public String getIcon() {
		return linkType;
	}

	public String getName() {
		return picName;
	}

	public String getSubtitle() {
		return picName;
	}

	public String getNeedLogin() {
		return hasLogin;
	}

	public String getLabel() {
		return hasLogin;
	}
}
