/*
 * Shows the transporters for the source and destination ids passed in the launching intent, with a
 * search box, a toolbar switch and an auto-rotating ad banner. onCreate applies the saved
 * language, builds the views, loads the list once with type "15", then wires the search box and
 * the switch. getTransporterList and searchTransporterList both send an async request; their
 * callbacks either rebuild the RecyclerView adapter or show the empty view. mIsSearch and
 * mSearchKeyWord, set from the search box, decide whether a switch toggle reruns the keyword
 * search or the filter request, with "16" when on and "15" when off.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.adapter.SlidingImage_Adapter;
import com.cydenix.dinesh.loadinggadidriverapp.adapter.TransporterAdapter;
import com.cydenix.dinesh.loadinggadidriverapp.model.AddBarModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.AllTransporterModel;
import com.cydenix.dinesh.loadinggadidriverapp.rest.AppConfig;
import com.cydenix.dinesh.loadinggadidriverapp.utils.AppConstants;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MySession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransporterActivity extends AppCompatActivity {
    MySession mySession;
    private Toolbar mToolBar;
    private Switch mNearByTransporter;
    private RecyclerView mRecyclerView;
    private AllTransporterModel mAllTransporterModel;
    private TransporterAdapter mAdapter;
    private TextView mTitle;
    private ViewPager mAddBanner;
    LinearLayout lv_data, lv_no_data;
    /**
     * Static, so the banner position and page count are shared by every instance of this activity:
     * a new instance resumes the rotation where the last one stopped rather than at page 0.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    private Timer swipeTimer;
    private AddBarModel mAddBarModel = new AddBarModel();
    /**
     * Supplies the auth token for both list requests; mySession is a second instance built the
     * same way in initUI and is only read for the analytics call.
     */
    private MySession mMySession;
    private String mSource;
    private String mDestination;
    /**
     * True after a non-empty query is submitted, false after the search box closes or an empty
     * query is submitted; the switch listener reads it together with mSearchKeyWord.
     */
    private Boolean mIsSearch = false;
    private String mSearchKeyWord;
    private SearchView mSearchView;

    /**
     * getStringExtra returns null when a key is absent, and these ids go unchanged into every
     * filter request.
     */
    void initUI() {
        Intent intent = getIntent();
        mSource = intent.getStringExtra("source");
        mDestination = intent.getStringExtra("destination");
        mMySession = new MySession(this);
        mToolBar = findViewById(R.id.transporter_tool);
        mToolBar.setNavigationIcon(R.drawable.ic_action_white_back);
        mSearchView = findViewById(R.id.transporter_search);
        mTitle = mToolBar.findViewById(R.id.title_transporter);
        mNearByTransporter = mToolBar.findViewById(R.id.near_by);
        mAddBanner = findViewById(R.id.addBanner);
        lv_data = findViewById(R.id.lv_data);
        lv_no_data = findViewById(R.id.lv_no_data);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRecyclerView = findViewById(R.id.transporter_recycler);
        mySession = new MySession(this);
    }


    /**
     * Must run after initUI, because it attaches listeners to mSearchView and toggles
     * mNearByTransporter.
     */
    void initSearch() {
        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch stays hidden while the search box is expanded and comes back in the
                // close listener.
                mNearByTransporter.setVisibility(View.GONE);

            }
        });
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                mNearByTransporter.setVisibility(View.VISIBLE);
                // Closing the search always reloads with "15", even if the switch was on, and
                // the switch goes back to the filter request.
                mIsSearch = false;
                getTransporterList("15");
                // Returning false keeps the SearchView's default close behaviour of clearing and
                // collapsing the field.
                return false;
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // matches("") is true only for the empty string, so a query of spaces is still
                // sent; an empty query shows a toast and leaves the current list as it is.
                if (query != null && !query.matches("")) {
                    mSearchKeyWord = query;
                    // The request is asynchronous, so mIsSearch is already set when its response
                    // arrives.
                    searchTransporterList("15", query);
                    mIsSearch = true;
                } else {
                    mIsSearch = false;
                    Toast.makeText(TransporterActivity.this, getResources().getString(R.string.Please_enter_query), Toast.LENGTH_LONG).show();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The locale is applied to the base context resources before setContentView, so the
        // inflated layout and later getString calls use the language stored in DataManager.
        MyApplication.getInstance().trackScreenView();
        String languageToLoad = DataManager.getInstance().getLanguage();
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_transporter);
        initUI();
        // Runs before initSearch, so mIsSearch is still false and the filter request is used.
        getTransporterList("15");
        initSearch();

        mNearByTransporter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This shows a progress message, and the called method replaces it; with no
                // network the called method hides it.
                DataManager.getInstance().showProgressMessage(TransporterActivity.this);
                // On with an active search reruns the keyword search with "16"; on without one
                // reruns the filter request with "16" and the current coordinates; off does the
                // same with "15". Each case rebuilds the list from scratch.
                if (isChecked) {
                    if (mIsSearch) {
                        searchTransporterList("16", mSearchKeyWord);
                    } else {
                        Log.e("latiandLong", "" + DataManager.getInstance().getLongitude() + DataManager.getInstance().getLatitude());
                        getTransporterList("16");
                    }
                } else {
                    if (mIsSearch) {
                        searchTransporterList("15", mSearchKeyWord);
                    } else {
                        getTransporterList("15");
                    }
                }
            }
        });
        showADD();
        AppConstants.CustomAnalytics(this, mySession.getAuthToken(),
                "Transport List", AppConstants.getUniqueId(this), "User");
    }

    /**
     * Sends source, destination, the type code and the longitude and latitude DataManager holds at
     * call time. On status "200" the JSON goes through Gson into a new adapter and layout manager;
     * "500" and "404" show the empty view; with no network it only hides the progress message and
     * shows a toast.
     */
    public void getTransporterList(String searchType) {

        if (AppConstants.isNetworkConnected(this)) {
            DataManager.getInstance().showProgressMessage(this);

            final Call<ResponseBody> tokenCall = AppConfig.getLoadInterface().transportFilter(mMySession.getAuthToken(), mSource, mDestination,
                    searchType, DataManager.getInstance().getLongitude(), DataManager.getInstance().getLatitude());
            tokenCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // An unsuccessful HTTP response only hides the progress message, so the list
                    // and the empty view keep their previous state.
                    if (response.isSuccessful()) {
                        try {
                            // body().string() reads the body once and closes it, so the same
                            // string feeds both JSONObject and Gson.
                            String json = response.body().string();
                            Log.e("Response vehicel type", json);
                            JSONObject jsonObject = new JSONObject(json);
                            Log.d("transporters", json);

                            // getString throws JSONException when "status" is absent; the catch
                            // below then leaves the views unchanged.
                            if (jsonObject.getString("status").equals("200")) {
                                lv_data.setVisibility(View.VISIBLE);
                                lv_no_data.setVisibility(View.GONE);
                                Gson gson = new Gson();
                                mAllTransporterModel = gson.fromJson(json, AllTransporterModel.class);
                                mAdapter = new TransporterAdapter(TransporterActivity.this, mAllTransporterModel);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TransporterActivity.this, LinearLayoutManager.VERTICAL, false);
                                mRecyclerView.setLayoutManager(linearLayoutManager);
                                mRecyclerView.setAdapter(mAdapter);

                                DataManager.getInstance().hideProgressMessage();
                            }
                            if (jsonObject.getString("status").equals("500")) {
                                lv_data.setVisibility(View.GONE);
                                lv_no_data.setVisibility(View.VISIBLE);
                                DataManager.getInstance().hideProgressMessage();
                            } else if (jsonObject.getString("status").equals("404")) {
                                lv_data.setVisibility(View.GONE);
                                lv_no_data.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after every successful response, whether or not it parsed, so the
                        // "404" branch and a JSONException still end with the progress message
                        // hidden.
                        DataManager.getInstance().hideProgressMessage();
                    } else {
                        DataManager.getInstance().hideProgressMessage();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A transport failure such as a timeout shows the empty view, the same as a
                    // "500" or "404" status.
                    DataManager.getInstance().hideProgressMessage();
                    lv_data.setVisibility(View.GONE);
                    lv_no_data.setVisibility(View.VISIBLE);
                }
            });
        } else {
            DataManager.getInstance().hideProgressMessage();
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles responses as getTransporterList does, but the request carries only the auth token,
     * the query and the type code, without source, destination or coordinates.
     */
    public void searchTransporterList(String searchType, String query) {

        if (AppConstants.isNetworkConnected(this)) {
            DataManager.getInstance().showProgressMessage(this);

            final Call<ResponseBody> tokenCall = AppConfig.getLoadInterface().transportSearch(mMySession.getAuthToken(), query, searchType);
            tokenCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            String json = response.body().string();
                            Log.e("Response vehicel type", json);
                            JSONObject jsonObject = new JSONObject(json);
                            Log.d("transporters", json);

                            if (jsonObject.getString("status").equals("200")) {
                                lv_data.setVisibility(View.VISIBLE);
                                lv_no_data.setVisibility(View.GONE);
                                Gson gson = new Gson();
                                mAllTransporterModel = gson.fromJson(json, AllTransporterModel.class);
                                mAdapter = new TransporterAdapter(TransporterActivity.this, mAllTransporterModel);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TransporterActivity.this, LinearLayoutManager.VERTICAL, false);
                                mRecyclerView.setLayoutManager(linearLayoutManager);
                                mRecyclerView.setAdapter(mAdapter);

                                DataManager.getInstance().hideProgressMessage();
                            }
                            if (jsonObject.getString("status").equals("500")) {
                                lv_data.setVisibility(View.GONE);
                                lv_no_data.setVisibility(View.VISIBLE);
                                DataManager.getInstance().hideProgressMessage();
                            } else if (jsonObject.get("status").equals("404")) {
                                lv_data.setVisibility(View.GONE);
                                lv_no_data.setVisibility(View.VISIBLE);
                            } else {
                                Toast.makeText(TransporterActivity.this, jsonObject.get("message").toString(), Toast.LENGTH_LONG).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DataManager.getInstance().hideProgressMessage();
                    } else {
                        DataManager.getInstance().hideProgressMessage();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    DataManager.getInstance().hideProgressMessage();
                    lv_data.setVisibility(View.GONE);
                    lv_no_data.setVisibility(View.VISIBLE);
                }
            });
        } else {
            DataManager.getInstance().hideProgressMessage();
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the ad list held by DataManager into the banner and starts a Timer that moves one page
     * every 8000 ms; nothing starts when the banner view or the list is missing.
     */
    public void showADD() {
        mAddBarModel = DataManager.getInstance().getAddBarModel();
        if (mAddBanner != null && mAddBarModel.getAddBar() != null) {
            mAddBanner.setAdapter(new SlidingImage_Adapter(TransporterActivity.this, (ArrayList<AddBarModel.Result>) mAddBarModel.getAddBar()));


            NUM_PAGES = (mAddBarModel.getAddBar().size());

            //Auto start of viewpager

            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    // With 3 ads the ticks show pages 0, 1 and 2; currentPage then reaches 3, is
                    // reset, and page 0 follows. With an empty list NUM_PAGES is 0 and every tick
                    // shows page 0.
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
        // swipeTimer is null when showADD skipped the banner; cancelling stops the Timer thread
        // from posting to a finished activity.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }
}
