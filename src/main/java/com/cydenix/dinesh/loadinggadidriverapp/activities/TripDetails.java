/*
 * Shows one trip passed in by intent and rotates an ad banner below it. onCreate first applies the
 * language stored in DataManager, then inflates the layout, reads the trip from the "Trip_history"
 * extra and calls initUI, which looks up each view and fills it from that trip. showADD then
 * builds the banner from DataManager's ad model and starts a timer that advances the page;
 * onDestroy cancels that timer. The page counters are static, so all instances of this screen
 * share them.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.adapter.SlidingImage_AdapterLargeImage;
import com.cydenix.dinesh.loadinggadidriverapp.model.AddBarModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.MyTripModel;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MySession;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TripDetails extends AppCompatActivity {

    private TextView mDestiAdd,mSourceAdd,mRideDate,mVehicelType,tv_drivername,tv_typesofgoods,
            tv_payment_status,tv_weight,tv_txnid,tv_amount;
    private TextView mUserName;
    private MySession mMySession;
    private MyTripModel.Result mTripHistory;
    private ViewPager mAddBanner;

    private AddBarModel mAddBarModel = new AddBarModel();

    /**
     * Must run after setContentView, or findViewById returns null, and after mTripHistory is set,
     * since each setText reads from it; onCreate keeps that order. A null trip throws
     * NullPointerException at the first getter.
     */
    void initUI() {

        this.mUserName =  findViewById(R.id.user_name_td);
        this.mSourceAdd = findViewById(R.id.src_add);
        this.mDestiAdd = findViewById(R.id.dest_add);
        this.mVehicelType = findViewById(R.id.vehice_type);
        this.tv_drivername = findViewById(R.id.tv_drivername);
        tv_typesofgoods = findViewById(R.id.tv_typesofgoods);
        tv_payment_status = findViewById(R.id.tv_payment_status);
        tv_weight = findViewById(R.id.tv_weight);
        tv_txnid = findViewById(R.id.tv_txnid);
        tv_amount = findViewById(R.id.tv_amount);
        this.mRideDate = findViewById(R.id.ride_date);
        mAddBanner = findViewById(R.id.addBanner);

        mMySession = new MySession(TripDetails.this);

        mUserName.setText(mTripHistory.getName());
        mSourceAdd.setText(mTripHistory.getSrcAddress());
        mDestiAdd.setText(mTripHistory.getDesAddress());
        mVehicelType.setText(mTripHistory.getVehicleType());
        mRideDate.setText(mTripHistory.getDate());
        // Each label comes from a string resource and the value is joined straight on, so any
        // space between them has to be in the resource text; only the amount line adds its own
        // space, giving the currency label, a space, then the amount.
        tv_drivername.setText(getResources().getString(R.string.Driver_name)+mTripHistory.getDriver_name());
        tv_typesofgoods.setText(getResources().getString(R.string.Goods_Type)+mTripHistory.getGoods());
        tv_txnid.setText(getResources().getString(R.string.Transaction_id)+mTripHistory.getTxn_id());
        tv_payment_status.setText(getResources().getString(R.string.Payment_Status)+mTripHistory.getPayment_status());
        tv_weight.setText(getResources().getString(R.string.Weight_kg)+mTripHistory.getWeight());
        tv_amount.setText(getResources().getString(R.string.Rs)+" "+mTripHistory.getAmount());

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        MyApplication.getInstance().trackScreenView();

        // The language is applied to the resources before setContentView, so the inflated layout
        // and the getString labels in initUI come out in that language.
        String mLang = DataManager.getInstance().getLanguage();
        Locale myLocale = new Locale(mLang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(
                config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_trip_details);


        mTripHistory = (MyTripModel.Result) getIntent().getSerializableExtra("Trip_history");



        initUI();
        RelativeLayout relativeLayout = findViewById(R.id.exit_btn);

        TextView titleTV = findViewById(R.id.titletext);

        titleTV.setText(R.string.trip_detail);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


              finish();
            }
        });




        showADD();
    }


    /**
     * Does nothing when the banner view is missing or the ad list is null; then no timer is
     * created and swipeTimer stays null. NUM_PAGES is taken from the list's size.
     */
    public void showADD() {
        mAddBarModel = DataManager.getInstance().getAddBarModel();
        if (mAddBanner != null && mAddBarModel.getAddBar() != null) {
            mAddBanner.setAdapter(new SlidingImage_AdapterLargeImage(TripDetails.this, (ArrayList) mAddBarModel.getAddBar()));
            NUM_PAGES = mAddBarModel.getAddBar().size();
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {

                    // Wraps the counter before use: with 3 ads the ticks show pages 0, 1, 2, then
                    // currentPage reaches 3, is reset, and page 0 shows again. With an empty list
                    // NUM_PAGES is 0, so each tick resets to 0.
                    if (currentPage >= NUM_PAGES) {
                        currentPage = 0;
                    }
                    mAddBanner.setCurrentItem(currentPage++, true);
                }
            };
            // The Timer ticks on its own thread every 8 seconds after an 8-second delay, and
            // Update is posted through the Handler so that setCurrentItem runs on the main thread.
            // onDestroy cancels it.
            swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 8000, 8000);
        }

    }
    /**
     * Static, so a new TripDetails starts rotating from the page the last one reached rather than
     * from 0, until the next wrap.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    private Timer swipeTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }
}
