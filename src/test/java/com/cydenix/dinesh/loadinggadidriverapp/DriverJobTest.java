/*
 * Robolectric tests of the driver-job screens against the local FreightServer. setUp resets the
 * server data and DataManager, then logs the seeded driver in so requests carry a token. Each test
 * builds DriverJobFilterActivity or DriverActivity, polls the main looper through Backend.waitFor
 * until a reply has filled the view, then checks rows, toasts and started intents. The helpers
 * count adapter rows and force a layout pass so that row views exist.
 */
package com.cydenix.dinesh.loadinggadidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.cydenix.dinesh.loadinggadidriverapp.activities.DriverActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.DriverJobFilterActivity;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Driver jobs: job types, list by type, near-by switch, keyword search, empty view, dialling. */
@RunWith(RobolectricTestRunner.class)
public class DriverJobTest {

    @Before
    public void setUp() throws Exception {
        // fresh must run first: it re-points AppConfig at this server and clears DataManager, so
        // the login and all later calls reach this server with no state carried over from another
        // test.
        Backend.fresh();
        Backend.logIn(Backend.DRIVER, Backend.PASSWORD);
    }

    /**
     * Gives -1 while no adapter is attached, so a waitFor on a row count keeps polling instead of
     * throwing.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // A measure and layout pass in an exact 480 by 2000 box makes the RecyclerView bind
        // holders for the rows that fit; without it findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.titleTV)).getText().toString();
    }

    private DriverActivity openJobs(String type) {
        // The driver_type extra picks which job type DriverActivity loads; setup() runs create,
        // start and resume.
        return Robolectric.buildActivity(DriverActivity.class, new Intent().putExtra("driver_type", type)).setup().get();
    }

    @Test
    public void spinnerShowsJobTypesAndOpensTheChosenOne() throws Exception {
        DriverJobFilterActivity filter = Robolectric.buildActivity(DriverJobFilterActivity.class).setup().get();
        Spinner types = filter.findViewById(R.id.driver_type_spinner);
        // The spinner is filled only after the job-type reply arrives, so the test waits for three
        // entries; item 1 is then "Tempo driver".
        Backend.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        assertEquals("Tempo driver", types.getAdapter().getItem(1).toString());
        types.setSelection(1);
        // Idling lets the selection listener run before submit is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.submit_driver_type).performClick();
        Intent jobs = shadowOf(filter).getNextStartedActivity();
        assertEquals(DriverActivity.class.getName(), jobs.getComponent().getClassName());
        // Item 1 sends "2", so the extra carries the type's id, not its spinner position.
        assertEquals("2", jobs.getStringExtra("driver_type"));
    }

    @Test
    public void offlineFilterRefusesWithoutAType() {
        Backend.offline();
        DriverJobFilterActivity filter = Robolectric.buildActivity(DriverJobFilterActivity.class).setup().get();
        // Offline, the screen toasts the internet error on start and loads no types, so submit
        // finds no type to send.
        assertEquals(filter.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        filter.findViewById(R.id.submit_driver_type).performClick();
        assertEquals(filter.getString(R.string.error_enter_query), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(filter).getNextStartedActivity());
    }

    @Test
    public void jobsByTypeNearBySwitchAndSearch() throws Exception {
        // The location is stored before the screen opens, so the near-by filter has coordinates to
        // use.
        DataManager.getInstance().setLatitude("28.6139");
        DataManager.getInstance().setLongitude("77.209");
        DriverActivity screen = openJobs("1");
        RecyclerView list = screen.findViewById(R.id.driver_recycler);
        Backend.waitFor(() -> rows(list) == 3);
        assertEquals("Ramesh Kumar", name(list, 0));

        ((Switch) screen.findViewById(R.id.driver_near_by)).setChecked(true);
        // With this location, near-by keeps two of the three type-1 jobs.
        Backend.waitFor(() -> rows(list) == 2);
        assertEquals("Ramesh Kumar", name(list, 0));
        assertEquals("Suresh Yadav", name(list, 1));

        ((SearchView) screen.findViewById(R.id.driver_search)).setQuery("pune", true);
        // The "pune" search leaves a single match, and the toast gives the count in singular form.
        Backend.waitFor(() -> rows(list) == 1);
        assertEquals("Mahesh Patil", name(list, 0));
        assertEquals("1 job found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineSwitchLeavesNoProgressUp() throws Exception {
        DriverActivity screen = openJobs("1");
        RecyclerView list = screen.findViewById(R.id.driver_recycler);
        Backend.waitFor(() -> rows(list) == 3);
        // Going offline only after the first list has arrived tests the switch path, not the
        // initial load.
        Backend.offline();
        Switch nearBy = screen.findViewById(R.id.driver_near_by);
        nearBy.setChecked(true);
        assertEquals(screen.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        // A refused request must not leave the shared progress dialog up, in either direction of
        // the switch.
        assertFalse(Backend.dialogShowing());
        nearBy.setChecked(false);
        assertFalse(Backend.dialogShowing());
    }

    @Test
    public void typeWithoutJobsShowsTheEmptyView() throws Exception {
        DriverActivity screen = openJobs("3");
        // Type 3 has no jobs in the seed file, so lv_no_data shows and lv_data is hidden.
        Backend.waitFor(() -> screen.findViewById(R.id.lv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.lv_data).getVisibility());
    }

    @Test
    public void tappingARowDialsOrToastsWithoutAContact() throws Exception {
        DriverActivity screen = openJobs("1");
        RecyclerView list = screen.findViewById(R.id.driver_recycler);
        Backend.waitFor(() -> rows(list) == 3);
        row(list, 0).findViewById(R.id.viewDetailLL).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Row 0's contact becomes a tel: URI in an ACTION_DIAL intent, which opens the dialler
        // without placing a call.
        assertEquals("tel:9811100001", dial.getData().toString());

        row(list, 1).findViewById(R.id.viewDetailLL).performClick();
        // Row 1 has no contact, so only a toast appears and no intent is started.
        assertEquals("This driver contact number is not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
