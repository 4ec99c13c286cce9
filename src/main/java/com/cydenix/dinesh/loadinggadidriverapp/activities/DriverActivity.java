/*
 * Shows driver jobs for one driver type and lets the user move between the plain list, a near-by
 * list and keyword search results, all drawn into the same RecyclerView. onCreate applies the
 * saved language, finds the views, wires the search box, loads the default list and then starts
 * the banner carousel. Each of the three loaders checks connectivity and sends a Retrofit request.
 * On a 200 status it parses the body with Gson into a DriverJobModel and installs a fresh
 * DriverAdapter. mIsSearch and mSearchKeyWord, set on search submit, decide which loader the
 * near-by switch calls, and the swipe Timer started in showADD runs until onDestroy cancels it.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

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
import com.cydenix.dinesh.loadinggadidriverapp.adapter.DriverAdapter;
import com.cydenix.dinesh.loadinggadidriverapp.adapter.SlidingImage_Adapter;
import com.cydenix.dinesh.loadinggadidriverapp.model.AddBarModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.DriverJobModel;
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

/**
 * Lists driver jobs for the type passed in the "driver_type" extra, with filter, near-by and
 * keyword search modes sharing one RecyclerView.
 */
public class DriverActivity extends AppCompatActivity {

    /**
     * Near-by toggle. It is hidden while the search box is open, and its checked state chooses
     * between the near-by loader and the default loader.
     */
    private Switch mDriverNearBy;
    private MySession mMySession;
    private Toolbar mToolBar;
    private TextView mTitle;
    private RecyclerView mRecyclerView;
    private DriverAdapter mAdapter;
    private DriverJobModel mDriverJobModel;
    private ViewPager mAddBanner;
    /**
     * Content container and empty-state container. getDriverJobList shows one and hides the other
     * depending on the response status.
     */
    LinearLayout lv_data, lv_no_data;
    private SearchView mSearchView;
    /**
     * Last submitted non-empty query, reused when the near-by switch is toggled while in search
     * mode.
     */
    private String mSearchKeyWord;
    /**
     * Boxed Boolean, so it depends on the initializer below to be non-null before the switch
     * listener unboxes it.
     */
    private Boolean mIsSearch;
    /**
     * Driver type id read from the intent extra. Only getDriverJobList sends it to the server.
     */
    private String mDriverType;

    /**
     * Replaced in showADD by DataManager's model; this first instance only holds until then.
     */
    private AddBarModel mAddBarModel = new AddBarModel();

    /**
     * Static, so the banner position and page count are shared by every DriverActivity instance
     * rather than kept per screen.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    /**
     * Created in showADD only when banners exist, so it can still be null when onDestroy runs.
     */
    private Timer swipeTimer;



    {

        // Runs before the constructor body. Without it mIsSearch would be null and the unboxing in
        // the switch listener would throw.
        mIsSearch = false;
    }

