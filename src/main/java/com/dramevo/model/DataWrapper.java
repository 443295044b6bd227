/*
 * Gson target that reads a response's "data" field as one string.
 */
package com.dramevo.model;

import com.google.gson.annotations.SerializedName;

public class DataWrapper {

    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }
}
