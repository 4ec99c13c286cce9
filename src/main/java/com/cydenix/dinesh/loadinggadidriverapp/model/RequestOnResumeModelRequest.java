/*
 * Gson maps a JSON object describing a load request onto this plain holder. Each @SerializedName
 * gives the exact JSON key, so renaming a Java field leaves the mapping intact, but changing an
 * annotation value breaks it. Gson fills the fields reflectively, so the getters and setters only
 * read or write them with no checks. Every field is a String, so coordinates, prices, weights and
 * dates arrive as text, and any key missing from the JSON leaves its field null.
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

import com.google.gson.annotations.SerializedName;

/**
 * Many keys here (src_lat, des_address, contact_person, biddingprice, weight, payment_method)
 * match the form fields that LoadInterface.requestNearloading posts, so one request can be read
 * back with the same names.
 */
public class RequestOnResumeModelRequest {

    /**
     * Kept as text; Gson fills it from either a JSON string or a number, and callers must parse it
     * before doing arithmetic.
     */
    @SerializedName("distance")
    private String distance;

    @SerializedName("contact_person")
    private String contactPerson;
    @SerializedName("biddingprice")
    private String biddingprice;
    /**
     * current_lat and current_lon hold a second position, separate from the source (src_*) and
     * destination (dest_*) coordinate pairs below.
     */
    @SerializedName("current_lat")
    private String currentLat;
    @SerializedName("current_lon")
    private String currentLon;
    @SerializedName("date")
    private String date;
    @SerializedName("des_address")
    private String desAddress;
    @SerializedName("dest_lat")
    private String destLat;
    @SerializedName("dest_lon")
    private String destLon;
    /**
     * driver_id and user_id are separate keys, so a request can hold both parties' ids at once.
     */
    @SerializedName("driver_id")
    private String driverId;
    @SerializedName("id")
    private String id;
    @SerializedName("otp")
    private String otp;
    @SerializedName("reason")
    private String reason;
    @SerializedName("src_address")
    private String srcAddress;
    @SerializedName("src_lat")
    private String srcLat;
    @SerializedName("src_lon")
    private String srcLon;
    /**
     * status and status_duty are two distinct keys; each keeps whatever text the server sends, and
     * nothing here restricts the values.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("status_duty")
    private String statusDuty;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("vehicle_type")
    private String vehicleType;
    /**
     * The Java name keeps the JSON key's underscore, which is why its accessors are
     * getPayment_method and setPayment_method.
     */
    @SerializedName("payment_method")
    private String payment_method;
    @SerializedName("payment_status")
    private String payment_status;


    @SerializedName("weight")
    private String weight;
    /**
     * typesofgood and typesofgoods are different JSON keys held in separate fields, so a reply
     * that carries only one of them leaves the other null.
     */
    @SerializedName("typesofgood")
    private String typesofgood;
    @SerializedName("typesofgoods")
    private String typesofgoods;




    /**
     * Returns null when the JSON had no distance key, as do all getters here for their own fields.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getTypesofgood() {
        return typesofgood;
    }

    public void setTypesofgood(String typesofgood) {
        this.typesofgood = typesofgood;
    }

    public String getTypesofgoods() {
        return typesofgoods;
    }

    public void setTypesofgoods(String typesofgoods) {
        this.typesofgoods = typesofgoods;
    }


    public String getBiddingprice() {
        return biddingprice;
    }

    public void setBiddingprice(String biddingprice) {
        this.biddingprice = biddingprice;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setCurrentLat(String currentLat) {
        this.currentLat = currentLat;
    }

    public String getCurrentLat() {
        return currentLat;
    }

    public void setCurrentLon(String currentLon) {
        this.currentLon = currentLon;
    }

    public String getCurrentLon() {
        return currentLon;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDesAddress(String desAddress) {
        this.desAddress = desAddress;
    }

    public String getDesAddress() {
        return desAddress;
    }

    public void setDestLat(String destLat) {
        this.destLat = destLat;
    }

    public String getDestLat() {
        return destLat;
    }

    public void setDestLon(String destLon) {
        this.destLon = destLon;
    }

    public String getDestLon() {
        return destLon;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getOtp() {
        return otp;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public void setSrcAddress(String srcAddress) {
        this.srcAddress = srcAddress;
    }

    public String getSrcAddress() {
        return srcAddress;
    }

    public void setSrcLat(String srcLat) {
        this.srcLat = srcLat;
    }

    public String getSrcLat() {
        return srcLat;
    }

    public void setSrcLon(String srcLon) {
        this.srcLon = srcLon;
    }

    public String getSrcLon() {
        return srcLon;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatusDuty(String statusDuty) {
        this.statusDuty = statusDuty;
    }

    public String getStatusDuty() {
        return statusDuty;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleType() {
        return vehicleType;
    }

}
