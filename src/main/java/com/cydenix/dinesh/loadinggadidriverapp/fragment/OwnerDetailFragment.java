/*
 * Collects the vehicle owner's name, Aadhar number and mobile number as the last step of driver
 * signup, then registers the driver through two network calls. The driver's details arrive as
 * fragment arguments from the sixteen-value factory and are copied into fields in onCreate. The
 * Next button validates the three owner fields and requests an OTP for the driver's mobile number.
 * A successful OTP response opens a dialog whose verify button calls doSignup, which sends all
 * stored values, the typed OTP and six image paths read from SignUpActivity's static fields as one
 * multipart request. The dialog is kept in a shared field so the signup callback can read the
 * typed OTP and close it.
 */
package com.cydenix.dinesh.loadinggadidriverapp.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.activities.HomeActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.SignUpActivity;
import com.cydenix.dinesh.loadinggadidriverapp.model.GenerateOTPBean;
import com.cydenix.dinesh.loadinggadidriverapp.rest.AppConfig;
import com.cydenix.dinesh.loadinggadidriverapp.utils.AppConstants;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OwnerDetailFragment extends Fragment {
    /**
     * Keys for the two-argument factory. onCreate reads them back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    View view;
    private String mParam1;
    private String mParam2;
    /**
     * Bundle keys shared by the sixteen-value factory and fetchData. A key changed in one place
     * but not the other makes fetchData read null for that value.
     */
    public static final String NAME = "name";
    public static final String EMAIL = "email";
    public static final String LICENCE_NO = "licenceNO";
    public static final String AADHAR_NO = "aadharNo";
    public static final String MOBILE_NO = "mobileNo";
    public static final String ALT_NO = "alt_no";
    public static final String PASSWORD = "password";
    public static final String VEHICLE_NO = "vehicleNo";
    public static final String ADDRESS = "address";
    public static final String VEHICLE_TYPE = "vehicleType";
    public static final String WHEEL_TYPE = "wheelType";
    public static final String COVER_TYPE = "coverType";
    public static final String WORKING_TIME = "workingTime";
    public static final String WORKING_AREA = "workingArea";
    public static final String LOADING_CAP = "loadingCap";
    public static final String REFERENCE_ID = "referenceId";
    private String name;
    private String email;
    private String licenceNo;
    private String aadharNo;
    private String mobileNo;
    private String altNo;
    private String password;
    private String vehicleNo;
    private String address;
    private String vehicleType;
    private String wheelType;
    private String coverType;
    private String workingTime;
    private String workingArea;
    private String loadingCap;
    private String referenceId;
    /**
     * Bound in initUI and read only by validateData.
     */
    private EditText ownerNameET;
    private EditText ownerAadharNoET;
    private EditText ownerMobileNoET;
    /**
     * Filled by validateData and sent by doSignup. The Next button runs validateData before the
     * OTP request, so by signup time these hold trimmed, non-empty text.
     */
    private String ownerName = "";
    private String ownerAadharNo;
    private String ownerMobileNo;

    public OwnerDetailFragment() {
        // Required empty public constructor
    }

    public static OwnerDetailFragment newInstance(String param1, String param2) {
        OwnerDetailFragment fragment = new OwnerDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Packs every driver detail into the arguments Bundle so the values survive fragment
     * recreation. onCreate unpacks them through fetchData. Note that both aadharNo and licenceNo
     * are stored under their own keys, so the order of the put calls does not matter.
     */
    public static OwnerDetailFragment newInstance(String name, String email, String licenceNo,
                                                  String aadharNo, String mobileNo, String altNo,
                                                  String password, String vehicleNo, String address,
                                                  String vehicleType, String wheelType, String coverType,
                                                  String workingTime, String workingArea,
                                                  String loadingCap, String referenceId) {
        OwnerDetailFragment fragment = new OwnerDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(NAME, name);
        bundle.putString(EMAIL, email);
        bundle.putString(AADHAR_NO, aadharNo);
        bundle.putString(LICENCE_NO, licenceNo);
        bundle.putString(MOBILE_NO, mobileNo);
        bundle.putString(ALT_NO, altNo);
        bundle.putString(PASSWORD, password);
        bundle.putString(VEHICLE_NO, vehicleNo);
        bundle.putString(ADDRESS, address);
        bundle.putString(VEHICLE_TYPE, vehicleType);
        bundle.putString(WHEEL_TYPE, wheelType);
        bundle.putString(COVER_TYPE, coverType);
        bundle.putString(WORKING_TIME, workingTime);
        bundle.putString(WORKING_AREA, workingArea);
        bundle.putString(LOADING_CAP, loadingCap);
        bundle.putString(REFERENCE_ID, referenceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requires non-null arguments, which onCreate checks before calling. Bundle.getString returns
     * null for a missing key, so a fragment built with the two-argument factory ends up with every
     * driver field null. createPartFromString later turns each of those into a null part.
     */
    private void fetchData() {
        name = getArguments().getString(OwnerDetailFragment.NAME);
        email = getArguments().getString(OwnerDetailFragment.EMAIL);
        licenceNo = getArguments().getString(OwnerDetailFragment.LICENCE_NO);
        aadharNo = getArguments().getString(OwnerDetailFragment.AADHAR_NO);
        mobileNo = getArguments().getString(OwnerDetailFragment.MOBILE_NO);
        altNo = getArguments().getString(OwnerDetailFragment.ALT_NO);
        password = getArguments().getString(OwnerDetailFragment.PASSWORD);
        vehicleNo = getArguments().getString(OwnerDetailFragment.VEHICLE_NO);
        address = getArguments().getString(OwnerDetailFragment.ADDRESS);
        vehicleType = getArguments().getString(OwnerDetailFragment.VEHICLE_TYPE);
        wheelType = getArguments().getString(OwnerDetailFragment.WHEEL_TYPE);
        coverType = getArguments().getString(OwnerDetailFragment.COVER_TYPE);
        workingArea = getArguments().getString(OwnerDetailFragment.WORKING_AREA);
        workingTime = getArguments().getString(OwnerDetailFragment.WORKING_TIME);
        loadingCap = getArguments().getString(OwnerDetailFragment.LOADING_CAP);
        referenceId = getArguments().getString(OwnerDetailFragment.REFERENCE_ID);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment is built with the empty constructor
        // directly. In that case every driver field stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            fetchData();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every view creation, before inflation. The view field always holds the latest
        // root.
        MyApplication.getInstance().trackScreenView();
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_owner_detail, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        ownerNameET = view.findViewById(R.id.owner_name);
        ownerAadharNoET = view.findViewById(R.id.owner_aadhar_no);
        ownerMobileNoET = view.findViewById(R.id.owner_contact_no);
        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation gates the OTP request. The OTP is requested for mobileNo from the
                // arguments (the driver's number), not for ownerMobileNo that validateData has
                // just read.
                if (validateData()) {
                    generateOTP(mobileNo);
                }
            }
        });
        view.findViewById(R.id.gallery_owner_aadhar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The picker is started from the host activity, so the result goes to the
                // activity's onActivityResult rather than this fragment's. There the request code
                // OWNER_AADHAR_GAL tells it apart from the camera path.
                getActivity().startActivityForResult(galleryIntent, SignUpActivity.OWNER_AADHAR_GAL);
            }
        });
        view.findViewById(R.id.camera_owner_aadhar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                // Uses the same routing as the gallery button, with OWNER_AADHAR_CAM as the
                // request code.
                getActivity().startActivityForResult(cameraIntent, SignUpActivity.OWNER_AADHAR_CAM);
            }
        });
    }

    /**
     * Holds "0" until a successful OTP response stores the server's value. doSignup then
     * overwrites it with the text the driver typed, so the typed value is what the signup request
     * sends.
     */
    String otp = "0";

    private void generateOTP(String mobileNo) {
        // When offline, no request is made and only the internet error toast is shown.
        if (AppConstants.isNetworkConnected(getActivity())) {
            AppConfig.getLoadInterface().generateotp(mobileNo).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only a 2xx HTTP response is parsed.
                    if (response.isSuccessful()) {
                        try {
                            // The body can be read once, so it is kept as a string and parsed
                            // twice: JSONObject for the status check, then Gson for the full bean.
                            String jsonResponse = response.body().string();
                            JSONObject jsonObj = new JSONObject(jsonResponse);
                            // Status "1" opens the OTP dialog, and any other status string is
                            // reported as an existing registration. A body without a "status" key
                            // throws JSONException, which is caught and only printed.
                            if (jsonObj.getString("status").equals("1")) {
                                GenerateOTPBean model = new Gson().fromJson(jsonResponse, GenerateOTPBean.class);
                                // Each successful response creates a new dialog and replaces the
                                // reference that doSignup and its callback read.
                                customDialogClass = new CustomDialogClass(getActivity());
                                // The back key and outside taps cannot close the dialog. Only
                                // btn_no or a status "1" signup response dismisses it.
                                customDialogClass.setCancelable(false);
                                customDialogClass.show();
                                // The driver types the OTP from the SMS; it is not filled in here.
                                otp = model.getResult().getOtp();
                            }else {
                                Toast.makeText(getActivity(), "You have already registered please login", Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Transport failures, such as a timeout or a dropped connection, show the same
                    // message as being offline.
                    Toast.makeText(getActivity(), getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Written by generateOTP and read by doSignup and its response callback.
     */
    private CustomDialogClass customDialogClass;

    /**
     * An inner class so that its click handler can call the fragment's doSignup, getActivity and
     * getResources directly. Dialog itself provides neither getActivity nor getResources.
     */
    private class CustomDialogClass extends Dialog implements android.view.View.OnClickListener {

        public Activity activity;
        public Dialog dialog;
        public Button yes, no;
        EditText otpET;

        public CustomDialogClass(Activity a) {
            super(a);
            this.activity = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Dialog.onCreate runs on the first show(), so yes, no and otpET exist only after
            // show. doSignup is reached only through btn_verify, so otpET is ready whenever
            // doSignup reads it.
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_dialog);
            yes = findViewById(R.id.btn_verify);
            otpET = findViewById(R.id.otpET);
            no = findViewById(R.id.btn_no);
            yes.setOnClickListener(this);
            no.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_verify:
                    // Connectivity is checked here and again inside doSignup.
                    if (AppConstants.isNetworkConnected(getActivity())) {
                        doSignup();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.btn_no:
                    dismiss();
                    cancel();
                    break;
                default:
                    break;
            }
        }
    }



    /**
     * Trims each field, then checks them in order: name, Aadhar number, mobile number. It stops at
     * the first empty one, focuses it and shows a toast. For example, a name of three spaces trims
     * to "" and fails before the other fields are looked at. Only emptiness is checked, not length
     * or digit format.
     */
    private boolean validateData() {
        ownerMobileNo = ownerMobileNoET.getText().toString().trim();
        ownerName = ownerNameET.getText().toString().trim();
        ownerAadharNo = ownerAadharNoET.getText().toString().trim();
        if (ownerName.equals("")) {
            ownerNameET.requestFocus();
            Toast.makeText(getContext(), "Please enter owner name.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (ownerAadharNo.equals("")) {
            ownerAadharNoET.requestFocus();
            Toast.makeText(getContext(), "Please enter aadhar no", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (ownerMobileNo.equals("")) {
            ownerMobileNoET.requestFocus();
            Toast.makeText(getContext(), "Please enter mobile no", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }




    private void doSignup() {
        if (AppConstants.isNetworkConnected(getActivity())) {
            // Reads the typed OTP from the dialog, replacing any value stored from the OTP
            // response.
            otp = customDialogClass.otpET.getText().toString().trim();

            // Each string becomes a form part, and a null value becomes a null part. Arguments
            // reach signupdriver's parameters by position only, so swapping two lines sends each
            // value in the other's slot. The six image parts take their names from the string
            // literals next to each path.
            RequestBody nameRB = createPartFromString(name);
            RequestBody phoneNumberRB = createPartFromString(mobileNo);
            RequestBody otpRB = createPartFromString(otp);
            AppConfig.getLoadInterface().signupdriver(nameRB, phoneNumberRB,
                    createPartFromString(altNo),
                    createPartFromString(email),
                    createPartFromString(licenceNo),
                    createPartFromString(aadharNo),
                    createPartFromString(password),
                    createPartFromString(vehicleType),
                    createPartFromString(wheelType),
                    createPartFromString(coverType),
                    createPartFromString(vehicleNo),
                    createPartFromString(address),
                    createPartFromString(workingTime),
                    createPartFromString(workingArea),
                    createPartFromString(loadingCap),
                    createPartFromString(referenceId),
                    createPartFromString(ownerName),
                    createPartFromString(ownerAadharNo),
                    createPartFromString(ownerMobileNo),
                    otpRB,
                    createFilePartFromFile("driver_profile_image",SignUpActivity.DLlicencePath),
                    createFilePartFromFile("vehicle_license_image",SignUpActivity.drivinglicencePath),
                    createFilePartFromFile("driver_adhar_image",SignUpActivity.aadharPath),
                    createFilePartFromFile("vehicle_registration_image",SignUpActivity.vehicleRegPath),
                    createFilePartFromFile("vehicle_image",SignUpActivity.vehiclePicPath),
                    createFilePartFromFile("owner_adhar_image",SignUpActivity.ownerAadharParh)
            ).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            String jsonResponse = response.body().string();
                            Log.e("Response Login", jsonResponse);
                            JSONObject jsonObj = new JSONObject(jsonResponse);
                            // Status "1" closes the dialog and opens HomeActivity. This fragment's
                            // activity is not finished here.
                            if (jsonObj.getString("status").equals("1")) {
                                customDialogClass.dismiss();
                                getActivity().startActivity(new Intent(getActivity(), HomeActivity.class));
                            } else if(jsonObj.getString("status").equals("2")) {
                                // Status "2" leaves the dialog open for another try, with the OTP
                                // text turned red. Nothing here resets the colour. Any other
                                // status is shown as an existing user.
                                customDialogClass.otpET.setTextColor(Color.RED);
                                Toast.makeText(getContext(), "you have entered Wrong OTP", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(getContext(), "user already exist please login!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Shows the same message as the offline branch, for any transport failure.
                    Toast.makeText(getActivity(), getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
        }
    }

    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        if (descriptionString == null) {
            return null;
        }
        return RequestBody.create(MultipartBody.FORM, descriptionString);
    }

    @NonNull
    private MultipartBody.Part createFilePartFromFile(String partName,String path) {
        if (path != null) {
            File file = new File(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            return  MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
        }else{
            return null;
        }

    }
    @NonNull
    private MultipartBody.Part prepareFilePart(String partName, String fileUri) {
        Uri uri = Uri.parse(fileUri);
        File file = new File(fileUri);

        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse(getActivity().getContentResolver().getType(uri)),
                        file
                );

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }


}
