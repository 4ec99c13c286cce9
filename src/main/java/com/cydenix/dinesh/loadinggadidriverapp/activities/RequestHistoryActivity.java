/*
 * Shows the user's trip history. onCreate applies the stored language, binds the views in idinit,
 * shows a progress dialog and calls getMyTrip. getMyTrip sends the session auth token, reads the
 * raw reply once and checks its status field. On 200 it maps the reply with Gson into MyTripModel
 * for a RequestHistoryAdapter on the list, while on 500 it swaps in the empty-state layout. Every
 * branch of getMyTrip hides the progress dialog opened in onCreate.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.adapter.RequestHistoryAdapter;
import com.cydenix.dinesh.loadinggadidriverapp.model.MyTripModel;
import com.cydenix.dinesh.loadinggadidriverapp.rest.AppConfig;
import com.cydenix.dinesh.loadinggadidriverapp.utils.AppConstants;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyLanguageSession;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MySession;

import java.io.IOException;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestHistoryActivity extends AppCompatActivity {

    private String language = "";

    private ListView livelist;
    private SwipeRefreshLayout swipe_refresh_layout;
    private ProgressBar progressBar;
    private MyTripModel mMyTripModel;
    private MySession mySession;
    private RequestHistoryAdapter requestHistoryAdapter;
    MyLanguageSession myLanguageSession;
    /**
     * lv_data holds the list and lv_no_data the empty-state view. getMyTrip makes exactly one of
     * them visible for status 200 or 500 and leaves both as inflated for any other status.
     */
    LinearLayout lv_data, lv_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().trackScreenView();
        // The locale must be set before setContentView so the layout and the title string resolve
        // in the chosen language.
        String language = DataManager.getInstance().getLanguage();
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_request_history);
        // The session must exist before getMyTrip reads its auth token.
        mySession = new MySession(this);
        idinit();
        // The progress dialog shown here is hidden in both callbacks of getMyTrip, or by its
        // offline branch.
        DataManager.getInstance().showProgressMessage(this);
        getMyTrip();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void idinit() {

        RelativeLayout layout = findViewById(R.id.exit_btn);
        TextView title = findViewById(R.id.titletext);
        lv_data = findViewById(R.id.lv_data);
        lv_no_data = findViewById(R.id.lv_no_data);
        title.setText(R.string.trip_history);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        livelist = findViewById(R.id.livelist);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        progressBar = findViewById(R.id.progress_bar);


        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });

    }

    public void getMyTrip() {
        // When offline no request is sent, but the else branch still hides the dialog opened in
        // onCreate so it does not stay on screen.
        if (AppConstants.isNetworkConnected(this)) {

            AppConfig.getLoadInterface().getMyTrip(mySession.getAuthToken()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // An unsuccessful HTTP code skips parsing and leaves the views as they were,
                    // but the dialog is still hidden below.
                    if (response.isSuccessful()) {
                        try {
                            // An OkHttp response body can be read only once, so it is kept in a
                            // string and reused for both the JSONObject and Gson.
                            String responseBody = response.body().string();
                            Log.e("Response vehicel type", responseBody);
                            JSONObject jsonObject = new JSONObject(responseBody);
                            Log.d("trip_history", responseBody);
                            // The status is read first from the raw JSON. A missing status field
                            // throws JSONException, which is caught below, so no list is built.
                            if (jsonObject.getString("status").equals("200")) {
                                Gson mGson = new Gson();
                                mMyTripModel = mGson.fromJson(responseBody, MyTripModel.class);
                                lv_data.setVisibility(View.VISIBLE);
                                lv_no_data.setVisibility(View.GONE);
                                // A new adapter is built on each successful load rather than the
                                // old one being updated, so the list shows the MyTripModel just
                                // parsed.
                                requestHistoryAdapter = new RequestHistoryAdapter(RequestHistoryActivity.this, mMyTripModel);
                                livelist.setAdapter(requestHistoryAdapter);
                                requestHistoryAdapter.notifyDataSetChanged();
                            }
                            if (jsonObject.getString("status").equals("500")) {
                                lv_data.setVisibility(View.GONE);
                                lv_no_data.setVisibility(View.VISIBLE);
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
                    // A network failure is logged and the dialog hidden. The list and empty-state
                    // views are left unchanged.
                    Log.e("trip_history", t.toString());
                    DataManager.getInstance().hideProgressMessage();
                }
            });

        } else {
            DataManager.getInstance().hideProgressMessage();
            Toast.makeText(this, this.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
        }
    }

}
