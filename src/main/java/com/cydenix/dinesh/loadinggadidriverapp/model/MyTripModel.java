/*
 * Gson mapping of a trip history reply. It and each entry are Serializable, so a trip can travel
 * as an Intent extra. All fields stay the server's strings, including date, weight and amount.
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyTripModel implements Serializable {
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

    public static class Result implements Serializable {
        @SerializedName("id")
        @Expose
        private String id;

        /**
         * The name comes from the "name" key, separate from driver_name.
         */
        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("src_address")
        @Expose
        private String srcAddress;

        @SerializedName("des_address")
        @Expose
        private String desAddress;

        @SerializedName("vehicle_type")
        @Expose
        private String vehicleType;

        /**
         * The date is kept exactly as sent, and nothing here parses or reformats it.
         */
        @SerializedName("date")
        @Expose
        private String date;

        @SerializedName("driver_name")
        @Expose
        private String driverName;

        @SerializedName("goods")
        @Expose
        private String goods;

        /**
         * Transaction id from "txn_id", read through getTxn_id.
         */
        @SerializedName("txn_id")
        @Expose
        private String txnId;

        /**
         * Payment status is the server's text, and no values for it are defined here.
         */
        @SerializedName("payment_status")
        @Expose
        private String paymentStatus;

        @SerializedName("weight")
        @Expose
        private String weight;

        /**
         * Amount and weight are text, so any arithmetic or currency formatting needs parsing
         * first.
         */
        @SerializedName("amount")
        @Expose
        private String amount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSrcAddress() {
            return srcAddress;
        }

        public String getDesAddress() {
            return desAddress;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getDate() {
            return date;
        }

        /**
         * The underscore getters here (getDriver_name, getTxn_id, getPayment_status) read
         * camelCase fields, and callers must use these exact names.
         */
        public String getDriver_name() {
            return driverName;
        }

        public String getGoods() {
            return goods;
        }

        public String getTxn_id() {
            return txnId;
        }

        public String getPayment_status() {
            return paymentStatus;
        }

        public String getWeight() {
            return weight;
        }

        public String getAmount() {
            return amount;
        }
    }
}
