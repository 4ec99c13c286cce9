/*
 * Covers the smaller screens of the driver app under Robolectric: trip history and its details,
 * the help form, owner info, the vehicle-type picker and the advertisement banners. Each test gets
 * a fresh FreightServer from Backend; only the tests that need a driver log in, and the offline
 * test turns the backend off instead. The banner tests share state through the DataManager
 * singleton, whose ad list, loaded by HomeActivity or set directly, is what later screens build
 * their pagers from. The last test compares java.util.Timer threads before and after each screen's
 * setup to find the banner timer it starts, then checks that destroy ends it.
 */
package com.cydenix.dinesh.loadinggadidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydenix.dinesh.loadinggadidriverapp.activities.DriverActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.DriverJobFilterActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.GadiTypeActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.HelpActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.HomeActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.OwnerDetail;
import com.cydenix.dinesh.loadinggadidriverapp.activities.ProfileActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.ProfileEditActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.RequestHistoryActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.TransporterActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.TransporterDetailActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.TransporterFilterActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.TripDetails;
import com.cydenix.dinesh.loadinggadidriverapp.adapter.SlidingImage_Adapter;
import com.cydenix.dinesh.loadinggadidriverapp.adapter.SlidingImage_AdapterLargeImage;
import com.cydenix.dinesh.loadinggadidriverapp.model.AddBarModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.AllTransporterModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.MyTripModel;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import freightstub.FreightServer;

