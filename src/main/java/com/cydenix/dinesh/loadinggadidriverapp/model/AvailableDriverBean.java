/*
 * Gson mapping of a reply with a status string and a list of AvailableResult entries. The list is
 * null when the reply has no "result" key.
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableDriverBean {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("result")
    @Expose
    private List<AvailableResult> result;

    public List<AvailableResult> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }
}
