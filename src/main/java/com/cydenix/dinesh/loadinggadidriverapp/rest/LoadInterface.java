/*
 * Retrofit turns these annotated methods into HTTP calls; AppConfig.getLoadInterface builds the
 * one shared implementation against its base URL, and each path here resolves relative to that
 * URL. A method only builds a Call; no request is sent until the caller executes or enqueues it,
 * and a Call runs once. @FormUrlEncoded methods post key/value fields, in which Retrofit leaves
 * out any field whose value is null, while @Multipart methods post RequestBody and file parts.
 * Calls typed ResponseBody hand back the raw body for the caller to read and close; the others use
 * the Gson converter to build a model.
 */
package com.cydenix.dinesh.loadinggadidriverapp.rest;

import com.cydenix.dinesh.loadinggadidriverapp.model.AddBarModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.HelpModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.UserLoginModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.UserRegisterModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface LoadInterface {
    /**
     * Posts only the contact number. The otp fields that userSignup1, userSignup and signupdriver
     * send are separate parameters, so the caller passes that value in itself.
     */
    @FormUrlEncoded
    @POST("user/generateotp_user")
    Call<ResponseBody> generateotp(@Field("contact") String contact);

    /**
     * The form-encoded twin of userSignup on the same path; it also sends emi_no, which the
     * multipart version does not.
     */
    @FormUrlEncoded
    @POST("user/usersignup")
    Call<UserRegisterModel> userSignup1(@Field("otp") String otp, @Field("email") String email, @Field("name") String name,
                                        @Field("password") String password, @Field("contact") String contact, @Field("emi_no") String emi_no);


    /**
     * Multipart form of signup. Each RequestBody supplies its own media type, and no emi_no part
     * is sent.
     */
    @Multipart
    @POST("user/usersignup")
    Call<UserRegisterModel> userSignup(@Part("otp") RequestBody otp, @Part("email") RequestBody email, @Part("name") RequestBody name, @Part("password") RequestBody password, @Part("contact") RequestBody contact);

    /**
     * The server receives the key register_id; the parameter name registration_id never leaves the
     * client.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<UserLoginModel> userLogin(@Field("contact") String contact, @Field("password") String password, @Field("register_id") String registration_id,@Field("emi_no") String emi_no);

    @FormUrlEncoded
    @POST("user/forgot_password")
    Call<ResponseBody> forgotPassword(@Field("contact") String contact);

    @GET("cities/getcitynational")
    Call<ResponseBody> getCity();


    /**
     * The only call here that posts a form and gets back a Gson-built UserRegisterModel; besides
     * the token it sends description and enabled.
     */
    @FormUrlEncoded
    @POST("user/userprofiledata")
    Call<UserRegisterModel> getProfile(@Header("authorization") String authToken, @Field("description") String description, @Field("enabled") String enabled);


    @Multipart
    @POST("user/userupdate")
    Call<ResponseBody> userUpdate(@Header("authorization") String authToken, @Part("email") RequestBody email, @Part("name") RequestBody username, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("user/change_password")
    Call<ResponseBody> changepassword(@Header("authorization") String authToken, @Field("old_password") String old_password,@Field("new_password") String new_password);
    /**
     * Has no body parameters, so the request carries only the authorization header; getCouponCode
     * below has the same shape.
     */
    @POST("user/ratecard")
    Call<ResponseBody> getRateCard(@Header("authorization") String authToken);

    @POST("user/userpromocode")
    Call<ResponseBody> getCouponCode(@Header("authorization") String authToken);

    /**
     * Sends 20 named text parts and then six file parts in parameter order, with no authorization
     * header. Each file part names itself, the same way as in userUpdate.
     */
    @Multipart
    @POST("signupdriver")
    Call<ResponseBody> signupdriver(@Part("driver_name") RequestBody driver_name, @Part("driver_contact") RequestBody driver_contact, @Part("alt_contact") RequestBody alt_contact,
                                    @Part("driver_email") RequestBody driver_email, @Part("license_number") RequestBody license_number,
                                    @Part("driver_aadhar_no") RequestBody driver_aadhar_no,
                                    @Part("password") RequestBody password,
                                    @Part("vehicle_type") RequestBody vehicle_type,
                                    @Part("wheel_type") RequestBody wheel_type,
                                    @Part("cover_type") RequestBody cover_type,
                                    @Part("vehicle_no") RequestBody vehicle_no,
                                    @Part("address") RequestBody address,
                                    @Part("working_time") RequestBody working_time,
                                    @Part("working_area") RequestBody working_area,
                                    @Part("vehicle_capacity") RequestBody vehicle_capacity,
                                    @Part("reference_id") RequestBody reference_id,
                                    @Part("owner_name") RequestBody owner_name,
                                    @Part("aadhar_no") RequestBody aadhar_no,
                                    @Part("owner_contact") RequestBody owner_contact,
                                    @Part("otp") RequestBody otp,
                                    @Part MultipartBody.Part driver_profile_image, @Part MultipartBody.Part vehicle_license_image,
                                    @Part MultipartBody.Part driver_adhar_image, @Part MultipartBody.Part vehicle_registration_image
            , @Part MultipartBody.Part vehicle_image, @Part MultipartBody.Part owner_adhar_image);

    /**
     * The path points at a script relative to the same base URL. The upper-case field names are
     * posted exactly as written.
     */
    @FormUrlEncoded
    @POST("Paytm_App_Checksum_Kit_PHP-master/generateChecksum.php")
    Call<ResponseBody> getChecksum(@Field("MID") String MID, @Field("ORDER_ID") String ORDER_ID, @Field("CUST_ID") String CUST_ID,
                                   @Field("CHANNEL_ID") String CHANNEL_ID, @Field("TXN_AMOUNT") String TXN_AMOUNT, @Field("WEBSITE") String WEBSITE,
                                   @Field("CALLBACK_URL") String CALLBACK_URL, @Field("MOBILE_NO") String MOBILE_NO, @Field("INDUSTRY_TYPE_ID") String INDUSTRY_TYPE_ID);

    /**
     * Sends twelve fields with no authorization header; the contact parameter goes out as
     * contact_number, and pakage_id is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("driver/transaction")
     Call<ResponseBody> sendTransctionDetail(@Field("email") String email, @Field("txn_id") String txn_id, @Field("amount") String amount,
                                            @Field("type") String type, @Field("pakage_id") String pakage_id, @Field("date") String date,
                                            @Field("user_type") String user_type,
                                            @Field("payment_status") String payment_status,
                                            @Field("contact_number") String contact,
                                            @Field("driver_id") String driver_id,
                                            @Field("user_id") String user_id,
                                            @Field("request_id") String request_id


    );


    /**
     * The same twelve fields as sendTransctionDetail; only the path, driver/bycash, differs.
     */
    @FormUrlEncoded
    @POST("driver/bycash")
     Call<ResponseBody> sendTransctionDetail_cash(@Field("email") String email, @Field("txn_id") String txn_id, @Field("amount") String amount,
                                            @Field("type") String type, @Field("pakage_id") String pakage_id, @Field("date") String date,
                                            @Field("user_type") String user_type,
                                            @Field("payment_status") String payment_status,
                                            @Field("contact_number") String contact,
                                            @Field("driver_id") String driver_id,
                                            @Field("user_id") String user_id,
                                            @Field("request_id") String request_id


    );
    /**
     * transportSearch, godownSearch and searchAllDriverJob share one shape (token, search_query,
     * status) and differ only in path.
     */
    @FormUrlEncoded
    @POST("TransporterSearchByuser/SearchTransporter_by_key")
    Call<ResponseBody> transportSearch(@Header("authorization") String authToken, @Field("search_query") String search_query, @Field("status") String status);


    /**
     * from, to and status travel with the source coordinates; as in the other calls, lon and lat
     * are matched by key, not by their order.
     */
    @FormUrlEncoded
    @POST("TransporterSearchByuser/SearchTransporter")
    Call<ResponseBody> transportFilter(@Header("authorization") String authToken, @Field("from") String from, @Field("to") String to, @Field("status") String status, @Field("src_lon") String src_lon, @Field("src_lat") String src_lat);


    @FormUrlEncoded
    @POST("GodownSearchByuser/GodownSearchby_key")
    Call<ResponseBody> godownSearch(@Header("authorization") String authToken, @Field("search_query") String search_query, @Field("status") String status);


    /**
     * POST with no fields and no token; the job types it returns feed nothing else in this
     * interface.
     */
    @POST("driverjob/driverjob_type")
    Call<ResponseBody> getGobType();

    @FormUrlEncoded
    @POST("DriverjobFilter/SearchDriverjob_by_key")
    Call<ResponseBody> searchAllDriverJob(@Header("authorization") String authToken, @Field("search_query") String search_query, @Field("status") String status);


    /**
     * The type parameter is posted under the key driver_type.
     */
    @FormUrlEncoded
    @POST("DriverjobFilter/SearchDriverjob_by_type")
    Call<ResponseBody> filterDriverJob(@Header("authorization") String authToken, @Field("driver_type") String type, @Field("status") String status);


    /**
     * Shares its path with availabledriverlistFilter. Here place_status is an int, which Retrofit
     * turns into its decimal text, e.g. 1 becomes "1".
     */
    @FormUrlEncoded
    @POST("RequestForloading/get_available_citydrivers")
    Call<ResponseBody> driveravaliblity(@Header("authorization") String authToken, @Field("place_status") int place_status);

    /**
     * Each element of the three lists goes out as its own part, so an empty list adds no parts;
     * the list elements, like other MultipartBody.Part values, name themselves.
     */
    @Multipart
    @POST("post_class_news")
    Call<ResponseBody> post_class_news(@Part("class_name") RequestBody class_name, @Part("news_name") RequestBody news_name,
                                       @Part List<MultipartBody.Part> files, @Part List<MultipartBody.Part> files1,
                                       @Part List<MultipartBody.Part> files2, @Part("description") RequestBody description);
    @FormUrlEncoded
    @POST("user/bookavail")
    Call<ResponseBody> getbookAvail(@Header("authorization") String authToken, @Field("driver_id") String driver_id);


    /**
     * latitude and longitude go out as src_lat and src_lon; get_available_drivers_WithVtype adds
     * v_type to the same fields.
     */
    @FormUrlEncoded
    @POST("request/get_available_drivers")
    Call<ResponseBody> getDriverList(@Header("authorization") String authToken, @Field("src_lat") String latitude, @Field("src_lon") String longitude);


    @FormUrlEncoded
    @POST("request/get_available_drivers_WithVtype")
    Call<ResponseBody> get_available_drivers_WithVtype(@Header("authorization") String authToken, @Field("src_lat") String latitude,
                                                       @Field("src_lon") String longitude,@Field("v_type") String v_type);


    /**
     * The filtered form of driveravaliblity: place_status is sent as a String together with source
     * and destination addresses and coordinates.
     */
    @FormUrlEncoded
    @POST("RequestForloading/get_available_citydrivers")
    Call<ResponseBody> availabledriverlistFilter(@Header("authorization") String authToken, @Field("src_address") String src_place, @Field("des_address") String des_place,
                                                 @Field("place_status") String place_status, @Field("src_lon") String src_lon,
                                                 @Field("src_lat") String src_lat, @Field("dest_lat") String dest_lat, @Field("dest_lon") String dest_lon);


    /**
     * sourceDestination is posted under src_destination, and only source coordinates are sent.
     */
    @FormUrlEncoded
    @POST("request/offline_booking")
    Call<ResponseBody>
    sendOfflineBooking(@Header("authorization") String userToken, @Field("v_type") String vType,
                       @Field("src_address") String sourceAddress,
                       @Field("src_destination") String sourceDestination,
                       @Field("src_lat") String sourceLatitude,
                       @Field("src_lon") String sourceLongitude);

    /**
     * Sends the first eleven of the fields that requestNearloading sends, under the same keys, to
     * request/request_near_driver.
     */
    @FormUrlEncoded
    @POST("request/request_near_driver")
    Call<ResponseBody> requestNearDriver(@Header("authorization") String authToken, @Field("src_lat") String src_lat, @Field("src_lon") String src_lon,
                                         @Field("dest_lat") String dest_lat, @Field("dest_lon") String dest_lon,
                                         @Field("current_lat") String current_lat, @Field("current_lon") String current_lon,
                                         @Field("vehicle_type") String vehicle_type,
                                         @Field("src_address") String src_address, @Field("des_address") String des_address,
                                         @Field("contact_person") String contact_person, @Field("distance") String distance);



    /**
     * Posts 27 fields: the eleven of requestNearDriver, then via points, eta, goods, bidding
     * price, weight, date and time, request type, payment method and four price or discount
     * values. Any null argument is left out of the form, so the server gets only the fields that
     * were set.
     */
    @FormUrlEncoded
    @POST("RequestForloading/requestforloading")
    Call<ResponseBody> requestNearloading(@Header("authorization") String authToken, @Field("src_lat") String src_lat, @Field("src_lon") String src_lon,
                                          @Field("dest_lat") String dest_lat, @Field("dest_lon") String dest_lon,
                                          @Field("current_lat") String current_lat, @Field("current_lon") String current_lon,
                                          @Field("vehicle_type") String vehicle_type,
                                          @Field("src_address") String src_address, @Field("des_address") String des_address,
                                          @Field("contact_person") String contact_person, @Field("distance") String distance,
                                          @Field("via") String via,@Field("via_lat") String via_lat,@Field("via_lon") String via_lon,
                                          @Field("eta") String eta,@Field("loadingtype") String loadingtype,@Field("typesofgood") String typesofgood,
                                          @Field("biddingprice") String biddingprice,@Field("weight") String weight,@Field("date") String date,@Field("time") String time,
                                          @Field("request_type") String request_type,@Field("payment_method") String payment_method,
                                          @Field("own_price") String own_price,@Field("discount_compny") String discount_compny,
                                          @Field("pay_customer") String pay_customer,@Field("pay_driver") String pay_driver);



    /**
     * The cancel reason is sent under the single-letter key s; the order of the two annotations
     * does not matter to Retrofit.
     */
    @POST("user/user_logout")
    @FormUrlEncoded
    Call<ResponseBody> getLogout(@Header("authorization") String authToken, @Field("s") String userCancelReason);

    /**
     * Uses "Authorization" with a capital A, while most calls here use "authorization"; HTTP
     * treats header names without regard to case, so both reach the server as the same header.
     */
    @FormUrlEncoded
    @POST("user/get_driver_location")
    Call<ResponseBody> get_driver_location(
            @Header("Authorization") String authToken, @Field("driver_id") String driver_id);

    /**
     * One call sends request_id, status and reason together; the status value decides what the
     * server records, and nothing here checks it.
     */
    @FormUrlEncoded
    @POST("request/cancel_ride")
    Call<ResponseBody> cancel_request(
            @Header("Authorization") String authToken, @Field("request_id") String request_id, @Field("status") String status, @Field("reason") String reason);

    /**
     * Token only; the trip list comes back as a raw body, since nothing here converts it into a
     * model.
     */
    @POST("trip_history_live/trip_history_user")
    Call<ResponseBody> getMyTrip(
            @Header("authorization") String authToken);

    /**
     * Needs no token; a caller can use it before the user logs in.
     */
    @POST("bystatus/versionUpdate")
    Call<ResponseBody> getAppVersion();

    /**
     * Records a screen name with emi_no and user_type; the reply body holds nothing the other
     * calls here use.
     */
    @FormUrlEncoded
    @POST("user/analytics")
    Call<ResponseBody> getCustomanalytics(@Header("authorization") String authToken, @Field("screen_name") String screen_name,
                                          @Field("emi_no") String emi_no, @Field("user_type") String user_type);


    /**
     * The Gson converter parses the reply into HelpModel.
     */
    @FormUrlEncoded
    @POST("help/help")
    Call<HelpModel> user_help(@Header("authorization") String authToken, @Field("contact") String contact, @Field("message") String message);

    /**
     * The desc parameter is posted under the key review.
     */
    @FormUrlEncoded
    @POST("user/rating")
    Call<ResponseBody> rating(@Header("authorization") String authToken, @Field("driver_id") String driver_id, @Field("rate") String rate, @Field("review") String desc);


    /**
     * A GET whose reply the Gson converter parses into AddBarModel.
     */
    @GET("addbar")
    Call<AddBarModel> getAddBarData();

    @FormUrlEncoded
    @POST("webservice/update_location_user")
    Call<ResponseBody> updateLocation(@Header("authorization") String authToken, @Field("lat") String lat,
                                      @Field("lon") String lon);

    /**
     * Returns the raw body rather than RequestOnResumeModelRequest, so any mapping into that model
     * must be done on the body by the caller.
     */
    @POST("RequestOnresume_live/userOnResume")
    Call<ResponseBody> requestOnResume_user(@Header("Authorization") String authToken);


    @GET("RequestForloading/typesofgoods")
    Call<ResponseBody> getGoodlist();

    /**
     * status is the only filter; getNearBYAllGodown instead filters by source coordinates.
     */
    @FormUrlEncoded
    @POST("Godown/godown_list")
    Call<ResponseBody> getAllGodown(@Header("authorization") String authToken, @Field("status")String status);


    @FormUrlEncoded
    @POST("Godown/get_available_godown")
    Call<ResponseBody> getNearBYAllGodown(@Header("authorization") String authToken, @Field("src_lon") String src_lon, @Field("src_lat") String src_lat);


    /**
     * Same fields as getNearBYAllGodown, sent to a different path.
     */
    @FormUrlEncoded
    @POST("Driverjob/get_available_driverjob")
    Call<ResponseBody> getNearBYDriverjob(@Header("authorization") String authToken, @Field("src_lon") String src_lon, @Field("src_lat") String src_lat);


    /**
     * Needs no token; lang is the only field sent.
     */
    @FormUrlEncoded
    @POST("Vehicle_type/vehicle_type")
    Call<ResponseBody> getVehicleType(@Field("lang") String lang);


}
