/*
 * A lazily created, process-wide singleton that screens read and write in turn: HomeActivity
 * stores cities, ads and the last location, other screens store the profile and the vehicle
 * choice, and any screen can show or hide the shared progress dialog. Nothing here is persisted;
 * all of it is lost when the process ends.
 */
package com.cydenix.dinesh.loadinggadidriverapp.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.model.AddBarModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.GetCityModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.UserRegisterModel;

/**
 * Holds what the screens share while the app runs: the language, the loaded ads and cities, the
 * device's last location, the driver's profile and the chosen vehicle type, and the one progress
 * dialog.
 */
public class DataManager {
    private static DataManager mInstance;
    private String mLanguage = "en";
    private ProgressDialog mProgressDialog;
    /**
     * Starts as an empty AddBarModel rather than null, so getAddBarModel() can be dereferenced
     * before any ads load; the tests reset it the same way.
     */
    private AddBarModel mAddBarModel = new AddBarModel();
    private GetCityModel mGetCityModel;
    private UserRegisterModel mRegisterModel;
    private String mLatitude, mLongitude;
    private String mPrice, mPriceUnit, mGadiType;

    /**
     * synchronized, so two threads calling at once cannot both see null and create two instances.
     */
    public static synchronized DataManager getInstance() {
        if (mInstance == null) {
            mInstance = new DataManager();
        }
        return mInstance;
    }

    public String getLanguage() {
        return mLanguage;
    }

    /**
     * Replaces any dialog still shown, so at most one is up.
     */
    public void showProgressMessage(Context context) {
        // Hiding first matters: otherwise the old reference would be overwritten while its dialog
        // is still up, and it could never be dismissed.
        hideProgressMessage();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(context.getString(R.string.please_wait));
        // Not cancelable, so back cannot close it; every show needs a matching
        // hideProgressMessage.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Harmless when no dialog is shown or its screen has gone.
     */
    public void hideProgressMessage() {
        if (mProgressDialog != null) {
            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached, for example after its activity has finished; that is caught and logged so
            // callers need not guard.
            try {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                Log.e("DataManager", e.toString());
            }
            // Cleared in every case, so a second hide is a no-op and the old Context is no longer
            // held.
            mProgressDialog = null;
        }
    }

    public AddBarModel getAddBarModel() {
        return mAddBarModel;
    }

    public void setAddBarModel(AddBarModel addBarModel) {
        mAddBarModel = addBarModel;
    }

    public GetCityModel getGetCityModel() {
        return mGetCityModel;
    }

    public void setGetCityModel(GetCityModel getCityModel) {
        mGetCityModel = getCityModel;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public void setLongitude(String longitude) {
        mLongitude = longitude;
    }

    public UserRegisterModel getRegisterModel() {
        return mRegisterModel;
    }

    public void setRegisterModel(UserRegisterModel registerModel) {
        mRegisterModel = registerModel;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public void setPriceUnit(String priceUnit) {
        mPriceUnit = priceUnit;
    }

    public String getGadiType() {
        return mGadiType;
    }

    public void setGadiType(String gadiType) {
        mGadiType = gadiType;
    }
}
