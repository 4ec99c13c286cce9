/*
 * Lets the user pick a source and a destination city from suggestions, then opens
 * TransporterActivity with their ids. The city list comes from DataManager and feeds a single
 * ArrayAdapter. Item clicks store the picked id in mSource or mDestination, and the text watchers
 * clear it on any edit, so submit goes ahead only when both cities were picked. showADD runs the
 * same timed ad banner with the large-image adapter, and onDestroy stops its timer.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.adapter.SlidingImage_AdapterLargeImage;
import com.cydenix.dinesh.loadinggadidriverapp.model.AddBarModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.GetCityModel;
import com.cydenix.dinesh.loadinggadidriverapp.utils.AppConstants;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MySession;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TransporterFilterActivity extends AppCompatActivity {
    private Toolbar mToolBar;
    private AutoCompleteTextView mSourceLocation;
    private AutoCompleteTextView mDestinationLocation;
    private Button mSubmitLocation;
    /**
     * Taken from DataManager rather than fetched here, so the suggestions are the cities
     * DataManager held when this screen opened.
     */
    private GetCityModel mGetCityModel;
    /**
     * City ids from the picked suggestions; null until a pick and again after any edit of the
     * matching field.
     */
    private String mSource;
    private String mDestination;
    private  ViewPager mAddBanner;
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    private Timer swipeTimer;
    private AddBarModel mAddBarModel = new AddBarModel();

    MySession mySession;

    void initUI() {
        // An exception in any step is only logged, and the steps after it are skipped.
        try {
            mGetCityModel = DataManager.getInstance().getGetCityModel();
            mToolBar = findViewById(R.id.transporter_tool);
            mToolBar.setNavigationIcon(R.drawable.ic_action_white_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
             mAddBanner=findViewById(R.id.addBanner);
            mSourceLocation = findViewById(R.id.source_location);
            mDestinationLocation = findViewById(R.id.destinatin_location);
            mSubmitLocation = findViewById(R.id.submit_address);
            mySession = new MySession(TransporterFilterActivity.this);
            // ArrayAdapter shows each Result through its toString and filters the dropdown on that
            // text.
            ArrayAdapter<GetCityModel.Result> adapter = new ArrayAdapter<GetCityModel.Result>(this, android.R.layout.simple_list_item_1, mGetCityModel.getResult());
            mSourceLocation.setAdapter(adapter);
            // Both fields share the same adapter instance.
            mDestinationLocation.setAdapter(adapter);
        }catch (Exception ex){
            Log.e("error",ex.toString());
        }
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

        setContentView(R.layout.activity_transporter_filter);
        initUI();
        // Only picking a suggestion sets the id. Typed text alone leaves mSource null, and submit
        // then shows the toast; editing the field after a pick drops the picked id.
        mSourceLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSource = null;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mDestinationLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mDestination = null;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSourceLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
                // Reads the item from the adapter because position indexes the filtered dropdown,
                // not the full list. AutoCompleteTextView replaces the text before calling this
                // listener, so the watcher's reset runs first and the id set here stays.
                GetCityModel.Result items = (GetCityModel.Result) parent.getAdapter().getItem(position);
                mSource = items.getId();

            }
        });
        mDestinationLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
                GetCityModel.Result items = (GetCityModel.Result) parent.getAdapter().getItem(position);
                mDestination = items.getId();

            }
        });
        mSubmitLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ids must come from picks; typing a city name in full without picking it
                // still shows the toast.
                if (mSource != null && mDestination != null) {
                    Intent intent = new Intent(TransporterFilterActivity.this, TransporterActivity.class);
                    // The keys "source" and "destination" are the ones TransporterActivity
                    // reads.
                    intent.putExtra("source", mSource);
                    intent.putExtra("destination", mDestination);
                    // This activity is not finished, so going back from the list returns here with
                    // the picks still in place.
                    startActivity(intent);
                } else {
                    Toast.makeText(TransporterFilterActivity.this, getResources().getString(R.string.Please_select_option_from_list), Toast.LENGTH_LONG).show();
                }
            }
        });
        showADD();
        // Reads mySession, which initUI creates; if initUI stopped early on an exception, this
        // field may be null.
        AppConstants.CustomAnalytics(this, mySession.getAuthToken(),
                "Transport filter", AppConstants.getUniqueId(this), "User");
    }
    /**
     * The try block catches any failure in the banner setup, logs it, and lets onCreate carry on.
     */
    public void showADD() {
        try {
            mAddBarModel = DataManager.getInstance().getAddBarModel();
            if (mAddBanner != null && mAddBarModel.getAddBar() != null) {
                mAddBanner.setAdapter(new SlidingImage_AdapterLargeImage(TransporterFilterActivity.this, (ArrayList<AddBarModel.Result>) mAddBarModel.getAddBar()));


                NUM_PAGES = (mAddBarModel.getAddBar().size());

                //Auto start of viewpager

                final Handler handler = new Handler();
                final Runnable Update = new Runnable() {
                    public void run() {
                        // With 4 ads the pages go 0, 1, 2, 3; currentPage then reaches 4, is
                        // reset, and page 0 shows again.
                        if (currentPage >= NUM_PAGES) {
                            currentPage = 0;
                        }
                        mAddBanner.setCurrentItem(currentPage++, true);
                    }
                };
                swipeTimer = new Timer();
                // The first tick comes after 8000 ms, then one every 8000 ms. The timer is
                // cancelled in onDestroy.
                swipeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(Update);
                    }
                }, 8000, 8000);
            }
        }catch (Exception e){
            Log.e("error",e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when showADD skipped the banner or failed before creating the timer.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }
}
