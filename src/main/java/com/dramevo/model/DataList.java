/*
 * Gson target that maps the response's "datas" array to a list of LinkPicture items.
 */
package com.dramevo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataList {

    @SerializedName("datas")
    private List<LinkPicture> items;

    public List<LinkPicture> getItems() {
        return items;
    }
}