    /**
     * Looks up the views and creates the session. It must run after setContentView, since
     * findViewById searches the inflated layout, and before initSearch and the switch listener,
     * which use these fields.
     */
    void initUI(){

        mDriverNearBy = findViewById(R.id.driver_near_by);
        mMySession = new MySession(this);
        mToolBar = findViewById(R.id.driver_tool);
        mToolBar.setNavigationIcon(R.drawable.ic_action_white_back);
        mSearchView = findViewById(R.id.driver_search);
        mTitle = mToolBar.findViewById(R.id.title_driver);


        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back arrow just closes this screen.
                finish();
            }
        });


        lv_data = findViewById(R.id.lv_data);
        lv_no_data = findViewById(R.id.lv_no_data);

        mAddBanner = findViewById(R.id.addBanner);
        mRecyclerView = findViewById(R.id.driver_recycler);

    }

    /**
     * Ties the SearchView to the near-by switch and the search loader: opening the search hides
     * the switch, and closing it shows the switch again.
     */
    void initSearch(){

        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDriverNearBy.setVisibility(View.GONE);
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // matches("") is true only for the empty string, so a query of spaces is still
                // sent. Example: "truck" stores the keyword, searches with filter "15" and enters
                // search mode, while "" leaves search mode and shows a hint.
                if (query != null && !query.matches("")){
                    mSearchKeyWord = query;
                    searchDriverJobList("15", query);
                    mIsSearch = true;

                }
                else {
                    mIsSearch = false;
                    Toast.makeText(DriverActivity.this, getResources().getString(R.string.hint_enter_query), Toast.LENGTH_LONG).show();
                }

                // Returning false keeps the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone sends no request; searches run only on submit.
                return false;
            }
        });

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // mIsSearch and mSearchKeyWord are left as they are here, so toggling the switch
                // afterwards still searches with the last keyword.
                mDriverNearBy.setVisibility(View.VISIBLE);

                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().trackScreenView();

        // The saved language becomes the default locale and the resource configuration before
        // setContentView, so the layout inflates with that language's strings.
        String lang = DataManager.getInstance().getLanguage();
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_driver);

        // Null when the extra is absent; it is passed unchanged to filterDriverJob.
        mDriverType = getIntent().getStringExtra("driver_type");

        initUI();
        initSearch();
        // The first load uses filter "15", the same value the switch sends when turned off outside
        // search mode.
        getDriverJobList("15");



        mDriverNearBy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The progress dialog is shown here as well as inside getDriverJobList and
                // searchDriverJobList, which replace it; getNearByDriverJobList relies on this
                // call alone. Offline, each of them hides it again.
                DataManager.getInstance().showProgressMessage(DriverActivity.this);
                // Four cases. On while searching runs the search with "16". On while not searching
                // loads the near-by list. Off while searching runs the search with "15". Off while
                // not searching loads the default list with "15".
                if (isChecked){
                    if (mIsSearch){
                        searchDriverJobList("16", mSearchKeyWord);
                    }
                    else {
                        getNearByDriverJobList();
                    }

                }
                else {
                    if (mIsSearch){
                        searchDriverJobList("15", mSearchKeyWord);
                    }
                    else {

                        getDriverJobList("15");
                    }

                }
            }
        });
        // Banner setup runs right after the first request is queued. That request completes
        // asynchronously, so the list may appear after the carousel has started.
        showADD();

    }




    /**
     * Loads the job list for mDriverType with the given filter. Retrofit on Android delivers the
     * callbacks on the main thread, so they change views directly.
     */
    public void getDriverJobList(String filter){
        if (AppConstants.isNetworkConnected(this)){
            DataManager.getInstance().showProgressMessage(this);
            AppConfig.getLoadInterface().filterDriverJob(mMySession.getAuthToken(), mDriverType, filter).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            // body().string() reads the whole body once. The text is then parsed
                            // twice: first as a JSONObject to read status, then by Gson into the
                            // model.
                            String responce = response.body().string();
                            Log.e("Response vehicel type", responce);
                            JSONObject jsonObject = new JSONObject(responce);
                            Log.d("driver_jobs", responce);
                            if (jsonObject.getString("status").equals("200")) {
                                // A new model, adapter and layout manager are built on every
                                // successful load instead of updating the old ones.
                                mDriverJobModel = new Gson().fromJson(responce, DriverJobModel.class);

                                mAdapter = new DriverAdapter(DriverActivity.this, mDriverJobModel);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(DriverActivity.this, LinearLayoutManager.VERTICAL, false);
                                mRecyclerView.setLayoutManager(layoutManager);
                                mRecyclerView.setAdapter(mAdapter);
                                DataManager.getInstance().hideProgressMessage();
                                lv_data.setVisibility(View.VISIBLE);
                                lv_no_data.setVisibility(View.GONE);

                            }
                            // Separate from the 200 check above. Statuses 500 and 404 switch to
                            // the empty state, and any other non-200 status leaves both containers
                            // as they were.
                            if (jsonObject.getString("status").equals("500")) {
                                lv_data.setVisibility(View.GONE);
                                lv_no_data.setVisibility(View.VISIBLE);
                            }
                            else if (jsonObject.getString("status").equals("404")){
                                lv_no_data.setVisibility(View.VISIBLE);
                                lv_data.setVisibility(View.GONE);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                    // Reached for every response, successful or not, so the dialog does not stay
                    // up after a reply. On 200 it has already been hidden once above.
                    DataManager.getInstance().hideProgressMessage();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure only hides the dialog; the list and empty state stay
                    // unchanged.
                    DataManager.getInstance().hideProgressMessage();
                }
            });
        }
        else {
            // Offline, the request is skipped, and hiding the dialog here covers the one the
            // switch listener showed.
            DataManager.getInstance().hideProgressMessage();
            Toast.makeText(DriverActivity.this, getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests near-by jobs for the location held by DataManager, passing longitude before
     * latitude. Unlike getDriverJobList, it sends neither mDriverType nor a filter and never
     * touches lv_data or lv_no_data, so whichever container was visible stays visible.
     */
    public void getNearByDriverJobList(){
        if (AppConstants.isNetworkConnected(this)) {
            AppConfig.getLoadInterface().getNearBYDriverjob(mMySession.getAuthToken(),
                    DataManager.getInstance().getLongitude(),
                    DataManager.getInstance().getLatitude())
                    .enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            String responce = response.body().string();
                            Log.e("Response vehicel type", responce);
                            JSONObject jsonObject = new JSONObject(responce);
                            Log.d("driver_jobs", responce);
                            if (jsonObject.getString("status").equals("200")) {
                                mDriverJobModel = new Gson().fromJson(responce, DriverJobModel.class);

                                mAdapter = new DriverAdapter(DriverActivity.this, mDriverJobModel);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(DriverActivity.this, LinearLayoutManager.VERTICAL, false);
                                mRecyclerView.setLayoutManager(layoutManager);
                                mRecyclerView.setAdapter(mAdapter);

                                DataManager.getInstance().hideProgressMessage();

                            }
                            // Error statuses are reported by toast only, and the previous list
                            // stays in the RecyclerView.
                            if (jsonObject.getString("status").equals("500")) {
                                Toast.makeText(DriverActivity.this, "fail", Toast.LENGTH_LONG).show();
                            }
                            else if (jsonObject.getString("status").equals("404")){
                                Toast.makeText(DriverActivity.this, R.string.no_data_found,Toast.LENGTH_LONG).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                    DataManager.getInstance().hideProgressMessage();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    DataManager.getInstance().hideProgressMessage();
                }
            });
        }
        else {
            DataManager.getInstance().hideProgressMessage();
            Toast.makeText(DriverActivity.this, getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
        }



    }

    /**
     * Searches all driver jobs by keyword with the given filter; mDriverType is not part of this
     * request.
     */
    public void searchDriverJobList(String filter, String keyword){
        if (AppConstants.isNetworkConnected(this)) {
            DataManager.getInstance().showProgressMessage(this);
            AppConfig.getLoadInterface().searchAllDriverJob(mMySession.getAuthToken(), keyword, filter).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            String responce = response.body().string();
                            Log.e("Response vehicel type", responce);
                            JSONObject jsonObject = new JSONObject(responce);
                            Log.d("driver_jobs", responce);
                            // On 200 a "success" toast is shown and the list is replaced with the
                            // search results.
                            if (jsonObject.getString("status").equals("200")) {

                                Toast.makeText(DriverActivity.this, "success", Toast.LENGTH_LONG).show();
                                mDriverJobModel = new Gson().fromJson(responce, DriverJobModel.class);
                                mAdapter = new DriverAdapter(DriverActivity.this, mDriverJobModel);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(DriverActivity.this, LinearLayoutManager.VERTICAL, false);
                                mRecyclerView.setLayoutManager(layoutManager);
                                mRecyclerView.setAdapter(mAdapter);

                            }
                            // Any status other than 500, 200 included, also toasts the body's
                            // message field. If that field is missing, get throws a JSONException,
                            // which is caught below; for a 200 reply the list has already been
                            // replaced by then.
                            if (jsonObject.getString("status").equals("500")) {
                                Toast.makeText(DriverActivity.this, "fail", Toast.LENGTH_LONG).show();
                            }
                            else {
                                Toast.makeText(DriverActivity.this, jsonObject.get("message").toString(), Toast.LENGTH_LONG).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                    DataManager.getInstance().hideProgressMessage();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    DataManager.getInstance().hideProgressMessage();
                }
            });
        }
        else {
            // Same offline path as the other loaders: the dialog shown by the switch listener is
            // hidden and a no-internet toast is shown.
            DataManager.getInstance().hideProgressMessage();
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts the banner carousel from the banner list held by DataManager. When there is no
     * ViewPager or no banner list, nothing is scheduled and swipeTimer stays null.
     */
    public void showADD() {
        mAddBarModel = DataManager.getInstance().getAddBarModel();
        if (mAddBanner != null && mAddBarModel.getAddBar()!=null) {
            mAddBanner.setAdapter(new SlidingImage_Adapter(DriverActivity.this, (ArrayList) mAddBarModel.getAddBar()));


            // NUM_PAGES is taken from the list size so the runnable below knows where to wrap.
            NUM_PAGES = mAddBarModel.getAddBar().size();
            // Auto start of viewpager
            final Handler handler = new Handler();
            // Wraps before advancing. With 3 banners it shows pages 0, 1 and 2; currentPage then
            // reaches 3, is reset to 0, and page 0 is shown again. The post-increment leaves
            // currentPage pointing at the next page to show.
            final Runnable Update = new Runnable() {
                public void run() {
                    if (currentPage >= NUM_PAGES) {
                        currentPage = 0;
                    }
                    mAddBanner.setCurrentItem(currentPage++, true);
                }
            };
            // The Timer is cancelled in onDestroy.
            swipeTimer = new Timer();
            // The TimerTask runs on the Timer's own thread, so it posts Update to the Handler
            // created on the main thread during onCreate, where the ViewPager may be changed. The
            // first swipe comes after 8 s, then one every 8 s.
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
        // The null check covers screens where showADD scheduled nothing.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }
}
