/*
 * Gson mapping of a godown list reply. It is Serializable so each Result can travel as an Intent
 * extra, as GodowmDetailActivity reads one under "model_godown".
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GordonListModel implements Serializable {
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
     * Null when the reply has no "result" key.
     */
    public List<Result> getResult() {
        return result;
    }

    /**
     * Must implement Serializable itself, since getSerializableExtra hands one entry back on its
     * own.
     */
    public static class Result implements Serializable {
        @SerializedName("id")
        @Expose
        private String id;

        /**
         * GodowmDetailActivity shows it both as title and as heading.
         */
        @SerializedName("godown_name")
        @Expose
        private String godownName;

        @SerializedName("address")
        @Expose
        private String address;

        /**
         * Kept as text and shown unchanged in the detail screen's phone field.
         */
        @SerializedName("mobile_no")
        @Expose
        private String mobileNo;

        @SerializedName("godown_image")
        @Expose
        private String godownImage;

        public String getId() {
            return id;
        }

        public String getGodownName() {
            return godownName;
        }

        public String getAddress() {
            return address;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getGodownImage() {
            return godownImage;
        }
    }
}
