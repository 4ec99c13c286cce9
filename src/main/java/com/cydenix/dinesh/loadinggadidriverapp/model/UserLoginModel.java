/*
 * Gson fills this from the login reply's JSON keys; result is a plain string, which the test login
 * helper stores as the auth token.
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLoginModel {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("result")
    @Expose
    private String result;

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
