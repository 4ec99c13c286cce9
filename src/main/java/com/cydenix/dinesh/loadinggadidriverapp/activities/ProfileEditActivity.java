/*
 * Shows the signed-in driver's profile, lets them edit name and email, replace the profile
 * picture, change the password, and auto-rotates an ad banner. onCreate fills the fields from the
 * register model cached in DataManager. A camera shot or gallery pick comes back through
 * onActivityResult, goes to CropActivity, and the cropped file path lands in the static
 * profilePath, which updateProfile uploads with the name and email as one multipart request. The
 * password dialog checks its three fields with isValidPassword before changePass sends them. Both
 * network calls rely on the DataManager progress message being shown and then hidden in each
 * callback path.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.adapter.SlidingImage_AdapterLargeImage;
import com.cydenix.dinesh.loadinggadidriverapp.model.AddBarModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.UserRegisterModel;
import com.cydenix.dinesh.loadinggadidriverapp.rest.AppConfig;
import com.cydenix.dinesh.loadinggadidriverapp.utils.AppConstants;
import com.cydenix.dinesh.loadinggadidriverapp.utils.BitmapUtils;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MySession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Android drives this activity through onCreate, onActivityResult and onDestroy, and every request
 * it starts for a result returns to the single onActivityResult switch.
 */
public class ProfileEditActivity extends AppCompatActivity {

    /**
     * View references found in initUI; they are null until initUI runs, and stay null if an
     * exception stops initUI before their lookup.
     */
    private ImageView mProfile, mCamera, mGalleray;
    private TextView mSave, mPhone, mChangePassword;
    private EditText mName, mEmail;
    /**
     * Snapshot of the user taken from DataManager in onCreate, read by initUI and by the profile
     * tap handler; a successful save updates the text fields but not this object.
     */
    private UserRegisterModel mUserRegisterModel;
    /**
     * Parsed body of the latest profile save; set to null at the start of each response so a
     * failed parse never reuses an older answer.
     */
    private UserRegisterModel registerModel;
    /**
     * Request codes follow one scheme: the tens digit is the stage (1 camera, 2 gallery, 3 crop)
     * and the units digit is the document. VEHICLE_GAL 24 therefore leads to VEHICLE_CROP 34. They
     * must stay distinct from the literal codes 1, 2 and 10002 that onActivityResult also handles.
     */
    public static final int PROFILE_CAM = 10;
    public static final int AADHAR_CAM = 11;
    public static final int DRIVING_LICENCE_CAM = 12;
    public static final int VEHICLE_REG_CAM = 13;
    public static final int VEHICLE_CAM = 14;
    public static final int OWNER_AADHAR_CAM = 15;
    public static final int PROFILE_GAL = 20;
    public static final int AADHAR_GAL = 21;
    public static final int DRIVING_LICENCE_GAL = 22;
    public static final int VEHICLE_REG_GAL = 23;
    public static final int VEHICLE_GAL = 24;
    public static final int OWNER_AADHAR_GAL = 25;
    public static final int PROFILE_CROP = 30;
    public static final int AADHAR_CROP = 31;
    public static final int DRIVING_LICENCE_CROP = 32;
    public static final int VEHICLE_REG_CROP = 33;
    public static final int VEHICLE_CROP = 34;
    public static final int OWNER_AADHAR_CROP = 35;
    public static final int PROFILEF_EDIT_CAMERA=51;
    public static final int PROFILEF_EDIT_GALLERAY=52;
    /**
     * These paths are static, so they outlive this activity instance. profilePath is non-null only
     * after a crop on this screen has succeeded. The profile tap handler and updateProfile both
     * rely on that.
     */
    private static String profilePath, aadharPath, drivinglicencePath, vehicleRegPath, vehiclePicPath, ownerAadharParh, DLlicencePath;
    /**
     * Target file for the full-size camera shot, set by capturecamera and read by the PROFILE_CAM
     * branch. It is an instance field, so it is null in a new instance of the activity, and that
     * branch then throws and shows its retry toast.
     */
    public File photoFile;
    /**
     * Fixed name, so each new camera shot overwrites the previous one in the same folder.
     */
    public String photoFileName = "photo.jpg";
    /**
     * Session that supplies the auth token for both network calls; created in initUI, so it is
     * null if initUI fails before that line.
     */
    private MySession mySession;
    Uri selectedImage;
    private ViewPager mAddBanner;
    /**
     * Replaced by DataManager's model in showADD; the initial empty instance only keeps the field
     * non-null before then.
     */
    private AddBarModel mAddBarModel = new AddBarModel();

    /**
     * Static banner position, so it survives across visits and the rotation resumes where it
     * stopped; shared with NUM_PAGES by the Runnable in showADD.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    /**
     * Created only when a banner is shown; onDestroy cancels it so its thread stops posting to a
     * finished activity.
     */
    private Timer swipeTimer;

