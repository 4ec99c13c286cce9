/*
 * Shows one transporter's details, read from a serialized AllTransporterModel.Result under the
 * "transport_model" intent extra, above the same auto-rotating ad banner as the list screen.
 * onCreate applies the saved language, reads the model, binds the views in initUI and fills each
 * TextView from the model, then starts the banner. onDestroy cancels the banner timer.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.adapter.SlidingImage_Adapter;
import com.cydenix.dinesh.loadinggadidriverapp.model.AddBarModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.AllTransporterModel;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TransporterDetailActivity extends AppCompatActivity {
    private Toolbar mToolBar;
    private TextView mFirmName
            ,mAddress, mMobile, mPhone
            ,mOwner,mHeadoffice, mCityoffice,
            loading_addressTV,deliverAddressTV,
            mTransporttype,mWorkingtme;
    private ImageView mBackButton;
    private AllTransporterModel.Result mModel;
    private  ViewPager mAddBanner;
    /**
     * Static for this class, so the banner position and page count carry over between its
     * instances but stay separate from the counters of the other activities.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    private Timer swipeTimer;
    private AddBarModel mAddBarModel = new AddBarModel();

    void initUI() {
        mToolBar = findViewById(R.id.transporter_tool);
        // Back is an ImageView inside the toolbar layout, not the toolbar's navigation icon as on
        // the list screen.
        mBackButton = mToolBar.findViewById(R.id.back_button);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
        });
        mAddBanner=findViewById(R.id.addBanner);
        mFirmName = findViewById(R.id.firm_name);
        mAddress = findViewById(R.id.address);
        mMobile = findViewById(R.id.mobile_number);
        mPhone = findViewById(R.id.landline_no);
        mOwner = findViewById(R.id.owner_name);
        mHeadoffice = findViewById(R.id.head_office);
        mCityoffice = findViewById(R.id.city_office);
        loading_addressTV= findViewById(R.id.loading_addressTV);
        deliverAddressTV= findViewById(R.id.deliverAddressTV);
        mTransporttype=findViewById(R.id.transport_type);
        mWorkingtme=findViewById(R.id.working_time);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().trackScreenView();
        String languageToLoad = DataManager.getInstance().getLanguage();
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_transporter_detail);
        // The caller must put the model under "transport_model", because every field below is read
        // from mModel with no null check.
        mModel = (AllTransporterModel.Result) getIntent().getSerializableExtra("transport_model");
        initUI();
        mFirmName.setText(mModel.getFirmName());
        mAddress.setText(mModel.getAddress());
        mMobile.setText(mModel.getMobileNo());
        mPhone.setText(mModel.getLandlineNo());
        mOwner.setText(mModel.getOwnerName());
        mHeadoffice.setText(mModel.getHeadOffice());
        mCityoffice.setText(mModel.getCityOffice());

        loading_addressTV.setText(mModel.getCityOffice());
        deliverAddressTV.setText(mModel.getCityOffice());
        mTransporttype.setText(mModel.getTransportType());
        // Joins start and end with " to ", so "09:00" and "18:00" give "09:00 to 18:00".
        mWorkingtme.setText(mModel.getWorkingStartTime()+" to "+mModel.getWorkingEndTime());
        showADD();
    }
    /**
     * A no-argument Handler created on the main thread receives Update from a Timer that first
     * fires after 8000 ms and then every 8000 ms; the counter wraps back to 0 at NUM_PAGES.
     */
    public void showADD() {
        mAddBarModel = DataManager.getInstance().getAddBarModel();
        if (mAddBanner != null && mAddBarModel.getAddBar() != null) {
            mAddBanner.setAdapter(new SlidingImage_Adapter(TransporterDetailActivity.this, (ArrayList<AddBarModel.Result>) mAddBarModel.getAddBar()));


            NUM_PAGES = (mAddBarModel.getAddBar().size());

            //Auto start of viewpager

            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    if (currentPage >= NUM_PAGES) {
                        currentPage = 0;
                    }
                    mAddBanner.setCurrentItem(currentPage++, true);
                }
            };
            swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 8000, 8000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when showADD found no banner view or no ads.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }
}
