/*
 * Gson mapping of an OTP reply: a status and one result object, not a list, that holds the OTP as
 * a string.
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenerateOTPBean {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("result")
    @Expose
    private Result result;

    public String getStatus() {
        return status;
    }

    /**
     * Null when the reply has no "result" object.
     */
    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("otp")
        @Expose
        private String otp;

        /**
         * Kept as text, so leading zeros survive.
         */
        public String getOtp() {
            return otp;
        }
    }
}
