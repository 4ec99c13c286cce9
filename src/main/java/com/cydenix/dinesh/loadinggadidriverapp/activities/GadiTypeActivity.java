/*
 * Shows vehicle types in a list and switches to a confirmation layout when the request button is
 * pressed. onCreate applies the saved language, finds the views and wires the overlay and button.
 * It then fetches vehicle types with that language and hands the Gson-parsed model to a
 * GadiTypeAdapter. The adapter also receives this activity as its tap listener, whose callback
 * only logs the picked value.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.adapter.GadiTypeAdapter;
import com.cydenix.dinesh.loadinggadidriverapp.listner.onItemtaplistner;
import com.cydenix.dinesh.loadinggadidriverapp.model.VehcileTypeModel;
import com.cydenix.dinesh.loadinggadidriverapp.rest.AppConfig;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;

import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GadiTypeActivity extends Activity implements onItemtaplistner {

    private Button mRequest;
    private RecyclerView mRecyclerView;
    private GadiTypeAdapter mAdapter;
    private LinearLayout mTransparetLL;
    /**
     * Holds the type list and is hidden when mConfirmLayout is shown.
     */
    private LinearLayout Gtype;
    private LinearLayout mConfirmLayout;

    void initUI(){

        mRequest = findViewById(R.id.request_btn);
        mRecyclerView = findViewById(R.id.gadi_type_recycler);
        mTransparetLL = findViewById(R.id.transparent_ll);
        Gtype = findViewById(R.id.gadi_type_layout);
        mConfirmLayout =findViewById(R.id.confirm_layout);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().trackScreenView();

        String lang = DataManager.getInstance().getLanguage();
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_gadi_type);

        initUI();

        // An empty listener still makes the overlay clickable, so taps on it are consumed.
        mTransparetLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the type list for the confirmation layout; nothing in this screen switches
                // back.
                mConfirmLayout.setVisibility(View.VISIBLE);
                Gtype.setVisibility(View.GONE);
            }
        });


        // Sent without a connectivity check or progress dialog, unlike the other screens' loaders.
        AppConfig.getLoadInterface().getVehicleType(DataManager.getInstance().getLanguage()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // response.isSuccessful() is not checked. For an error reply body() is null,
                    // and the resulting exception, like any Gson parse error, is caught and only
                    // logged, which leaves the list empty.
                    mAdapter = new GadiTypeAdapter(GadiTypeActivity.this, new Gson().fromJson(response.body().string(), VehcileTypeModel.class), GadiTypeActivity.this);
                    mRecyclerView.setAdapter(mAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request is only logged; the user sees no message.
                Log.e("vehicle_type", t.toString());
            }
        });
    }

    /**
     * Tap callback of onItemtaplistner, the listener handed to GadiTypeAdapter above. It only logs
     * the value and stores nothing.
     */
    @Override
    public void onitemClick(Context context, int position, String value) {
        Log.i("vehicle_type", "picked " + value);
    }
}
