/*
 * Gson mapping of the city list that HomeActivity stores in DataManager when the status is "200".
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCityModel {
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

        @SerializedName("city_name")
        @Expose
        private String cityName;

        public String getId() {
            return id;
        }

        /**
         * The only accessor for the city name. Adapters that label items with toString, such as
         * ArrayAdapter, show it, and a missing name gives null.
         */
        @Override
        public String toString() {
            return cityName;
        }
    }
}