/** Trip history, help, owner info, vehicle types and the ad banner. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Server from Backend.fresh; read directly to check the help requests it recorded.
     */
    private FreightServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /**
     * Reads a view's text by id; throws ClassCastException if the id is not a TextView in that
     * layout.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tripHistoryListsTripsAndARowOpensItsDetails() throws Exception {
        Backend.logIn(Backend.DRIVER, Backend.PASSWORD);
        RequestHistoryActivity history = Robolectric.buildActivity(RequestHistoryActivity.class).setup().get();
        ListView trips = history.findViewById(R.id.livelist);
        // The logged-in driver has two trips; waiting for the count as well as the adapter avoids
        // reading a list set before the reply arrived.
        Backend.waitFor(() -> trips.getAdapter() != null && trips.getAdapter().getCount() == 2);
        // getView is called on the adapter directly because the ListView is never laid out here
        // and has no child rows to click.
        View row = trips.getAdapter().getView(0, null, trips);
        assertEquals("Tata Ace", ((TextView) row.findViewById(R.id.titleTV)).getText().toString());
        // Tapping the row's details area starts TripDetails, and building TripDetails from that
        // same intent checks that everything it shows travels in the extras.
        row.findViewById(R.id.viewDetailLL).performClick();
        Intent intent = shadowOf(history).getNextStartedActivity();

        TripDetails details = Robolectric.buildActivity(TripDetails.class, intent).setup().get();
        assertEquals("Anil Verma", text(details, R.id.user_name_td));
        assertEquals("Okhla, Delhi", text(details, R.id.src_add));
        assertEquals("Sitapura, Jaipur", text(details, R.id.dest_add));
        assertEquals("2026-11-02", text(details, R.id.ride_date));
        // Labels come from string resources with the value appended directly, while the amount has
        // a space after the currency label.
        assertEquals(details.getString(R.string.Goods_Type) + "Furniture", text(details, R.id.tv_typesofgoods));
        assertEquals(details.getString(R.string.Transaction_id) + "TXN1001", text(details, R.id.tv_txnid));
        assertEquals(details.getString(R.string.Rs) + " 6500", text(details, R.id.tv_amount));
    }

    @Test
    public void driverWithoutTripsSeesTheEmptyView() throws Exception {
        // This driver has no trips, so the list must switch to the empty view and hide the data
        // layout.
        Backend.logIn("9123456780", "deepak123");
        RequestHistoryActivity history = Robolectric.buildActivity(RequestHistoryActivity.class).setup().get();
        Backend.waitFor(() -> history.findViewById(R.id.lv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.lv_data).getVisibility());
    }

    @Test
    public void offlineTripHistoryLeavesNoProgressUp() {
        // With the backend offline the error toast is expected right after setup, without waiting,
        // and no progress dialog may be left open.
        Backend.offline();
        RequestHistoryActivity history = Robolectric.buildActivity(RequestHistoryActivity.class).setup().get();
        assertEquals(history.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(Backend.dialogShowing());
    }

    @Test
    public void helpNeedsBothFieldsThenSendsAndResets() throws Exception {
        Backend.logIn(Backend.DRIVER, Backend.PASSWORD);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        EditText phone = help.findViewById(R.id.phone_help);
        EditText query = help.findViewById(R.id.query_help);
        phone.setText("9876543210");
        // Only the phone is filled, so the submit is refused locally and the server must record no
        // help request.
        help.findViewById(R.id.submit_help).performClick();
        assertEquals(help.getString(R.string.input_reqired_message), ShadowToast.getTextOfLatestToast());
        assertTrue(server.helpRequests().isEmpty());

        query.setText("My payment for TXN1002 is pending");
        help.findViewById(R.id.submit_help).performClick();
        String success = help.getString(R.string.request_success);
        Backend.waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("My payment for TXN1002 is pending", server.helpRequests().get(0).get("message").getAsString());
        // After success both fields are cleared, so tapping submit again would hit the same
        // empty-field check instead of resending the query.
        assertEquals("", query.getText().toString());
        assertEquals("", phone.getText().toString());
    }

    @Test
    public void ownerInfoShowsItsTitleAndGoesBack() {
        OwnerDetail owner = Robolectric.buildActivity(OwnerDetail.class).setup().get();
        assertEquals(owner.getString(R.string.owner_info), text(owner, R.id.titletext));
        owner.findViewById(R.id.exit_btn).performClick();
        assertTrue(owner.isFinishing());
    }

    /**
     * Measures and lays out the list at a fixed 480 by 2000 pixels, enough for all three rows, so
     * that findViewHolderForAdapterPosition has laid-out rows to return.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    @Test
    public void vehicleTypeTapHighlightsOneRowAndRequestConfirms() throws Exception {
        GadiTypeActivity screen = Robolectric.buildActivity(GadiTypeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.gadi_type_recycler);
        // Three vehicle types are expected; the test waits until the adapter holds all of them
        // before laying out.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        layOut(list);
        assertEquals("Eicher 14 ft", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title)).getText().toString());

        // Tapping the second row must store its id and price in DataManager; the list is laid out
        // again so the rows show their rebound backgrounds.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        layOut(list);
        assertEquals("2", DataManager.getInstance().getGadiType());
        // The price is read by reflection from the private mPrice field, which must hold the
        // String "25".
        Field price = DataManager.class.getDeclaredField("mPrice");
        price.setAccessible(true);
        assertEquals("25", price.get(DataManager.getInstance()));
        // Only position 1 may carry the selected background; every other row must keep round_bg.
        for (int i = 0; i < 3; i++) {
            int expected = i == 1 ? R.drawable.vehcile_select_bg : R.drawable.round_bg;
            assertEquals(expected, shadowOf(list.findViewHolderForAdapterPosition(i).itemView.getBackground()).getCreatedFromResId());
        }

        // The request button swaps the picker layout for the confirmation layout.
        screen.findViewById(R.id.request_btn).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.confirm_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.gadi_type_layout).getVisibility());
    }

    @Test
    public void bannersShowTheLoadedAdsAndAdvanceByThemselves() throws Exception {
        // HomeActivity loads the ad list into DataManager; the wait ends once it is there, and the
        // two screens below then build their banners from the loaded ads.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Backend.waitFor(() -> DataManager.getInstance().getAddBarModel().getAddBar() != null);

        TransporterActivity list = Robolectric.buildActivity(TransporterActivity.class).setup().get();
        ViewPager small = list.findViewById(R.id.addBanner);
        assertEquals(SlidingImage_Adapter.class, small.getAdapter().getClass());
        // Two ads are loaded, so the small pager has two pages, and instantiating page 1 must
        // yield an ImageView.
        assertEquals(2, small.getAdapter().getCount());
        assertTrue(small.getAdapter().instantiateItem(small, 1) instanceof ImageView);

        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        ViewPager large = edit.findViewById(R.id.addBanner);
        assertEquals(SlidingImage_AdapterLargeImage.class, large.getAdapter().getClass());
        // The large banner must move on by itself; the wait ends once the current page differs
        // from where it started.
        int first = large.getCurrentItem();
        Backend.waitFor(() -> large.getCurrentItem() != first);
        assertNotEquals(first, large.getCurrentItem());
    }

    /**
     * Snapshots live threads whose names start with "Timer-", the prefix java.util.Timer gives its
     * unnamed threads; threads started later are not included.
     */
    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    @Test
    public void bannerTimersStopWhenTheirScreenCloses() throws Exception {
        Gson gson = new Gson();
        // Two ads are set directly, so each screen builds a banner without waiting for
        // HomeActivity to load them.
        DataManager.getInstance().setAddBarModel(gson.fromJson("{\"result\":[{\"id\":\"1\",\"image\":\"a.png\"},{\"id\":\"2\",\"image\":\"b.png\"}]}", AddBarModel.class));
        // TripDetails and TransporterDetailActivity read a model from their intent extras, so each
        // gets an empty parsed model; every other screen gets a plain intent.
        Intent trip = new Intent().putExtra("Trip_history", gson.fromJson("{}", MyTripModel.Result.class));
        Intent transporter = new Intent().putExtra("transport_model", gson.fromJson("{}", AllTransporterModel.Result.class));
        Class<?>[] screens = {DriverActivity.class, DriverJobFilterActivity.class, HelpActivity.class, ProfileActivity.class,
                ProfileEditActivity.class, TransporterActivity.class, TransporterDetailActivity.class, TransporterFilterActivity.class, TripDetails.class};
        for (Class<?> screen : screens) {
            Intent intent = screen == TripDetails.class ? trip : screen == TransporterDetailActivity.class ? transporter : new Intent();
            // The threads present after setup but not before are the timers this screen started,
            // and exactly one is expected; the failure message names the screen.
            Set<Thread> before = timerThreads();
            ActivityController<?> controller = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), intent).setup();
            Set<Thread> started = timerThreads();
            started.removeAll(before);
            assertEquals(screen.getSimpleName(), 1, started.size());
            // After a full teardown each new timer thread gets up to two seconds to end; if it is
            // still alive, the assertion fails and names the screen.
            controller.pause().stop().destroy();
            for (Thread timer : started) {
                timer.join(2000);
                assertFalse(screen.getSimpleName() + " left its banner timer running", timer.isAlive());
            }
        }
    }
}
