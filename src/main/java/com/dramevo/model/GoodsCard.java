/*
 * Holds one goods card's fields as strings and exposes them under several getter names: getUrl
 * returns the goods id, and getLikeCount and getFavoriteCount both read goodsCollect.
 */
package com.dramevo.model;

/** A goods card of a sub-index or finance page (goods_info / mom_list). */
public class GoodsCard {
	String goodsImg;
	String goodsId;
	String goodsCollect;
	String goodsName;
	String goodsPrice;
	String goodsMarketPrice;
	/**
	 * Backs isLiked, setFavorite and setFavorited alike, so either setter changes what isLiked
	 * reports.
	 */
	boolean checked;

	public String getGoodsId() {
		return goodsId;
	}

	public String getUrl() {
		return goodsId;
	}

	public String getTitle() {
		return goodsName;
	}

	public String getPrice() {
		return goodsPrice;
	}

	public String getMarketPrice() {
		return goodsMarketPrice;
	}

	public String getImageUrl() {
		return goodsImg;
	}

	public String getLikeCount() {
		return goodsCollect;
	}

	public String getFavoriteCount() {
		return goodsCollect;
	}

	public void setFavoriteCount(String count) {
		goodsCollect = count;
	}

	public boolean isLiked() {
		return checked;
	}

	public void setFavorite(boolean favorite) {
		checked = favorite;
	}

	public void setFavorited(boolean favorited) {
		checked = favorited;
	}
}
