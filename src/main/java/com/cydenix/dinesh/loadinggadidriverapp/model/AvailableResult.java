/*
 * One entry of AvailableDriverBean's list, holding the server's strings unchanged.
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailableResult {
    @SerializedName("driver_name")
    @Expose
    private String driverName;

    /**
     * Filled from the "v_name" key; the getter keeps this spelling, getVNmae.
     */
    @SerializedName("v_name")
    @Expose
    private String vNmae;

    /**
     * Weight and price stay strings, and nothing here parses or checks them as numbers.
     */
    @SerializedName("weight")
    @Expose
    private String weight;

    @SerializedName("price")
    @Expose
    private String price;

    /**
     * Source and destination addresses arrive as free text, not as coordinates.
     */
    @SerializedName("src_address")
    @Expose
    private String srcAddress;

    @SerializedName("des_address")
    @Expose
    private String desAddress;

    /**
     * The profile image string as sent, or null when the key is missing.
     */
    @SerializedName("driver_profile_image")
    @Expose
    private String driverProfileImage;

    public String getDriverName() {
        return driverName;
    }

    public String getVNmae() {
        return vNmae;
    }

    public String getWeight() {
        return weight;
    }

    public String getPrice() {
        return price;
    }

    public String getSrcAddress() {
        return srcAddress;
    }

    public String getDesAddress() {
        return desAddress;
    }

    public String getDriverProfileImage() {
        return driverProfileImage;
    }
}
