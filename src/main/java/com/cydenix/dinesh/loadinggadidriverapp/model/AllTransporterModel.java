/*
 * Gson mapping of a transporter list reply. It and each entry are Serializable, so they can travel
 * as Intent extras. Every field stays the raw JSON string, with no parsing of times or numbers.
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllTransporterModel implements Serializable {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the reply has no "result" key, so callers must check it before iterating.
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
     * Must itself be Serializable, since serializing the outer object writes each entry of the
     * list.
     */
    public static class Result implements Serializable {
        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("firm_name")
        @Expose
        private String firmName;

        @SerializedName("address")
        @Expose
        private String address;

        /**
         * Phone numbers are kept as text, so leading zeros or a country prefix survive as sent.
         */
        @SerializedName("mobile_no")
        @Expose
        private String mobileNo;

        @SerializedName("landline_no")
        @Expose
        private String landlineNo;

        @SerializedName("owner_name")
        @Expose
        private String ownerName;

        /**
         * Head office and city office are separate text fields, and either is null when its key is
         * absent.
         */
        @SerializedName("head_office")
        @Expose
        private String headOffice;

        @SerializedName("city_office")
        @Expose
        private String cityOffice;

        @SerializedName("transport_type")
        @Expose
        private String transportType;

        /**
         * Start and end times are the server's strings, unparsed, so any formatting or comparison
         * is up to the caller.
         */
        @SerializedName("working_start_time")
        @Expose
        private String workingStartTime;

        @SerializedName("working_end_time")
        @Expose
        private String workingEndTime;

        /**
         * Kept as the string sent; whoever displays it decides how it becomes an image address.
         */
        @SerializedName("profile_image")
        @Expose
        private String profileImage;

        public String getId() {
            return id;
        }

        public String getFirmName() {
            return firmName;
        }

        public String getAddress() {
            return address;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getLandlineNo() {
            return landlineNo;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getHeadOffice() {
            return headOffice;
        }

        public String getCityOffice() {
            return cityOffice;
        }

        public String getTransportType() {
            return transportType;
        }

        public String getWorkingStartTime() {
            return workingStartTime;
        }

        public String getWorkingEndTime() {
            return workingEndTime;
        }

        public String getProfileImage() {
            return profileImage;
        }
    }
}
