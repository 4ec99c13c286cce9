/*
 * Holds a JSON reply that Gson maps onto plain fields. The reply has an outer envelope with
 * message and status strings, plus a list of Result entries, and each entry carries one record of
 * owner, driver and vehicle details as strings. Gson fills the fields by reflection using the
 * @SerializedName keys, so the setters matter only when code builds or edits an instance by hand.
 * Both classes implement Serializable, so a parsed reply and its whole list can be handed on
 * through Java serialization. No method validates or converts anything, and a getter returns null
 * for any key the JSON lacked.
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DriverListModel implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Status is kept as a string, so a JSON number 1 also arrives as "1" and must be compared as
     * text. When written back with a default Gson, a null status is left out of the JSON rather
     * than written as null.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the reply has no result key or sends null for it. An empty JSON array gives
     * an empty list instead, so callers must tell the two cases apart before iterating.
     */
    @SerializedName("result")
    @Expose
    private List<Result> result = null;


    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public List<Result> getResult() {
        return result;
    }

    /**
     * Stores the given reference as is; passing null brings back the no-result state that
     * getResult callers must check for.
     */
    public void setResult(List<Result> result) {
        this.result = result;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One entry of the result array. Being static, it can be created by Gson without an enclosing
     * DriverListModel instance. Being Serializable lets the list holding it be serialized; an
     * element that was not serializable would make writeObject throw NotSerializableException.
     */
    public static class Result implements Serializable {

        /**
         * v_type is a separate key from vehicle_type further down. The two are filled
         * independently and neither falls back to the other.
         */
        @SerializedName("v_type")
        @Expose
        private String v_type;

        /**
         * These accessors sit before the other fields, but position has no effect on Gson, which
         * maps by key alone.
         */
        public String getV_type() {
            return v_type;
        }

        public void setV_type(String v_type) {
            this.v_type = v_type;
        }

        /**
         * Every value in Result is held as a String, including numbers such as lat, lon, rating
         * and vehicle_capacity. Gson turns a JSON number or boolean into its text, so 12.97
         * arrives as "12.97". Callers must parse such values themselves and guard against null for
         * a missing key.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("owner_name")
        @Expose
        private String ownerName;
        @SerializedName("owner_card")
        @Expose
        private String ownerCard;
        @SerializedName("owner_email")
        @Expose
        private String ownerEmail;
        @SerializedName("owner_contact")
        @Expose
        private String ownerContact;
        @SerializedName("owner_address")
        @Expose
        private String ownerAddress;
        @SerializedName("owner_profile_image")
        @Expose
        private String ownerProfileImage;
        @SerializedName("vehicle_license_image")
        @Expose
        private String vehicleLicenseImage;

        @SerializedName("vehicle_registration_image")
        @Expose
        private String vehicleRegistrationImage;
        @SerializedName("driver_name")
        @Expose
        private String driverName;
        @SerializedName("driver_card")
        @Expose
        private String driverCard;
        @SerializedName("driver_contact")
        @Expose
        private String driverContact;
        @SerializedName("driver_profile_image")
        @Expose
        private String driverProfileImage;
        @SerializedName("vehicle_image")
        @Expose
        private String vehicleImage;

        @SerializedName("driver_dob")
        @Expose
        private String driverDob;
        @SerializedName("vehicle_no")
        @Expose
        private String vehicleNo;
        @SerializedName("vehicle_insurance_number")
        @Expose
        private String vehicleInsuranceNumber;
        @SerializedName("vehicle_registration_number")
        @Expose
        private String vehicleRegistrationNumber;
        @SerializedName("vehicle_type")
        @Expose
        private String vehicleType;
        @SerializedName("vehicle_capacity")
        @Expose
        private String vehicleCapacity;
        @SerializedName("status_duty")
        @Expose
        private String statusDuty;
        /**
         * lon and lat are two independent strings. Nothing here checks that both are present, so a
         * reply with only one leaves the other null.
         */
        @SerializedName("lon")
        @Expose
        private String lon;
        @SerializedName("lat")
        @Expose
        private String lat;
        /**
         * workingTimeEnd is declared apart from workingTimeStart, but both are mapped by key, so
         * declaration order does not matter for parsing.
         */
        @SerializedName("working_time_end")
        @Expose
        private String workingTimeEnd;
        @SerializedName("loading_unit")
        @Expose
        private String loadingUnit;



        @SerializedName("owner_alt_contact")
        @Expose
        private String ownerAltContact;
        @SerializedName("vehicle_model")
        @Expose
        private String vehicleModel;
        @SerializedName("rating")
        @Expose
        private String rating;
        @SerializedName("reference_id")
        @Expose
        private String referenceId;
        @SerializedName("fb_id")
        @Expose
        private String fbId;
        @SerializedName("otp_status")
        @Expose
        private String otpStatus;
        /**
         * This status belongs to each entry and is distinct from the status on the outer envelope;
         * Gson keeps them apart because they sit in different classes. A second field with the key
         * status inside Result would make Gson throw for declaring the same JSON name twice.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("available_status")
        @Expose
        private String availableStatus;
        /**
         * driver_aadhar_no and aadhar_no are separate keys, as are owner_alt_contact and
         * alt_contact; each value lands only in its own field.
         */
        @SerializedName("driver_aadhar_no")
        @Expose
        private String driverAadharNo;
        @SerializedName("aadhar_no")
        @Expose
        private String aadharNo;
        /**
         * Image fields hold whatever string the reply sends, and nothing in this class loads or
         * checks them.
         */
        @SerializedName("owner_adhar_image")
        @Expose
        private String ownerAdharImage;
        @SerializedName("driver_adhar_image")
        @Expose
        private String driverAdharImage;
        @SerializedName("license_number")
        @Expose
        private String licenseNumber;
        @SerializedName("alt_contact")
        @Expose
        private String altContact;
        @SerializedName("vehicle_cart_type")
        @Expose
        private String vehicleCartType;
        @SerializedName("working_area")
        @Expose
        private String workingArea;
        @SerializedName("working_time_start")
        @Expose
        private String workingTimeStart;
        @SerializedName("register_id")
        @Expose
        private String registerId;
        @SerializedName("driver_email")
        @Expose
        private String driverEmail;
        /**
         * otp and password are plain strings mapped like the rest. They travel in any JSON written
         * from this object and in its Java serialized form.
         */
        @SerializedName("otp")
        @Expose
        private String otp;
        @SerializedName("password")
        @Expose
        private String password;


        /**
         * The accessors below only read or replace one field reference. None of them trims,
         * validates or converts the value, so an empty string and null stay distinct.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getOwnerCard() {
            return ownerCard;
        }

        public void setOwnerCard(String ownerCard) {
            this.ownerCard = ownerCard;
        }

        public String getOwnerEmail() {
            return ownerEmail;
        }

        public void setOwnerEmail(String ownerEmail) {
            this.ownerEmail = ownerEmail;
        }

        public String getOwnerContact() {
            return ownerContact;
        }

        public void setOwnerContact(String ownerContact) {
            this.ownerContact = ownerContact;
        }

        public String getOwnerAddress() {
            return ownerAddress;
        }

        public void setOwnerAddress(String ownerAddress) {
            this.ownerAddress = ownerAddress;
        }

        public String getOwnerProfileImage() {
            return ownerProfileImage;
        }

        public void setOwnerProfileImage(String ownerProfileImage) {
            this.ownerProfileImage = ownerProfileImage;
        }

        public String getVehicleLicenseImage() {
            return vehicleLicenseImage;
        }

        public void setVehicleLicenseImage(String vehicleLicenseImage) {
            this.vehicleLicenseImage = vehicleLicenseImage;
        }

        public String getVehicleRegistrationImage() {
            return vehicleRegistrationImage;
        }

        public void setVehicleRegistrationImage(String vehicleRegistrationImage) {
            this.vehicleRegistrationImage = vehicleRegistrationImage;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverCard() {
            return driverCard;
        }

        public void setDriverCard(String driverCard) {
            this.driverCard = driverCard;
        }

        public String getDriverContact() {
            return driverContact;
        }

        public void setDriverContact(String driverContact) {
            this.driverContact = driverContact;
        }

        public String getDriverProfileImage() {
            return driverProfileImage;
        }

        public void setDriverProfileImage(String driverProfileImage) {
            this.driverProfileImage = driverProfileImage;
        }

        public String getVehicleImage() {
            return vehicleImage;
        }

        public void setVehicleImage(String vehicleImage) {
            this.vehicleImage = vehicleImage;
        }

        public String getDriverDob() {
            return driverDob;
        }

        public void setDriverDob(String driverDob) {
            this.driverDob = driverDob;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        public String getVehicleInsuranceNumber() {
            return vehicleInsuranceNumber;
        }

        public void setVehicleInsuranceNumber(String vehicleInsuranceNumber) {
            this.vehicleInsuranceNumber = vehicleInsuranceNumber;
        }

        public String getVehicleRegistrationNumber() {
            return vehicleRegistrationNumber;
        }

        public void setVehicleRegistrationNumber(String vehicleRegistrationNumber) {
            this.vehicleRegistrationNumber = vehicleRegistrationNumber;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getVehicleCapacity() {
            return vehicleCapacity;
        }

        public void setVehicleCapacity(String vehicleCapacity) {
            this.vehicleCapacity = vehicleCapacity;
        }

        public String getStatusDuty() {
            return statusDuty;
        }

        public void setStatusDuty(String statusDuty) {
            this.statusDuty = statusDuty;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getWorkingTimeEnd() {
            return workingTimeEnd;
        }

        public void setWorkingTimeEnd(String workingTimeEnd) {
            this.workingTimeEnd = workingTimeEnd;
        }

        public String getLoadingUnit() {
            return loadingUnit;
        }

        public void setLoadingUnit(String loadingUnit) {
            this.loadingUnit = loadingUnit;
        }

        public String getOwnerAltContact() {
            return ownerAltContact;
        }

        public void setOwnerAltContact(String ownerAltContact) {
            this.ownerAltContact = ownerAltContact;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public String getReferenceId() {
            return referenceId;
        }

        public void setReferenceId(String referenceId) {
            this.referenceId = referenceId;
        }

        public String getFbId() {
            return fbId;
        }

        public void setFbId(String fbId) {
            this.fbId = fbId;
        }

        public String getOtpStatus() {
            return otpStatus;
        }

        public void setOtpStatus(String otpStatus) {
            this.otpStatus = otpStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAvailableStatus() {
            return availableStatus;
        }

        public void setAvailableStatus(String availableStatus) {
            this.availableStatus = availableStatus;
        }

        public String getDriverAadharNo() {
            return driverAadharNo;
        }

        public void setDriverAadharNo(String driverAadharNo) {
            this.driverAadharNo = driverAadharNo;
        }

        public String getAadharNo() {
            return aadharNo;
        }

        public void setAadharNo(String aadharNo) {
            this.aadharNo = aadharNo;
        }

        public String getOwnerAdharImage() {
            return ownerAdharImage;
        }

        public void setOwnerAdharImage(String ownerAdharImage) {
            this.ownerAdharImage = ownerAdharImage;
        }

        public String getDriverAdharImage() {
            return driverAdharImage;
        }

        public void setDriverAdharImage(String driverAdharImage) {
            this.driverAdharImage = driverAdharImage;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        public String getAltContact() {
            return altContact;
        }

        public void setAltContact(String altContact) {
            this.altContact = altContact;
        }

        public String getVehicleCartType() {
            return vehicleCartType;
        }

        public void setVehicleCartType(String vehicleCartType) {
            this.vehicleCartType = vehicleCartType;
        }

        public String getWorkingArea() {
            return workingArea;
        }

        public void setWorkingArea(String workingArea) {
            this.workingArea = workingArea;
        }

        public String getWorkingTimeStart() {
            return workingTimeStart;
        }

        public void setWorkingTimeStart(String workingTimeStart) {
            this.workingTimeStart = workingTimeStart;
        }

        public String getRegisterId() {
            return registerId;
        }

        public void setRegisterId(String registerId) {
            this.registerId = registerId;
        }

        public String getDriverEmail() {
            return driverEmail;
        }

        public void setDriverEmail(String driverEmail) {
            this.driverEmail = driverEmail;
        }

        public String getOtp() {
            return otp;
        }

        public void setOtp(String otp) {
            this.otp = otp;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

    }

}
