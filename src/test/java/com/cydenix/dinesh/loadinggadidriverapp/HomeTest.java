/*
 * Robolectric tests of HomeActivity. setUp resets the backend and DataManager and gives the GPS
 * provider a fixed, enabled last-known location. One test grants location permission first, waits
 * until cities and ads are stored in DataManager, and clicks each home control to check which
 * screen it starts. The other checks that the location is read only once the permission result
 * arrives.
 */
package com.cydenix.dinesh.loadinggadidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.cydenix.dinesh.loadinggadidriverapp.activities.DriverJobFilterActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.GadiTypeActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.HelpActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.HomeActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.OwnerDetail;
import com.cydenix.dinesh.loadinggadidriverapp.activities.ProfileActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.RequestHistoryActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.SignUpActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.TransporterFilterActivity;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home: its controls, SelecterFragment, and what it loads into DataManager. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private DataManager dm;

    @Before
    public void setUp() throws Exception {
        // fresh clears DataManager's location, so a null latitude later means nothing has been
        // read yet.
        Backend.fresh();
        dm = DataManager.getInstance();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6139);
        here.setLongitude(77.209);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider must be enabled and must hold a last-known location, or the shadow
        // LocationManager has nothing to return.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private void assertOpens(HomeActivity home, int id, Class<?> screen) {
        home.findViewById(id).performClick();
        // getNextStartedActivity also removes the intent from the queue, so each click is checked
        // against its own intent.
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeLoadsDataAndOpensEachScreen() throws Exception {
        // Granting before the build lets the location be read during startup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The city and ad replies arrive separately, so the test waits until both are stored.
        Backend.waitFor(() -> dm.getGetCityModel() != null && dm.getAddBarModel().getAddBar() != null);
        assertEquals(5, dm.getGetCityModel().getResult().size());
        assertEquals("Delhi", dm.getGetCityModel().getResult().get(0).toString());
        assertEquals(2, dm.getAddBarModel().getAddBar().size());
        // 28.6139 and 77.209 come back as exactly these strings, with no rounding or padding.
        assertEquals("28.6139", dm.getLatitude());
        assertEquals("77.209", dm.getLongitude());

        assertOpens(home, R.id.home_profile, ProfileActivity.class);
        assertOpens(home, R.id.home_transporter, TransporterFilterActivity.class);
        assertOpens(home, R.id.home_driver_job, DriverJobFilterActivity.class);
        assertOpens(home, R.id.home_trip_history, RequestHistoryActivity.class);
        assertOpens(home, R.id.home_gadi_type, GadiTypeActivity.class);
        assertOpens(home, R.id.home_owner_info, OwnerDetail.class);
        assertOpens(home, R.id.home_help, HelpActivity.class);
        assertOpens(home, R.id.register, SignUpActivity.class);
    }

    @Test
    public void locationIsReadOnlyOnceThePermissionIsGranted() {
        // Without the permission, the screen opens but leaves latitude null.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(dm.getLatitude());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Calls the permission callback directly with request code 101 and a granted result, as
        // the system would after the user allows it; idling the looper then lets any posted work
        // run.
        home.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("28.6139", dm.getLatitude());
    }
}
