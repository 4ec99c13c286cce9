/*
 * Gson turns a reply holding a status and a list of vehicle types into this model. Each Result row
 * holds an id, a type name, an icon, a price and a unit, all as strings, so a caller must parse
 * price itself before doing arithmetic with it.
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehcileTypeModel {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("result")
    @Expose
    private List<Result> result;

    public String getStatus() {
        return status;
    }

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("v_type")
        @Expose
        private String vType;

        @SerializedName("icon")
        @Expose
        private String icon;

        @SerializedName("price")
        @Expose
        private String price;

        @SerializedName("unit")
        @Expose
        private String unit;

        public String getId() {
            return id;
        }

        public String getVType() {
            return vType;
        }

        public String getIcon() {
            return icon;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }
    }
}
