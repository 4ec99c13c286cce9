/*
 * Shows the user's profile. onCreate applies the stored language, inflates the screen and fills in
 * the name, email, phone and a circular photo from an asynchronous profile request keyed by the
 * session's auth token. An ad banner pager also advances on a timer. Tapping the photo opens a
 * full-screen zoomable dialog through openImage, which takes either a server image name or a local
 * path. The edit button hands off to ProfileEditActivity and closes this screen. The banner
 * counters are static, and onDestroy stops the timer that showADD starts.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.adapter.SlidingImage_AdapterLargeImage;
import com.cydenix.dinesh.loadinggadidriverapp.model.AddBarModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.UserRegisterModel;
import com.cydenix.dinesh.loadinggadidriverapp.rest.AppConfig;
import com.cydenix.dinesh.loadinggadidriverapp.utils.AppConstants;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MySession;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {

    /**
     * These are static, so any value set belongs to the class rather than one screen. In the photo
     * click handler a non-null profilePath wins over the server image.
     */
    private static String aadharPath, drivinglicencePath, vehiclePicPath, vehicleRegPath, profilePath, ownerAadharParh, DLlicencePath;
    /**
     * Request codes are grouped by tens: 1x for camera, 2x for gallery and 3x for crop. The last
     * digit names the same document in each group, so AADHAR is 11, 21 and 31.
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

    /**
     * These are static, so the banner position and page count carry over into the next instance of
     * this screen. showADD resets NUM_PAGES but not currentPage, and the Update runnable wraps
     * currentPage back to 0 once it passes the end.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    private Timer swipeTimer;
    private UserRegisterModel registerModel;
    private ImageView profile_imgage;
    private TextView mEamil, mPhone, mName, mEditButton;
    private MySession mySession;
    private ViewPager mAddBanner;
    private AddBarModel mAddBarModel = new AddBarModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().trackScreenView();
        // The language must be applied to the base context's resources before setContentView, so
        // that the inflated layout and the title string below resolve in that language.
        String language = DataManager.getInstance().getLanguage();
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_profile);
        RelativeLayout layout = findViewById(R.id.exit_btn);
        TextView title = findViewById(R.id.titletext);
        title.setText(R.string.profile);

        layout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // initUI must run before showADD, because showADD reads mAddBanner and skips the banner
        // entirely while it is null.
        initUI();
        showADD();
    }

    public void showADD() {
        // Without an ad list nothing is bound and no timer is created, which is why onDestroy
        // checks swipeTimer for null.
        mAddBarModel = DataManager.getInstance().getAddBarModel();
        if (mAddBanner != null && mAddBarModel.getAddBar() != null) {
            mAddBanner.setAdapter(new SlidingImage_AdapterLargeImage(this, (ArrayList) mAddBarModel.getAddBar()));

            NUM_PAGES = mAddBarModel.getAddBar().size();
            // Timer tasks run on a background thread, so each page change is posted to this
            // Handler, created on the main thread, where the pager may be touched.
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    // This wraps the index. With 3 ads the pages shown are 0, 1 and 2, then
                    // currentPage reaches 3 and resets to 0. The post-increment shows the current
                    // page and prepares the next one.
                    if (currentPage >= NUM_PAGES) {
                        currentPage = 0;
                    }
                    mAddBanner.setCurrentItem(currentPage++, true);
                }
            };
            // Advance the banner every 8 seconds
            swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 8000, 8000);
        }
    }

    private void initUI() {

        mEditButton = findViewById(R.id.edit_btn);
        mEamil = findViewById(R.id.email);
        mPhone = findViewById(R.id.phone);
        mName = findViewById(R.id.name);
        profile_imgage = findViewById(R.id.profile_imgage);
        mAddBanner = findViewById(R.id.addBanner);
        mySession = new MySession(this);

        mEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent localIntent = new Intent(ProfileActivity.this, ProfileEditActivity.class);
                startActivity(localIntent);
                // Finishing here drops this screen from the back stack, so going back from the
                // edit screen does not return to it.
                finish();
            }
        });
        // The progress dialog is shown only when a request is actually sent, and getProfile hides
        // it in both callbacks.
        if (AppConstants.isNetworkConnected(this)) {
            DataManager.getInstance().showProgressMessage(this);
            getProfile();
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
        }

        profile_imgage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A local path takes precedence. The server name is used only once the profile has
                // loaded and names a non-empty image.
                if (profilePath != null) {
                    openImage("", profilePath);
                } else if (registerModel != null && registerModel.getResult().getProfileImage() != null && !registerModel.getResult().getProfileImage().equalsIgnoreCase("")) {
                    openImage(registerModel.getResult().getProfileImage(), "");
                }
            }
        });
    }

    /**
     * One argument is expected to be non-empty. An empty imageName selects the local
     * imageStorePath; otherwise the name is appended to the fixed server image URL.
     */
    public void openImage(String imageName, String imageStorePath) {
        final Dialog dialog = new Dialog(ProfileActivity.this, R.style.DialogCustomTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_custom_layout);
        // The dialog spans the display width and parent height, giving the PhotoView the whole
        // screen for zooming. It closes through the cross, the back key or a touch outside.
        int dialogWidth = getWindowManager().getDefaultDisplay().getWidth();
        dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.MATCH_PARENT);
        PhotoView imageView = dialog.findViewById(R.id.imageView);
        ImageView iv_cross = dialog.findViewById(R.id.iv_cross);
        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (imageName.equals("")) {
            Glide.with(this).load(imageStorePath).into(imageView);
        } else
            Glide.with(this).load("https://app.example/assets/images/" + imageName).into(imageView);
        dialog.show();


    }

    private void getProfile() {
        // The callback runs once the response arrives, so the views it writes must already be
        // bound by initUI.
        AppConfig.getLoadInterface().getProfile(mySession.getAuthToken(), "", "true").enqueue(new Callback<UserRegisterModel>() {
            @Override
            public void onResponse(Call<UserRegisterModel> call, Response<UserRegisterModel> response) {
                registerModel = response.body();

                // The status is compared as the string "200". Any other status, or a null body,
                // leaves the fields as the layout defines them, and registerModel keeps that value
                // for the photo click handler.
                if (registerModel != null && registerModel.getStatus().equals("200")) {
                    DataManager.getInstance().setRegisterModel(registerModel);
                    mName.setText(registerModel.getResult().getName());
                    mEamil.setText(registerModel.getResult().getEmail());
                    mPhone.setText(registerModel.getResult().getContact());
                    // Image names of 3 characters or fewer are treated as absent, and the
                    // placeholder from the layout stays. A screen already left loads nothing.
                    if (registerModel.getResult().getProfileImage() != null && registerModel.getResult().getProfileImage().length() > 3 && !isDestroyed()) {
                        Glide.with(ProfileActivity.this).load("https://app.example/assets/images/" + registerModel.getResult().getProfileImage()).apply(RequestOptions.circleCropTransform()).into(profile_imgage);
                    }
                }
                // The dialog is hidden whatever the status, so a non-200 reply ends the spinner
                // with no message.
                DataManager.getInstance().hideProgressMessage();
            }

            @Override
            public void onFailure(Call<UserRegisterModel> call, Throwable t) {
                // A network failure only hides the progress dialog. No message is shown, and the
                // fields keep their layout defaults.
                DataManager.getInstance().hideProgressMessage();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer thread, so it no longer posts page changes for a destroyed
        // screen.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }
}
