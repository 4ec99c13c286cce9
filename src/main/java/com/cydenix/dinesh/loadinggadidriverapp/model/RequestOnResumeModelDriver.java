/*
 * Maps a flat JSON object of owner, driver, vehicle and request details onto string fields that
 * Gson fills by reflection using the @SerializedName keys. It shares every key of
 * DriverListModel.Result except v_type. Six more keys (datetimestamp, date, request_id,
 * request_status, review and new_request_id) are found only here. Each accessor just reads or
 * replaces one field, so a key absent from the JSON leaves its getter returning null.
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

import com.google.gson.annotations.SerializedName;

public class RequestOnResumeModelDriver {

    @SerializedName("driver_name")
    private String driverName;

    @SerializedName("driver_contact")
    private String driverContact;

    @SerializedName("driver_email")
    private String driverEmail;

    @SerializedName("driver_card")
    private String driverCard;

    @SerializedName("driver_dob")
    private String driverDob;

    @SerializedName("driver_profile_image")
    private String driverProfileImage;

    @SerializedName("driver_adhar_image")
    private String driverAdharImage;

    @SerializedName("driver_aadhar_no")
    private String driverAadharNo;

    /**
     * status is kept beside request_status and status_duty. Each key fills only its own field, and
     * none is derived from another.
     */
    @SerializedName("status")
    private String status;

    /**
     * id is one of several identifier strings, alongside request_id, new_request_id, reference_id
     * and register_id. Nothing here links them, so each must be read from its own getter.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("owner_name")
    private String ownerName;

    @SerializedName("owner_contact")
    private String ownerContact;

    @SerializedName("owner_email")
    private String ownerEmail;

    @SerializedName("owner_card")
    private String ownerCard;

    @SerializedName("owner_address")
    private String ownerAddress;

    @SerializedName("owner_adhar_image")
    private String ownerAdharImage;

    @SerializedName("owner_profile_image")
    private String ownerProfileImage;

    /**
     * Vehicle keys map one to one onto these fields. Adding a second field with any key already
     * used in this class would make Gson throw for declaring the same JSON name twice.
     */
    @SerializedName("vehicle_no")
    private String vehicleNo;

    @SerializedName("vehicle_license_image")
    private String vehicleLicenseImage;

    @SerializedName("vehicle_registration_number")
    private String vehicleRegistrationNumber;

    @SerializedName("vehicle_registration_image")
    private String vehicleRegistrationImage;

    @SerializedName("vehicle_insurance_number")
    private String vehicleInsuranceNumber;

    @SerializedName("vehicle_model")
    private String vehicleModel;

    @SerializedName("vehicle_type")
    private String vehicleType;

    @SerializedName("vehicle_cart_type")
    private String vehicleCartType;

    @SerializedName("vehicle_capacity")
    private String vehicleCapacity;

    @SerializedName("vehicle_image")
    private String vehicleImage;

    /**
     * lon, lat and rating come in as text even when the JSON sends numbers, because Gson turns
     * 77.59 into "77.59". Parsing is left to the caller. A missing key gives null, which
     * Double.parseDouble rejects with a NullPointerException.
     */
    @SerializedName("lon")
    private String lon;

    @SerializedName("lat")
    private String lat;

    @SerializedName("rating")
    private String rating;

    @SerializedName("working_area")
    private String workingArea;

    @SerializedName("loading_unit")
    private String loadingUnit;

    @SerializedName("working_time_start")
    private String workingTimeStart;

    @SerializedName("working_time_end")
    private String workingTimeEnd;

    @SerializedName("reference_id")
    private String referenceId;

    /**
     * otp and password are ordinary string fields, so they appear in any JSON produced from this
     * object with Gson.
     */
    @SerializedName("otp")
    private String otp;

    @SerializedName("otp_status")
    private String otpStatus;

    @SerializedName("password")
    private String password;

    @SerializedName("fb_id")
    private String fbId;

    @SerializedName("license_number")
    private String licenseNumber;

    @SerializedName("available_status")
    private String availableStatus;

    @SerializedName("status_duty")
    private String statusDuty;

    @SerializedName("aadhar_no")
    private String aadharNo;

    @SerializedName("alt_contact")
    private String altContact;

    @SerializedName("owner_alt_contact")
    private String ownerAltContact;

    /**
     * datetimestamp and date are two separate keys stored as received. Nothing here parses them or
     * keeps them consistent with each other.
     */
    @SerializedName("datetimestamp")
    private String datetimestamp;

    @SerializedName("date")
    private String date;

    /**
     * request_id and new_request_id are independent strings; setting one never changes the other.
     */
    @SerializedName("request_id")
    private String requestId;

    @SerializedName("request_status")
    private String requestStatus;

    /**
     * review is stored as sent, so an empty string stays distinct from the null left by a missing
     * key.
     */
    @SerializedName("review")
    private String review;

    @SerializedName("new_request_id")
    private String newRequestId;

    @SerializedName("register_id")
    private String registerId;

    /**
     * Setters and getters come in pairs, ordered by key name rather than by field order. Each
     * setter only replaces the reference, so passing null clears the value, and a later toJson
     * with a default Gson leaves that key out.
     */
    public void setAadharNo(String aadharNo){
        this.aadharNo = aadharNo;
    }
    public String getAadharNo(){
        return aadharNo;
    }
    public void setAltContact(String altContact){
        this.altContact = altContact;
    }
    public String getAltContact(){
        return altContact;
    }
    public void setAvailableStatus(String availableStatus){
        this.availableStatus = availableStatus;
    }
    public String getAvailableStatus(){
        return availableStatus;
    }
    public void setDate(String date){
        this.date = date;
    }
    public String getDate(){
        return date;
    }
    public void setDatetimestamp(String datetimestamp){
        this.datetimestamp = datetimestamp;
    }
    public String getDatetimestamp(){
        return datetimestamp;
    }
    public void setDriverAadharNo(String driverAadharNo){
        this.driverAadharNo = driverAadharNo;
    }
    public String getDriverAadharNo() {
        return driverAadharNo;
    }
    public void setDriverAdharImage(String driverAdharImage){
        this.driverAdharImage = driverAdharImage;
    }
    public String getDriverAdharImage(){
        return driverAdharImage;
    }
    public void setDriverCard(String driverCard){
        this.driverCard = driverCard;
    }
    public String getDriverCard(){
        return driverCard;
    }
    public void setDriverContact(String driverContact){
        this.driverContact = driverContact;
    }
    public String getDriverContact(){
        return driverContact;
    }
    public void setDriverDob(String driverDob){
        this.driverDob = driverDob;
    }
    public String getDriverDob(){
        return driverDob;
    }
    public void setDriverEmail(String driverEmail){
        this.driverEmail = driverEmail;
    }
    public String getDriverEmail(){
        return driverEmail;
    }
    public void setDriverName(String driverName){
        this.driverName = driverName;
    }
    public String getDriverName(){
        return driverName;
    }
    public void setDriverProfileImage(String driverProfileImage){
        this.driverProfileImage = driverProfileImage;
    }
    public String getDriverProfileImage(){
        return driverProfileImage;
    }
    public void setFbId(String fbId){
        this.fbId = fbId;
    }
    public String getFbId(){
        return fbId;
    }
    /**
     * setId replaces the id string only; nothing ties it to requestId, referenceId or registerId.
     */
    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return id;
    }
    public void setLat(String lat){
        this.lat = lat;
    }
    public String getLat(){
        return lat;
    }
    public void setLicenseNumber(String licenseNumber){
        this.licenseNumber = licenseNumber;
    }
    public String getLicenseNumber(){
        return licenseNumber;
    }
    public void setLoadingUnit(String loadingUnit){
        this.loadingUnit = loadingUnit;
    }
    public String getLoadingUnit(){
        return loadingUnit;
    }
    public void setLon(String lon){
        this.lon = lon;
    }
    public String getLon(){
        return lon;
    }
    public void setNewRequestId(String newRequestId){
        this.newRequestId = newRequestId;
    }
    public String getNewRequestId(){
        return newRequestId;
    }
    public void setOtp(String otp){
        this.otp = otp;
    }
    public String getOtp(){
        return otp;
    }
    public void setOtpStatus(String otpStatus){
        this.otpStatus = otpStatus;
    }
    public String getOtpStatus(){
        return otpStatus;
    }
    public void setOwnerAddress(String ownerAddress){
        this.ownerAddress = ownerAddress;
    }
    public String getOwnerAddress(){
        return ownerAddress;
    }
    public void setOwnerAdharImage(String ownerAdharImage){
        this.ownerAdharImage = ownerAdharImage;
    }
    public String getOwnerAdharImage(){
        return ownerAdharImage;
    }
    public void setOwnerAltContact(String ownerAltContact){
        this.ownerAltContact = ownerAltContact;
    }
    public String getOwnerAltContact(){
        return ownerAltContact;
    }
    public void setOwnerCard(String ownerCard){
        this.ownerCard = ownerCard;
    }
    public String getOwnerCard(){
        return ownerCard;
    }
    public void setOwnerContact(String ownerContact){
        this.ownerContact = ownerContact;
    }
    public String getOwnerContact(){
        return ownerContact;
    }
    public void setOwnerEmail(String ownerEmail){
        this.ownerEmail = ownerEmail;
    }
    public String getOwnerEmail(){
        return ownerEmail;
    }
    public void setOwnerName(String ownerName){
        this.ownerName = ownerName;
    }
    public String getOwnerName(){
        return ownerName;
    }
    public void setOwnerProfileImage(String ownerProfileImage){
        this.ownerProfileImage = ownerProfileImage;
    }
    public String getOwnerProfileImage(){
        return ownerProfileImage;
    }
    public void setPassword(String password){
        this.password = password;
    }
    public String getPassword(){
        return password;
    }
    public void setRating(String rating){
        this.rating = rating;
    }
    public String getRating(){
        return rating;
    }
    public void setReferenceId(String referenceId){
        this.referenceId = referenceId;
    }
    public String getReferenceId(){
        return referenceId;
    }
    public void setRegisterId(String registerId){
        this.registerId = registerId;
    }
    public String getRegisterId(){
        return registerId;
    }
    public void setRequestId(String requestId){
        this.requestId = requestId;
    }
    public String getRequestId(){
        return requestId;
    }
    /**
     * requestStatus keeps the raw text from the reply. Callers should compare it against fixed
     * values with equals on the text, and expect null when the key is absent.
     */
    public void setRequestStatus(String requestStatus){
        this.requestStatus = requestStatus;
    }
    public String getRequestStatus(){
        return requestStatus;
    }
    public void setReview(String review){
        this.review = review;
    }
    public String getReview(){
        return review;
    }
    public void setStatus(String status){
        this.status = status;
    }
    public String getStatus(){
        return status;
    }
    /**
     * statusDuty and availableStatus are separate fields with no link enforced between them.
     */
    public void setStatusDuty(String statusDuty){
        this.statusDuty = statusDuty;
    }
    public String getStatusDuty(){
        return statusDuty;
    }
    public void setVehicleCapacity(String vehicleCapacity){
        this.vehicleCapacity = vehicleCapacity;
    }
    public String getVehicleCapacity(){
        return vehicleCapacity;
    }
    public void setVehicleCartType(String vehicleCartType){
        this.vehicleCartType = vehicleCartType;
    }
    public String getVehicleCartType(){
        return vehicleCartType;
    }
    public void setVehicleImage(String vehicleImage){
        this.vehicleImage = vehicleImage;
    }
    public String getVehicleImage(){
        return vehicleImage;
    }
    public void setVehicleInsuranceNumber(String vehicleInsuranceNumber){
        this.vehicleInsuranceNumber = vehicleInsuranceNumber;
    }
    public String getVehicleInsuranceNumber(){
        return vehicleInsuranceNumber;
    }
    public void setVehicleLicenseImage(String vehicleLicenseImage){
        this.vehicleLicenseImage = vehicleLicenseImage;
    }
    public String getVehicleLicenseImage(){
        return vehicleLicenseImage;
    }
    public void setVehicleModel(String vehicleModel){
        this.vehicleModel = vehicleModel;
    }
    public String getVehicleModel(){
        return vehicleModel;
    }
    public void setVehicleNo(String vehicleNo){
        this.vehicleNo = vehicleNo;
    }
    public String getVehicleNo(){
        return vehicleNo;
    }
    public void setVehicleRegistrationImage(String vehicleRegistrationImage){
        this.vehicleRegistrationImage = vehicleRegistrationImage;
    }
    public String getVehicleRegistrationImage(){
        return vehicleRegistrationImage;
    }
    public void setVehicleRegistrationNumber(String vehicleRegistrationNumber){
        this.vehicleRegistrationNumber = vehicleRegistrationNumber;
    }
    public String getVehicleRegistrationNumber(){
        return vehicleRegistrationNumber;
    }
    public void setVehicleType(String vehicleType){
        this.vehicleType = vehicleType;
    }
    public String getVehicleType(){
        return vehicleType;
    }
    public void setWorkingArea(String workingArea){
        this.workingArea = workingArea;
    }
    public String getWorkingArea(){
        return workingArea;
    }
    public void setWorkingTimeEnd(String workingTimeEnd){
        this.workingTimeEnd = workingTimeEnd;
    }
    public String getWorkingTimeEnd(){
        return workingTimeEnd;
    }
    /**
     * The start and end working times are two unrelated strings here. Nothing checks that both are
     * set or that the start comes before the end.
     */
    public void setWorkingTimeStart(String workingTimeStart){
        this.workingTimeStart = workingTimeStart;
    }
    public String getWorkingTimeStart(){
        return workingTimeStart;
    }
}