    /**
     * Finds views, fills them from mUserRegisterModel and attaches every click handler. It needs
     * mUserRegisterModel set first. Any exception, for example from a null result on the model, is
     * only logged, and the views and listeners after the failing line are left unset.
     */
    void initUI() {
        try {
            mProfile = findViewById(R.id.profile_imgage);
            mCamera = findViewById(R.id.edit_camera_image);
            mGalleray = findViewById(R.id.edit_gallery_image);
            mSave = findViewById(R.id.save_edit);
            mPhone = findViewById(R.id.edit_phone);
            mName = findViewById(R.id.name_edit);
            mEmail = findViewById(R.id.email_edit);
            // The session is built here and not in onCreate, so updateProfile and changePass
            // depend on initUI having reached this line.
            mySession = new MySession(ProfileEditActivity.this);
            mChangePassword = findViewById(R.id.change_password);

            mAddBanner = findViewById(R.id.addBanner);
            // Each field is filled only when the server value is non-null, so missing values leave
            // the layout's own text in place.
            if (mUserRegisterModel.getResult().getName() != null) {
                mName.setText(mUserRegisterModel.getResult().getName());
            }
            if (mUserRegisterModel.getResult().getEmail() != null) {
                mEmail.setText(mUserRegisterModel.getResult().getEmail());
            }
            if (mUserRegisterModel.getResult().getContact() != null) {
                mPhone.setText(mUserRegisterModel.getResult().getContact());
            }
            // A name of three characters or fewer is treated as no picture, and the layout's
            // default image stays.
            if (mUserRegisterModel.getResult().getProfileImage() != null && !mUserRegisterModel.getResult().getProfileImage().isEmpty() && mUserRegisterModel.getResult().getProfileImage().length() > 3) {

                Glide.with(ProfileEditActivity.this)
                        .load("https://freight-portal.example/assets/images/" + mUserRegisterModel.getResult().getProfileImage())
                        .apply(RequestOptions.circleCropTransform())
                        .into(mProfile);
            }
            // Prefers the crop made during this visit over the stored server picture. With
            // neither, the tap does nothing.
            mProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (profilePath != null) {
                        openImage("", profilePath);
                    } else if (mUserRegisterModel.getResult().getProfileImage() != null && !mUserRegisterModel.getResult().getProfileImage().equalsIgnoreCase("")) {
                        openImage(mUserRegisterModel.getResult().getProfileImage(), "");
                    }

                }
            });
            // The camera button always starts the profile capture flow; capturecamera decides
            // where the full-size image is written.
            mCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    capturecamera(PROFILE_CAM);
                }
            });
            // The gallery result comes back as PROFILE_GAL, where onSelectFromGalleryResult turns
            // the picked URI into a local file before cropping.
            mGalleray.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.Select_File)), PROFILE_GAL);
                }
            });

            // Only the name is required; the email is sent as typed, even if empty.
            mSave.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mName.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(ProfileEditActivity.this, getResources().getString(R.string.Please_enter_name), Toast.LENGTH_LONG).show();
                    } else {
                        if (AppConstants.isNetworkConnected(ProfileEditActivity.this)) {
                            // The request is enqueued before the progress message is shown.
                            // Retrofit delivers its callback later on the main thread, which is
                            // still busy with this click, so the hide in the callback runs after
                            // this show.
                            updateProfile();
                            DataManager.getInstance().showProgressMessage(ProfileEditActivity.this);

                        } else {
                            Toast.makeText(ProfileEditActivity.this, getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

            // Builds a new dialog on each tap, so the fields always start empty.
            mChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ProfileEditActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.change_password_dailog, null);
                    alertDialogBuilder.setView(dialogView);
                    final EditText old_pass = dialogView.findViewById(R.id.old_password);
                    final EditText new_password = dialogView.findViewById(R.id.password);
                    final EditText confirm_pass = dialogView.findViewById(R.id.confirm_password);
                    Button btn_submit = dialogView.findViewById(R.id.btn_submit);
                    Button btn_no = dialogView.findViewById(R.id.btn_no);

                    // The dialog is created before the button listeners so they can capture and
                    // close it.
                    final AlertDialog alertDialog = alertDialogBuilder.create();

                    btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.cancel();
                        }
                    });

                    // Checks run in a fixed order and stop at the first failure: old password, new
                    // password and confirmation are each checked for blank and then against
                    // isValidPassword, and only then for equality. On any failed check the dialog
                    // stays open with its text intact.
                    btn_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String old_password = old_pass.getText().toString();
                            String password = new_password.getText().toString();
                            String confirm_password = confirm_pass.getText().toString();

                            // equalsIgnoreCase("") matches only the empty string, so this is a
                            // plain emptiness test.
                            if (old_password.equalsIgnoreCase("")) {
                                Toast.makeText(ProfileEditActivity.this, getResources().getString(R.string.Please_enter_old_password), Toast.LENGTH_LONG).show();
                            } else if (!isValidPassword(old_password)) {
                                Toast.makeText(ProfileEditActivity.this, getResources().getString(R.string.error_password), Toast.LENGTH_SHORT).show();
                            } else if (password.equalsIgnoreCase("")) {
                                Toast.makeText(ProfileEditActivity.this, getResources().getString(R.string.error_blank_new_password), Toast.LENGTH_LONG).show();
                            } else if (!isValidPassword(password)) {
                                Toast.makeText(ProfileEditActivity.this, getResources().getString(R.string.error_password), Toast.LENGTH_SHORT).show();
                            } else if (confirm_password.equalsIgnoreCase("")) {
                                Toast.makeText(ProfileEditActivity.this, getResources().getString(R.string.error_blank_confirm_password), Toast.LENGTH_LONG).show();
                            } else if (!isValidPassword(confirm_password)) {
                                Toast.makeText(ProfileEditActivity.this, getResources().getString(R.string.error_password), Toast.LENGTH_SHORT).show();
                            } else if (password.equals(confirm_password)) {
                                if (AppConstants.isNetworkConnected(ProfileEditActivity.this)) {
                                    DataManager.getInstance().showProgressMessage(ProfileEditActivity.this);

                                    // The dialog closes as soon as the request is sent, and
                                    // changePass reports the result by toast. Without a network
                                    // the dialog stays open.
                                    changePass(old_password, password);
                                    alertDialog.cancel();
                                } else {
                                    Toast.makeText(ProfileEditActivity.this, getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(ProfileEditActivity.this, R.string.password_not_match, Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                    alertDialog.show();
                }
            });


        } catch (Exception ex) {
            Log.e("error", ex.toString());
        }
    }
    /**
     * Accepts 6 to 10 characters with no whitespace anywhere. The lookahead (?=\S+$) rejects any
     * space or tab before the length part is checked. For example "abc123" passes, "abc 123" fails
     * on the space, and "abcdefghijk" fails at 11 characters. The pattern is compiled again on
     * every call.
     */
    public boolean isValidPassword(String password) {
        Pattern pattern= Pattern.compile("^(?=\\S+$).{6,10}$");
        Matcher matcher=pattern.matcher(password);
        return  matcher.matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().trackScreenView();
        String lang = DataManager.getInstance().getLanguage();
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        // A fresh Configuration that carries only the locale is pushed into the base resources;
        // the other fields keep their default values.
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_profile_edit);

        // Must come before initUI, which dereferences this model at once.
        mUserRegisterModel = DataManager.getInstance().getRegisterModel();
        // A crop from an earlier visit is not this visit's picture.
        profilePath = null;
        initUI();
        // Started after initUI so mAddBanner has already been looked up.
        showADD();

        RelativeLayout ExitBTN = findViewById(R.id.exit_btn);
        TextView textView = findViewById(R.id.titletext);
        textView.setText(R.string.profile);

        // The exit button only closes this screen; unsaved edits are dropped.
        ExitBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends the name, the email and, when a crop exists for this visit, the cropped profile
     * picture in one multipart call. createFilePartFromFile returns null when profilePath is null,
     * so a save without a new picture passes null for the image part. On status "200" the fields
     * are refreshed from the server's copy. Any other outcome, including a transport failure, only
     * hides the progress message without a notice.
     */
    private void updateProfile() {

        // Both text parts are sent as text/plain, taken from the fields at the moment of saving.
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), mName.getText().toString());
        RequestBody email = RequestBody.create(MediaType.parse("text/plain"), mEmail.getText().toString());
        Call<ResponseBody> call = AppConfig.getLoadInterface().userUpdate(mySession.getAuthToken(), email, name, createFilePartFromFile("profile_image", profilePath));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                registerModel = null;
                try {
                    // For a non-2xx reply body() is null, so this throws; the catch below leaves
                    // registerModel null and no success toast appears.
                    String responseString = response.body().string();
                    Log.e("Response vehicel type", responseString);


                    // This JSONObject is only a parse check: malformed JSON throws here, before
                    // Gson runs.
                    JSONObject jsonObject = new JSONObject(responseString);
                    Log.d("profile_update", responseString);

                    Gson gson = new Gson();
                    // registerModel is cleared first, so if reading or parsing throws, the status
                    // check below sees null and not an earlier save's answer.
                    registerModel = gson.fromJson(responseString, UserRegisterModel.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Status is compared as a string, so a numeric 200 in the reply would not match
                // unless the model maps it to "200".
                if (registerModel != null && registerModel.getStatus().equals("200")) {
                    mName.setText(registerModel.getResult().getName());
                    mEmail.setText(registerModel.getResult().getEmail());
                    mPhone.setText(registerModel.getResult().getContact());

                    Toast.makeText(ProfileEditActivity.this, R.string.profile_update_succ, Toast.LENGTH_LONG).show();
                }
                // Runs after both success and a parse failure, so the progress shown by the save
                // button is always removed.
                DataManager.getInstance().hideProgressMessage();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DataManager.getInstance().hideProgressMessage();
            }

        });

    }

    /**
     * Wraps a string as a form-encoded request body; null in gives null out.
     */
    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        if (descriptionString == null) {
            return null;
        }

        return RequestBody.create(MultipartBody.FORM, descriptionString);
    }

    /**
     * Obtain an image file
     *
     * @param partName    to be used as part name in body
     * @param photo local image path
     * @return multipart body
     */
    @NonNull
    private MultipartBody.Part createFilePartFromFile(String partName, String photo) {

        // Returns null for a null path so the caller can send the request with no new picture. The
        // file is not checked for existence here, and the part uses the file's own name.
        if (photo != null) {
            File file = new File(photo);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
        } else {
            return null;
        }
    }


    /**
     * Sends the old and new password to the server.
     */
    public void changePass(String oldPass, String newPass) {
        // The old and new password go as plain arguments along with the session token; the
        // server's reply decides success.
        Call<ResponseBody> call = AppConfig.getLoadInterface().changepassword(mySession.getAuthToken(), oldPass, newPass);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Every path below hides the progress message, including non-2xx replies, read or
                // parse errors, and transport failures, so the spinner from the dialog never stays
                // up.
                if (response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        JSONObject object = new JSONObject(responseString);
                        // Status "200" shows success and "500" shows failure. Any other status, or
                        // a reply without a status key, shows no toast; a missing key throws
                        // JSONException and is only logged.
                        if (object.getString("status").equals("200")) {
                            Toast.makeText(ProfileEditActivity.this, R.string.pass_update_succ, Toast.LENGTH_LONG).show();
                            Gson gson = new Gson();
                            UserRegisterModel s = gson.fromJson(responseString, UserRegisterModel.class);
                            DataManager.getInstance().hideProgressMessage();

                        }

                        if (object.getString("status").equals("500")) {
                            Toast.makeText(ProfileEditActivity.this, getResources().getString(R.string.Update_failed), Toast.LENGTH_LONG).show();
                            DataManager.getInstance().hideProgressMessage();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Also reached after the 200 and 500 branches, so hideProgressMessage can run
                    // twice for one reply.
                    DataManager.getInstance().hideProgressMessage();
                } else {
                    DataManager.getInstance().hideProgressMessage();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DataManager.getInstance().hideProgressMessage();
            }

        });
    }

    /**
     * Handles every pick, shot and crop result, and only when resultCode is RESULT_OK, so a
     * cancelled camera, gallery or crop does nothing. Pick and shot branches start CropActivity
     * with "ImagePath" and "number" "2"; crop branches read "CroppedImage" and store it in the
     * matching static path. Only PROFILE_CROP changes what the screen shows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imgPath;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // gallery pick whose crop result comes back as 10002
                case 1:
                    // Reads the DATA column directly only to log it; the path handed to the crop
                    // screen comes from getPath, which resolves the document id through
                    // MediaStore.
                    Uri pickedImage = data.getData();
                    getPath(pickedImage);
                    String[] pickedColumns = {MediaStore.Images.Media.DATA};
                    Cursor pickedCursor = getContentResolver().query(pickedImage, pickedColumns, null, null, null);
                    pickedCursor.moveToFirst();
                    int pickedColumnIndex = pickedCursor.getColumnIndex(pickedColumns[0]);
                    String pickedPicturePath = pickedCursor.getString(pickedColumnIndex);
                    pickedCursor.close();
                    Log.e("PATH From Gallery", "" + pickedPicturePath);
                    Log.e("PATH Get Gallery", "" + getPath(pickedImage));
                    Intent galleryCrop = new Intent(ProfileEditActivity.this, CropActivity.class);
                    galleryCrop.putExtra("ImagePath", getPath(pickedImage));
                    galleryCrop.putExtra("number", "2");
                    startActivityForResult(galleryCrop, 10002);
                    break;
                // camera shot whose crop result comes back as 10002
                case 2:
                    // Uses the bitmap the camera app placed in the "data" extra;
                    // saveToInternalStorage writes it to one fixed file, which each new shot
                    // overwrites.
                    Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                    String thumbnailPath = saveToInternalStorage(thumbnail);
                    Log.e("PATH Camera", "" + thumbnailPath);

                    Intent DLCam = new Intent(ProfileEditActivity.this, CropActivity.class);
                    DLCam.putExtra("ImagePath", thumbnailPath);
                    DLCam.putExtra("number", "2");
                    startActivityForResult(DLCam, 10002);
                    break;
                // The five non-profile camera branches share this pattern and all write to the
                // same internal file, so only the most recent shot survives until its crop
                // returns.
                case VEHICLE_CAM:
                    Bitmap vehicleThumbnail = (Bitmap) data.getExtras().get("data");
                    String vehicleThumbnailPath = saveToInternalStorage(vehicleThumbnail);
                    Log.e("PATH Camera", "" + vehicleThumbnailPath);

                    Intent VehiclePicCam = new Intent(ProfileEditActivity.this, CropActivity.class);
                    VehiclePicCam.putExtra("ImagePath", vehicleThumbnailPath);
                    VehiclePicCam.putExtra("number", "2");
                    startActivityForResult(VehiclePicCam, VEHICLE_CROP);

                    break;
                case VEHICLE_REG_CAM:
                    Bitmap vehicleRegThumbnail = (Bitmap) data.getExtras().get("data");
                    String vehicleRegThumbnailPath = saveToInternalStorage(vehicleRegThumbnail);
                    Log.e("PATH Camera", "" + vehicleRegThumbnailPath);

                    Intent vehicleRegCam = new Intent(ProfileEditActivity.this, CropActivity.class);
                    vehicleRegCam.putExtra("ImagePath", vehicleRegThumbnailPath);
                    vehicleRegCam.putExtra("number", "2");
                    startActivityForResult(vehicleRegCam, VEHICLE_REG_CROP);
                    break;
                case DRIVING_LICENCE_CAM:
                    Bitmap licenceThumbnail = (Bitmap) data.getExtras().get("data");
                    String licenceThumbnailPath = saveToInternalStorage(licenceThumbnail);
                    Log.e("PATH Camera", "" + licenceThumbnailPath);

                    Intent drivingLicenceCam = new Intent(ProfileEditActivity.this, CropActivity.class);
                    drivingLicenceCam.putExtra("ImagePath", licenceThumbnailPath);
                    drivingLicenceCam.putExtra("number", "2");
                    startActivityForResult(drivingLicenceCam, DRIVING_LICENCE_CROP);
                    break;
                case OWNER_AADHAR_CAM:
                    Bitmap ownerAadharThumbnail = (Bitmap) data.getExtras().get("data");
                    String ownerAadharThumbnailPath = saveToInternalStorage(ownerAadharThumbnail);
                    Log.e("PATH Camera", "" + ownerAadharThumbnailPath);

                    Intent ownerAadharCam = new Intent(ProfileEditActivity.this, CropActivity.class);
                    ownerAadharCam.putExtra("ImagePath", ownerAadharThumbnailPath);
                    ownerAadharCam.putExtra("number", "2");
                    startActivityForResult(ownerAadharCam, OWNER_AADHAR_CROP);
                    break;
                case AADHAR_CAM:
                    Bitmap aadharThumbnail = (Bitmap) data.getExtras().get("data");
                    String aadharThumbnailPath = saveToInternalStorage(aadharThumbnail);
                    Log.e("PATH Camera", "" + aadharThumbnailPath);

                    Intent aadharCam = new Intent(ProfileEditActivity.this, CropActivity.class);
                    aadharCam.putExtra("ImagePath", aadharThumbnailPath);
                    aadharCam.putExtra("number", "2");
                    startActivityForResult(aadharCam, AADHAR_CROP);
                    break;
                // The full-size photo was written to photoFile through EXTRA_OUTPUT, so this
                // branch reads that file instead of intent extras. A null photoFile or any other
                // error lands in the catch and asks the user to pick again.
                case PROFILE_CAM:
                    try {
                        String photoPath = photoFile.getPath();
                        Intent profileCam = new Intent(ProfileEditActivity.this, CropActivity.class);
                        profileCam.putExtra("ImagePath", photoPath);
                        profileCam.putExtra("number", "2");
                        startActivityForResult(profileCam, PROFILE_CROP);
                    } catch (Exception e) {
                        Toast.makeText(this, "Please select image again", Toast.LENGTH_LONG).show();
                    }
                    break;
                // The gallery branches for the other documents resolve the URI with getPath, like
                // the request code 1 branch, and each sends the result to its own crop code.
                case AADHAR_GAL:
                    Uri aadharImage = data.getData();
                    getPath(aadharImage);
                    String[] aadharColumns = {MediaStore.Images.Media.DATA};
                    Cursor aadharCursor = getContentResolver().query(aadharImage, aadharColumns, null, null, null);
                    aadharCursor.moveToFirst();
                    int aadharColumnIndex = aadharCursor.getColumnIndex(aadharColumns[0]);
                    String aadharPicturePath = aadharCursor.getString(aadharColumnIndex);
                    aadharCursor.close();
                    Log.e("PATH From Gallery", "" + aadharPicturePath);
                    Log.e("PATH Get Gallery", "" + getPath(aadharImage));
                    Intent aadharCrop = new Intent(ProfileEditActivity.this, CropActivity.class);
                    aadharCrop.putExtra("ImagePath", getPath(aadharImage));
                    aadharCrop.putExtra("number", "2");
                    startActivityForResult(aadharCrop, AADHAR_CROP);
                    break;
                case DRIVING_LICENCE_GAL:
                    Uri licenceImage = data.getData();
                    getPath(licenceImage);
                    String[] licenceColumns = {MediaStore.Images.Media.DATA};
                    Cursor licenceCursor = getContentResolver().query(licenceImage, licenceColumns, null, null, null);
                    licenceCursor.moveToFirst();
                    int licenceColumnIndex = licenceCursor.getColumnIndex(licenceColumns[0]);
                    String licencePicturePath = licenceCursor.getString(licenceColumnIndex);
                    licenceCursor.close();
                    Log.e("PATH From Gallery", "" + licencePicturePath);
                    Log.e("PATH Get Gallery", "" + getPath(licenceImage));
                    Intent drivingLicenceCrop = new Intent(ProfileEditActivity.this, CropActivity.class);
                    drivingLicenceCrop.putExtra("ImagePath", getPath(licenceImage));
                    drivingLicenceCrop.putExtra("number", "2");
                    startActivityForResult(drivingLicenceCrop, DRIVING_LICENCE_CROP);
                    break;
                case VEHICLE_REG_GAL:
                    Uri vehicleRegImage = data.getData();
                    getPath(vehicleRegImage);
                    String[] vehicleRegColumns = {MediaStore.Images.Media.DATA};
                    Cursor vehicleRegCursor = getContentResolver().query(vehicleRegImage, vehicleRegColumns, null, null, null);
                    vehicleRegCursor.moveToFirst();
                    int vehicleRegColumnIndex = vehicleRegCursor.getColumnIndex(vehicleRegColumns[0]);
                    String vehicleRegPicturePath = vehicleRegCursor.getString(vehicleRegColumnIndex);
                    vehicleRegCursor.close();
                    Log.e("PATH From Gallery", "" + vehicleRegPicturePath);
                    Log.e("PATH Get Gallery", "" + getPath(vehicleRegImage));
                    Intent vehicleRegCrop = new Intent(ProfileEditActivity.this, CropActivity.class);
                    vehicleRegCrop.putExtra("ImagePath", getPath(vehicleRegImage));
                    vehicleRegCrop.putExtra("number", "2");
                    startActivityForResult(vehicleRegCrop, VEHICLE_REG_CROP);
                    break;
                case VEHICLE_GAL:
                    Uri vehicleImage = data.getData();
                    getPath(vehicleImage);
                    String[] vehicleColumns = {MediaStore.Images.Media.DATA};
                    Cursor vehicleCursor = getContentResolver().query(vehicleImage, vehicleColumns, null, null, null);
                    vehicleCursor.moveToFirst();
                    int vehicleColumnIndex = vehicleCursor.getColumnIndex(vehicleColumns[0]);
                    String vehiclePicturePath = vehicleCursor.getString(vehicleColumnIndex);
                    vehicleCursor.close();
                    Log.e("PATH From Gallery", "" + vehiclePicturePath);
                    Log.e("PATH Get Gallery", "" + getPath(vehicleImage));
                    Intent vehiclePicCrop = new Intent(ProfileEditActivity.this, CropActivity.class);
                    vehiclePicCrop.putExtra("ImagePath", getPath(vehicleImage));
                    vehiclePicCrop.putExtra("number", "2");
                    startActivityForResult(vehiclePicCrop, VEHICLE_CROP);
                    break;
                case OWNER_AADHAR_GAL:
                    Uri ownerAadharImage = data.getData();
                    getPath(ownerAadharImage);
                    String[] ownerAadharColumns = {MediaStore.Images.Media.DATA};
                    Cursor ownerAadharCursor = getContentResolver().query(ownerAadharImage, ownerAadharColumns, null, null, null);
                    ownerAadharCursor.moveToFirst();
                    int ownerAadharColumnIndex = ownerAadharCursor.getColumnIndex(ownerAadharColumns[0]);
                    String ownerAadharPicturePath = ownerAadharCursor.getString(ownerAadharColumnIndex);
                    ownerAadharCursor.close();
                    Log.e("PATH From Gallery", "" + ownerAadharPicturePath);
                    Log.e("PATH Get Gallery", "" + getPath(ownerAadharImage));
                    Intent ownerAdharCrop = new Intent(ProfileEditActivity.this, CropActivity.class);
                    ownerAdharCrop.putExtra("ImagePath", getPath(ownerAadharImage));
                    ownerAdharCrop.putExtra("number", "2");
                    startActivityForResult(ownerAdharCrop, OWNER_AADHAR_CROP);
                    break;
                case PROFILE_GAL:
                    try {
                        // onSelectFromGalleryResult copies a downscaled version of the pick to
                        // external storage and returns "" if decoding or writing fails. That "" is
                        // still handed to the crop screen.
                        String profileGalleryPath = onSelectFromGalleryResult(data);


                        Intent profileGal = new Intent(ProfileEditActivity.this, CropActivity.class);
                        profileGal.putExtra("ImagePath", profileGalleryPath);
                        profileGal.putExtra("number", "2");
                        startActivityForResult(profileGal, PROFILE_CROP);
                    } catch (Exception e) {
                        Toast.makeText(this, "Please select image again", Toast.LENGTH_LONG).show();
                    }

                    break;
                // The only branch that updates the screen: it stores the cropped path for
                // updateProfile and shows the picture.
                case PROFILE_CROP:
                    try {
                        imgPath = data.getExtras().getString("CroppedImage");
                        // Assigned before the bitmap is loaded, so profilePath keeps the new path
                        // even if loading or display below throws.
                        profilePath = imgPath;

                        // The bitmap is decoded here and handed to Glide as an in-memory image,
                        // with the same circle crop as the server picture in initUI.
                        Bitmap afterCrop = BitmapUtils.loadBitmapFromFile(profilePath);
                        Glide.with(ProfileEditActivity.this)
                                .load(afterCrop)
                                .apply(RequestOptions.circleCropTransform())
                                .into(mProfile);
                        decodeFile(imgPath);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(this, "Please select image again", Toast.LENGTH_LONG).show();

                    }
                    break;
                case AADHAR_CROP:
                    // The other crop branches only record the path in their static field and call
                    // decodeFile; an exception from decodeFile is logged and the path stays
                    // recorded.
                    imgPath = data.getExtras().getString("CroppedImage");
                    aadharPath = imgPath;

                    try {
                        decodeFile(imgPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case DRIVING_LICENCE_CROP:
                    imgPath = data.getExtras().getString("CroppedImage");
                    drivinglicencePath = imgPath;
                    try {
                        decodeFile(imgPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case VEHICLE_REG_CROP:
                    imgPath = data.getExtras().getString("CroppedImage");
                    vehicleRegPath = imgPath;
                    try {
                        decodeFile(imgPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case VEHICLE_CROP:
                    imgPath = data.getExtras().getString("CroppedImage");
                    vehiclePicPath = imgPath;

                    try {
                        decodeFile(imgPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case OWNER_AADHAR_CROP:
                    imgPath = data.getExtras().getString("CroppedImage");
                    ownerAadharParh = imgPath;
                    try {
                        decodeFile(imgPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // crop result for the picks made with request codes 1 and 2
                case 10002:
                    imgPath = data.getExtras().getString("CroppedImage");
                    DLlicencePath = imgPath;
                    try {
                        decodeFile(imgPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

            }
        }
    }

    /**
     * Resolves a picked content URI to a file path in two queries. The first reads column 0 of the
     * URI's row and keeps the text after the last colon as an image id, so a value of "image:1234"
     * gives "1234". The second looks that id up in MediaStore's external images and returns its
     * DATA column, or null when no row matches. A URI whose first column is not such an id finds
     * no row and yields null.
     */
    public String getPath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();
        cursor = getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        String path = null;
        if (cursor.moveToFirst()) {
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        }
        cursor.close();
        return path;
    }

    /**
     * Writes the bitmap as full-quality JPEG to one fixed file in the app-private "imageDir"
     * folder and returns its absolute path. Every call overwrites the same file, and the path is
     * returned even when writing failed, so callers cannot tell the two cases apart.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // path to /data/data/yourapp/app_data/imageDir
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory, "profile.JPEG");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mypath.getAbsolutePath();
    }

    /**
     * Measures the image with inJustDecodeBounds, then decodes it again at a power-of-two sample
     * size that brings both sides under 1024 pixels. The decoded bitmap is not returned or stored
     * by this method. If the file cannot be read, outWidth and outHeight are -1, which is already
     * below the limit, so the scale stays 1.
     */
    public void decodeFile(String filePath) {
        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, o);
        // The new size we want to scale to
        final int REQUIRED_SIZE = 1024;
        // Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        // Worked example: for 3000 by 2000, the first pass halves to 1500 by 1000 with scale 2,
        // the second to 750 by 500 with scale 4, and the loop stops because both are now under
        // 1024, giving inSampleSize 4. An image already under 1024 on both sides keeps scale 1.
        int scale = 1;
        while (true) {
            if (width_tmp < REQUIRED_SIZE && height_tmp < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }
        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        BitmapFactory.decodeFile(filePath, o2);
    }

    /**
     * Opens a full-width zoomable viewer. An empty serverUrl means localImage is a local file
     * path; otherwise serverUrl is treated as an image name relative to the server's image folder.
     * Callers pass "" for the argument they do not use.
     */
    public void openImage(String serverUrl, String localImage) {
        final Dialog dialog = new Dialog(this,
                R.style.DialogCustomTheme);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_custom_layout);
        Display display = getWindowManager().getDefaultDisplay();

        // Display.getWidth returns the screen width in pixels; with MATCH_PARENT height the dialog
        // covers the screen.
        int width = display.getWidth();

        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
        //set up image view
        PhotoView imageView = dialog.findViewById(R.id.imageView);
        ImageView crossButton = dialog.findViewById(R.id.iv_cross);

        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only an exact empty string selects the local file, so a null serverUrl would throw here.
        if (serverUrl.equals("")) {
            Glide.with(ProfileEditActivity.this)
                    .load(localImage)
                    .into(imageView);
        } else {
            Glide.with(ProfileEditActivity.this)
                    .load("https://freight-portal.example/assets/images/" + serverUrl)
                    .into(imageView);
        }

        dialog.show();
    }

    /**
     * Copies a gallery pick to a new PNG on external storage, downscaled to no less than 800
     * pixels on its shorter side, and returns that file's path. It returns "" when the image
     * cannot be decoded or the copy cannot be written. Each call creates a new timestamp-named
     * file and never removes older ones.
     */
    private String onSelectFromGalleryResult(Intent data) {
        Uri selectedImageUri = data.getData();
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);

        String selectedImagePath;
        // Without a cursor the URI's own path is used as a file path, which only works for
        // file-style URIs.
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

            cursor.moveToFirst();
            selectedImagePath = cursor.getString(column_index);
            cursor.close();
        } else {
            selectedImagePath = data.getData().getPath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(selectedImagePath, options);

        final int REQUIRED_SIZE = 800;
        int scale = 1;

        // The scale doubles only while the next halving keeps both sides at least 800. For 4000 by
        // 3000, scale 1 gives halves of 2000 and 1500, so scale becomes 2; the next test gives
        // 1000 and 750, and 750 fails, so the image decodes at 2000 by 1500.
        while (options.outWidth / scale / 2 >= REQUIRED_SIZE
                && options.outHeight / scale / 2 >= REQUIRED_SIZE) {
            scale *= 2;
        }
        options.inSampleSize = scale;
        // Must be reset to false, or the second decode would again return only the bounds and no
        // bitmap.
        options.inJustDecodeBounds = false;

        Bitmap bm = BitmapFactory.decodeFile(selectedImagePath, options);
        if (bm != null) {

            String root = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();

            String myDir = root + "/MygalleryProfile";
            File myDirectory = new File(myDir);
            if (!myDirectory.exists()) {
                new File(myDir).mkdirs();
            }
            File file = new File(myDirectory, "Image"
                    + System.currentTimeMillis() + ".png");
            try {
                file.createNewFile();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 0 has no effect on the output.
                bm.compress(Bitmap.CompressFormat.PNG, 0, bytes);
                byte[] b = bytes.toByteArray();
                FileOutputStream fout = new FileOutputStream(file);
                fout.write(b);
                fout.flush();
                fout.close();
                return file.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also reached when decoding fails and bm is null, not only when writing throws.
        return "";
    }

    /**
     * Starts the camera with a FileProvider URI as EXTRA_OUTPUT, so the full-size image is written
     * to photoFile and the result returns under the given request code. The authority must match a
     * FileProvider the app declares for that folder, or getUriForFile throws and the catch shows a
     * toast. The same happens if no camera app can handle the intent.
     */
    public void capturecamera(int type) {
        try {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // photoFile is set before the camera starts because the PROFILE_CAM branch reads it
            // once the result comes back.
            photoFile = getPhotoFileUri(photoFileName);
            Uri fileProvider = FileProvider.getUriForFile(this, "com.example.driverapp.provider", photoFile);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider);
            startActivityForResult(captureIntent, type);
        } catch (Exception anfe) {
            Toast.makeText(this, "This device doesn't support the crop action!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a path in a fixed subfolder of the app's external pictures directory. If the folder
     * cannot be created the failure is only logged, and the returned path points into a folder
     * that may not exist.
     */
    public File getPhotoFileUri(String fileName) {
        File mediaStorageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ToolTribe");
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d("ToolTribe", "failed to create directory");
        }
        return new File(mediaStorageDir.getPath() + File.separator + fileName);
    }

    /**
     * Fills the banner from DataManager's ad list and advances it one page per second after a
     * one-second delay. The timer runs on its own thread, so it posts each step to a Handler made
     * here on the main thread, where the ViewPager may be touched. Nothing runs when the banner
     * view or the list is missing.
     */
    public void showADD() {
        mAddBarModel = DataManager.getInstance().getAddBarModel();
        if (mAddBanner != null && mAddBarModel.getAddBar() != null) {
            mAddBanner.setAdapter(new SlidingImage_AdapterLargeImage(ProfileEditActivity.this, (ArrayList) mAddBarModel.getAddBar()));
            // NUM_PAGES is static and is set again on every visit, so the wrap-around in the
            // Runnable below always uses the current list's size.
            NUM_PAGES = mAddBarModel.getAddBar().size();
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    // Wraps back to the first page. With NUM_PAGES 3 the pages shown are 0, 1, 2,
                    // 0 and so on. With an empty list NUM_PAGES is 0, so each tick resets to 0 and
                    // the ViewPager is asked for item 0.
                    if (currentPage >= NUM_PAGES) {
                        currentPage = 0;
                    }
                    // currentPage++ hands the current page to setCurrentItem and then moves the
                    // shared counter to the next one.
                    mAddBanner.setCurrentItem(currentPage++, true);
                }
            };
            swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 1000, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }
}
