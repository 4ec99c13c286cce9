/*
 * Gson mapping of the ad reply: a status string that HomeActivity compares with "200", and a list
 * of ads, each carrying an id and an image name.
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddBarModel {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("result")
    @Expose
    private List<Result> result;

    public String getStatus() {
        return status;
    }

    /**
     * Exposes the JSON "result" list; it is null when the reply has no such key.
     */
    public List<Result> getAddBar() {
        return result;
    }

    public static class Result {
        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("image")
        @Expose
        private String image;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }
}
