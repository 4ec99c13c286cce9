/*
 * Gson maps a reply made of status, message and a nested result object onto these classes. The
 * nested Result carries the driver's name, email, contact and profile image. DataManager keeps one
 * instance through setRegisterModel, so later screens can read the profile without another
 * request.
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRegisterModel {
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

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("email")
        @Expose
        private String email;

        @SerializedName("contact")
        @Expose
        private String contact;

        @SerializedName("profile_image")
        @Expose
        private String profileImage;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getContact() {
            return contact;
        }

        public String getProfileImage() {
            return profileImage;
        }
    }
}
