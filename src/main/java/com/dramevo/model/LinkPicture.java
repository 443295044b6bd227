/*
 * Gson target holding one picture URL read from the "link_pic_url" key.
 */
package com.dramevo.model;

import com.google.gson.annotations.SerializedName;

public class LinkPicture {

    @SerializedName("link_pic_url")
    private String linkPicUrl;

    public String getLinkPicUrl() {
        return linkPicUrl;
    }
}
