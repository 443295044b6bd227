package com.dramevo.model;

/** What a tapped home or finance image opens: its link, title, link type and login need. */
public class ItemTag {
	public String link;
	public String title;
	public String type;
	public String needLogin;
	public String style;
	public String loginRequired;

	public String getLink() {
		return link;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getNeedLogin() {
		return needLogin;
	}

	public String getStyle() {
		return style;
	}

	public String getLoginRequired() {
		return loginRequired;
	}
}
