/*
 * Lets the user pick a job type from a list loaded from the server and opens DriverActivity with
 * that type's id. initUI wires the toolbar, spinner and submit button. When online, it then shows
 * a progress dialog and calls getJobType, whose response fills the spinner. The spinner's
 * selection listener stores the chosen id in mDriverType, which the submit button checks before
 * starting DriverActivity. onCreate also starts a timed banner carousel in showADD, which
 * onDestroy stops.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.adapter.SlidingImage_AdapterLargeImage;
import com.cydenix.dinesh.loadinggadidriverapp.model.AddBarModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.GetJobType;
import com.cydenix.dinesh.loadinggadidriverapp.rest.AppConfig;
import com.cydenix.dinesh.loadinggadidriverapp.utils.AppConstants;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;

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

public class DriverJobFilterActivity extends AppCompatActivity {

    private AutoCompleteTextView mDriverCategory;
    private Spinner mDriverCategorySpinner;
    private Button mSubmitDriver;
    /**
     * Id of the selected job type. It stays null until the spinner reports a selection, which
     * requires getJobType to have filled the spinner.
     */
    private String mDriverType;
    private GetJobType mGetJobType;
    private ViewPager mAddBanner;
    private Toolbar mToolBar;

    /**
     * Static, so shared by all instances of this activity and separate from DriverActivity's
     * fields of the same names.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    private Timer swipeTimer;
    private AddBarModel mAddBarModel = new AddBarModel();

    void initUI(){
        mSubmitDriver = findViewById(R.id.submit_driver_type);
        mDriverCategorySpinner = findViewById(R.id.driver_type_spinner);
        mAddBanner = findViewById(R.id.addBanner);
        mToolBar = findViewById(R.id.driver_tool);
        mToolBar.setNavigationIcon(R.drawable.ic_action_white_back);

        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDriverCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's items are the GetJobType.Result objects set in getJobType, so the
                // cast holds, and getId gives the id later sent as the "driver_type" extra.
                GetJobType.Result result = (GetJobType.Result) adapterView.getAdapter().getItem(i);
                mDriverType = result.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mSubmitDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks navigation until a type has been chosen, for example when the job types
                // failed to load.
                if (mDriverType == null){
                    Toast.makeText(DriverJobFilterActivity.this,
                    getResources().getString(R.string.error_enter_query), Toast.LENGTH_LONG).show();
                }
                else {
                    Intent intent = new Intent(DriverJobFilterActivity.this, DriverActivity.class);
                    // The key must match the one DriverActivity reads in its onCreate.
                    intent.putExtra("driver_type", mDriverType);
                    startActivity(intent);
                }
            }
        });
        // The dialog is shown only when the request is actually sent; getJobType hides it on every
        // reply or failure.
        if (AppConstants.isNetworkConnected(this)){
            DataManager.getInstance().showProgressMessage(this);
            getJobType();
        }
        else {
            // Offline, no dialog is shown and the spinner stays empty, so submit keeps showing its
            // error toast.
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().trackScreenView();

        // The locale is applied before setContentView so the inflated layout uses the chosen
        // language.
        String lang = DataManager.getInstance().getLanguage();
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_driver_job_filter);
        initUI();

        showADD();

    }

    /**
     * Fetches the job type list and binds it to the spinner. It expects the caller to have shown
     * the progress dialog already.
     */
    public void getJobType(){
        AppConfig.getLoadInterface().getGobType().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String responce = response.body().string();
                        Log.e("Response vehicel type", responce);
                        JSONObject jsonObject = new JSONObject(responce);
                        Log.d("job_types", responce);
                        if (jsonObject.getString("status").equals("200")) {
                            mGetJobType = new Gson().fromJson(responce, GetJobType.class);

                            // ArrayAdapter labels each row with the item's toString(), so the text
                            // the spinner shows comes from GetJobType.Result.
                            ArrayAdapter<GetJobType.Result> jobAdapter =
                                    new ArrayAdapter<GetJobType.Result>(DriverJobFilterActivity.this,
                                            android.R.layout.simple_list_item_1,
                                            mGetJobType.getResult());

                            mDriverCategorySpinner.setAdapter(jobAdapter);

                        }
                        // A 500 status only shows a no-data toast; other non-200 statuses leave
                        // the spinner unchanged.
                        if (jsonObject.getString("status").equals("500")) {
                            Toast.makeText(DriverJobFilterActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_LONG).show();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Hidden after parsing whether it succeeded or threw. The branches below hide
                    // it for non-2xx replies and for failures.
                    DataManager.getInstance().hideProgressMessage();

                }
                else {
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
     * Same carousel as in DriverActivity, but with the large-image adapter. Pages wrap to 0 once
     * currentPage reaches NUM_PAGES, with one step every 8 s.
     */
    public void showADD() {
        mAddBarModel = DataManager.getInstance().getAddBarModel();
        if (mAddBanner != null && mAddBarModel.getAddBar()!=null) {
            mAddBanner.setAdapter(new SlidingImage_AdapterLargeImage(DriverJobFilterActivity.this, (ArrayList) mAddBarModel.getAddBar()));


            NUM_PAGES = mAddBarModel.getAddBar().size();
            // Auto start of viewpager
            final Handler handler = new Handler();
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
            // The Timer thread only posts to the main-thread Handler, so the ViewPager is changed
            // on the UI thread.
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
        // swipeTimer is null when no banners were available to schedule.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }
}
