/*
 * Applies the stored language before inflating, then wires the tiles and places SelecterFragment
 * on first creation only. When online it fires two asynchronous requests whose good replies land
 * in DataManager. It also reads the newest cached location, either at once or from the permission
 * callback once fine location is granted. Nothing here waits for those results, so screens opened
 * later read whatever DataManager holds by then.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.fragment.SelecterFragment;
import com.cydenix.dinesh.loadinggadidriverapp.model.AddBarModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.GetCityModel;
import com.cydenix.dinesh.loadinggadidriverapp.rest.AppConfig;
import com.cydenix.dinesh.loadinggadidriverapp.utils.AppConstants;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;

import java.io.IOException;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen: one control per screen, and the loading of what the other screens read from
 * DataManager (ads, cities, the device's last location).
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Request code matched in onRequestPermissionsResult to tell this permission request apart
     * from any others.
     */
    private static final int LOCATION_REQUEST = 101;

    /**
     * Each click starts a new instance of the given activity class on top of home, with no extras.
     */
    private void openOnClick(int viewId, final Class<?> screen) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, screen));
            }
        });
    }

    void initUI() {
        openOnClick(R.id.home_profile, ProfileActivity.class);
        openOnClick(R.id.home_transporter, TransporterFilterActivity.class);
        openOnClick(R.id.home_driver_job, DriverJobFilterActivity.class);
        openOnClick(R.id.home_trip_history, RequestHistoryActivity.class);
        openOnClick(R.id.home_gadi_type, GadiTypeActivity.class);
        openOnClick(R.id.home_owner_info, OwnerDetail.class);
        openOnClick(R.id.home_help, HelpActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().trackScreenView();
        // Locale.setDefault changes the JVM-wide default, so locale-sensitive formatting elsewhere
        // in the process follows the stored language too.
        String lang = DataManager.getInstance().getLanguage();
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_home);
        initUI();
        // Only on first creation: after a configuration change the fragment manager restores the
        // fragment already in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.selecter_container, SelecterFragment.newInstance(1)).commit();
        }
        // When offline, neither request is made and DataManager keeps whatever ad and city data it
        // already held.
        if (AppConstants.isNetworkConnected(this)) {
            getAddBar();
            getCity();
        }
        // Either branch ends in readLastLocation: at once when the permission is granted,
        // otherwise from onRequestPermissionsResult after the user allows it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            readLastLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted. A denial leaves DataManager's
        // coordinates untouched.
        if (requestCode == LOCATION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readLastLocation();
        }
    }

    /**
     * The newest fix that GPS or the network provider holds becomes DataManager's location.
     */
    @SuppressWarnings("MissingPermission")
    private void readLastLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Only enabled providers are asked, and each returns its cached fix without starting new
        // location updates.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Keeps the fix with the largest timestamp: a GPS fix at time 1000 and a network fix
            // at 1500 leave the network one.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        // With no cached fix from any provider, the previous coordinates remain.
        if (best != null) {
            // Coordinates are stored as the strings String.valueOf produces.
            DataManager.getInstance().setLatitude(String.valueOf(best.getLatitude()));
            DataManager.getInstance().setLongitude(String.valueOf(best.getLongitude()));
        }
    }

    private void getAddBar() {
        AppConfig.getLoadInterface().getAddBarData().enqueue(new Callback<AddBarModel>() {
            @Override
            public void onResponse(Call<AddBarModel> call, Response<AddBarModel> response) {
                AddBarModel addBarModel = response.body();
                // A null body (as for a non-2xx reply) or any status other than "200" leaves the
                // stored ads as they were.
                if (addBarModel != null && "200".equals(addBarModel.getStatus())) {
                    DataManager.getInstance().setAddBarModel(addBarModel);
                }
            }

            @Override
            public void onFailure(Call<AddBarModel> call, Throwable t) {
                // Network and conversion failures are only logged.
                Log.e("addbar", t.toString());
            }
        });
    }

    private void getCity() {
        AppConfig.getLoadInterface().getCity().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // The body is read once as a string, so the same text can first be checked
                        // for its status and then handed to Gson.
                        String json = response.body().string();
                        // A reply without a "status" key throws JSONException, which is caught
                        // below like an unreadable body, so no model is stored.
                        if (new JSONObject(json).getString("status").equals("200")) {
                            DataManager.getInstance().setGetCityModel(new Gson().fromJson(json, GetCityModel.class));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("city", t.toString());
            }
        });
    }
}
