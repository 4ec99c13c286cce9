/*
 * Gson mapping of a driver-job list reply: a status and a list of entries whose fields all stay
 * the server's strings.
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DriverJobModel {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the reply has no "result" key; an empty JSON array gives an empty list.
     */
    @SerializedName("result")
    @Expose
    private List<Result> result;

    public String getStatus() {
        return status;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * Not Serializable, unlike the transporter and godown entries, so it cannot be put into an
     * Intent as a Serializable extra.
     */
    public static class Result {
        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("driver_name")
        @Expose
        private String driverName;

        @SerializedName("address")
        @Expose
        private String address;

        /**
         * Contact is free text as sent, and nothing here checks its format.
         */
        @SerializedName("contact")
        @Expose
        private String contact;

        /**
         * Job type arrives as the server's text for this key, unchanged.
         */
        @SerializedName("job_type")
        @Expose
        private String jobType;

        @SerializedName("driver_profile_image")
        @Expose
        private String driverProfileImage;

        public String getId() {
            return id;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getAddress() {
            return address;
        }

        public String getContact() {
            return contact;
        }

        public String getJobType() {
            return jobType;
        }

        public String getDriverProfileImage() {
            return driverProfileImage;
        }
    }
}
