/*
 * Robolectric tests of the transporter screens. They cover the filter screen that builds its city
 * pair from an autocomplete adapter, the route list that reloads when the near-by switch or the
 * search view changes, the empty view after no results or a failed call, picture reset in two row
 * adapters, and the detail and dial actions of a row. Answers arrive after the triggering call, so
 * each check polls with Backend.waitFor instead of asserting at once. Every test starts from
 * setUp, so the server state and the logged-in driver are the same each time.
 */
package com.cydenix.dinesh.loadinggadidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.cydenix.dinesh.loadinggadidriverapp.activities.HomeActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.LoignSignUpActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.TransporterActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.TransporterDetailActivity;
import com.cydenix.dinesh.loadinggadidriverapp.activities.TransporterFilterActivity;
import com.cydenix.dinesh.loadinggadidriverapp.adapter.GordonAdapter;
import com.cydenix.dinesh.loadinggadidriverapp.adapter.TransporterAdapter;
import com.cydenix.dinesh.loadinggadidriverapp.model.AllTransporterModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.GordonListModel;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import freightstub.FreightServer;

/** Transporters: city filter, route list, near-by switch, keyword search, empty view, detail, dialling. */
@RunWith(RobolectricTestRunner.class)
public class TransporterTest {
    /**
     * Server returned by Backend.fresh; tests read its screen-view counter to check the analytics
     * calls.
     */
    private FreightServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server comes first, and the login follows it, so the session belongs to the
        // server this test reads.
        server = Backend.fresh();
        Backend.logIn(Backend.DRIVER, Backend.PASSWORD);
    }

    /**
     * Acts like a user who types and then taps the single remaining suggestion. The typed text
     * must narrow the adapter to exactly one city, or the wait never passes.
     */
    private static void pick(AutoCompleteTextView field, ArrayAdapter<?> cities, String typed) throws Exception {
        field.setText(typed);
        cities.getFilter().filter(typed);
        // ArrayAdapter filtering publishes its result later, not inside filter(), so the count is
        // polled.
        Backend.waitFor(() -> cities.getCount() == 1);
        field.setText(cities.getItem(0).toString());
        // The click listener gets a parent view; a ListView that holds the same adapter lets
        // position 0 resolve to the chosen city, as a tap on the dropdown would.
        ListView dropDown = new ListView(field.getContext());
        dropDown.setAdapter(cities);
        field.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
    }

    @Test
    public void filterSuggestsCitiesAndNeedsBothBeforeOpeningTheList() throws Exception {
        // The home screen is started first, and the test waits until DataManager holds the city
        // model, so the filter screen's adapter has cities when it is built.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Backend.waitFor(() -> DataManager.getInstance().getGetCityModel() != null);
        TransporterFilterActivity filter = Robolectric.buildActivity(TransporterFilterActivity.class).setup().get();
        AutoCompleteTextView from = filter.findViewById(R.id.source_location);
        AutoCompleteTextView to = filter.findViewById(R.id.destinatin_location);
        ArrayAdapter<?> cities = (ArrayAdapter<?>) from.getAdapter();
        // Five is the whole city list, before any typing narrows it.
        assertEquals(5, cities.getCount());

        pick(from, cities, "jai");
        assertEquals("Jaipur", cities.getItem(0).toString());
        // Only the From field has a pick at this point, so submitting must give the pick-from-list
        // toast rather than open the list.
        filter.findViewById(R.id.submit_address).performClick();
        assertEquals(filter.getString(R.string.Please_select_option_from_list), ShadowToast.getTextOfLatestToast());

        pick(to, cities, "del");
        filter.findViewById(R.id.submit_address).performClick();
        Intent list = shadowOf(filter).getNextStartedActivity();
        assertEquals(TransporterActivity.class.getName(), list.getComponent().getClassName());
        // The extras carry city ids as strings, not names: Jaipur is sent as "2" and Delhi as "1".
        assertEquals("2", list.getStringExtra("source"));
        assertEquals("1", list.getStringExtra("destination"));
        assertEquals(1, server.screenViews("Transport filter"));

        // Started intents queue up, so the queue is cleared so that the later null check sees only
        // what the next click starts.
        shadowOf(filter).clearNextStartedActivities();
        // Typing over a picked city without choosing from the list must make the pick invalid
        // again.
        from.setText("Pune");
        filter.findViewById(R.id.submit_address).performClick();
        assertEquals(filter.getString(R.string.Please_select_option_from_list), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(filter).getNextStartedActivity());
    }

    /**
     * Starts the list screen with the same two extras the filter screen sends.
     */
    private TransporterActivity openList(String from, String to) {
        Intent intent = new Intent().putExtra("source", from).putExtra("destination", to);
        return Robolectric.buildActivity(TransporterActivity.class, intent).setup().get();
    }

    /**
     * A RecyclerView creates view holders only after measure and layout, so the list is laid out
     * at a fixed 480 by 2000 px first; a row outside that height would have no holder and give a
     * null.
     */
    private static String title(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.titleTV)).getText().toString();
    }

    /**
     * Gives -1 while no adapter is set, so a wait for a count cannot pass before the first answer
     * has arrived.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void routeListNearBySwitchAndSearch() throws Exception {
        // Coordinates are put in DataManager before the screen opens, so the near-by request has a
        // location to send.
        DataManager.getInstance().setLatitude("28.6139");
        DataManager.getInstance().setLongitude("77.209");
        TransporterActivity screen = openList("1", "2");
        RecyclerView list = screen.findViewById(R.id.transporter_recycler);
        Backend.waitFor(() -> rows(list) == 3);
        assertEquals("Sharma Roadways", title(list, 0));

        ((Switch) screen.findViewById(R.id.near_by)).setChecked(true);
        Backend.waitFor(() -> rows(list) == 2);
        assertEquals("Sharma Roadways", title(list, 0));
        assertEquals("Gupta Freight Carriers", title(list, 1));

        ((SearchView) screen.findViewById(R.id.transporter_search)).setQuery("cargo", true);
        Backend.waitFor(() -> rows(list) == 1);
        assertEquals("Rajasthan Cargo Movers", title(list, 0));
        assertEquals("1 transporter found", ShadowToast.getTextOfLatestToast());
        // Only one "Transport List" view is counted, even though the list was reloaded three
        // times.
        assertEquals(1, server.screenViews("Transport List"));
    }

    @Test
    public void closedSearchNoLongerDrivesTheSwitch() throws Exception {
        DataManager.getInstance().setLatitude("28.6139");
        DataManager.getInstance().setLongitude("77.209");
        TransporterActivity screen = openList("1", "2");
        RecyclerView list = screen.findViewById(R.id.transporter_recycler);
        Backend.waitFor(() -> rows(list) == 3);
        SearchView search = screen.findViewById(R.id.transporter_search);
        search.setQuery("cargo", true);
        Backend.waitFor(() -> rows(list) == 1);
        // The query is emptied without submitting and the search is then closed; the list must go
        // back to all three route rows.
        search.setQuery("", false);
        search.setIconified(true);
        Backend.waitFor(() -> rows(list) == 3);
        ((Switch) screen.findViewById(R.id.near_by)).setChecked(true);
        Backend.waitFor(() -> rows(list) == 2);
        assertEquals("Gupta Freight Carriers", title(list, 1));
    }

    @Test
    public void unreachableOrOfflineLeavesNoProgressUp() throws Exception {
        // Each failing call must show the empty view and leave no progress dialog open.
        Backend.unreachable();
        TransporterActivity screen = openList("1", "2");
        View empty = screen.findViewById(R.id.lv_no_data);
        Backend.waitFor(() -> empty.getVisibility() == View.VISIBLE && !Backend.dialogShowing());
        // The empty view is hidden by hand, so the next wait passes only if the failed search
        // shows it again.
        empty.setVisibility(View.GONE);
        ((SearchView) screen.findViewById(R.id.transporter_search)).setQuery("cargo", true);
        Backend.waitFor(() -> empty.getVisibility() == View.VISIBLE && !Backend.dialogShowing());

        // Offline is checked without waiting: the toast and the absence of a dialog must follow at
        // once from flipping the switch.
        Backend.offline();
        ((Switch) screen.findViewById(R.id.near_by)).setChecked(true);
        assertEquals(screen.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(Backend.dialogShowing());
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Test
    public void recycledRowDropsTheEarlierPicture() {
        // Any activity serves as the context for the adapters; no server data is used here.
        Activity activity = Robolectric.buildActivity(LoignSignUpActivity.class).setup().get();
        Gson gson = new Gson();
        // Raw types let both adapter classes share one array, with row 0 having a picture and row
        // 1 having none.
        RecyclerView.Adapter[] adapters = {
                new TransporterAdapter(activity, gson.fromJson("{\"result\":[{\"firm_name\":\"A\",\"profile_image\":\"a.jpg\"},{\"firm_name\":\"B\",\"profile_image\":\"\"}]}", AllTransporterModel.class)),
                new GordonAdapter(activity, gson.fromJson("{\"result\":[{\"godown_name\":\"A\",\"godown_image\":\"a.jpg\"},{\"godown_name\":\"B\"}]}", GordonListModel.class))};
        // Index i here matches adapters[i].
        int[] pictures = {R.id.transporter_img, R.id.godown_img};
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        for (int i = 0; i < adapters.length; i++) {
            RecyclerView.ViewHolder holder = adapters[i].onCreateViewHolder(parent, 0);
            ImageView picture = holder.itemView.findViewById(pictures[i]);
            adapters[i].onBindViewHolder(holder, 0);
            // A red drawable marks a picture left over from row 0; rebinding the same holder to
            // row 1 must clear both the drawable and the tag.
            picture.setImageDrawable(new ColorDrawable(Color.RED));
            adapters[i].onBindViewHolder(holder, 1);
            assertNull(picture.getDrawable());
            assertNull(picture.getTag());
        }
    }

    @Test
    public void nothingFoundShowsTheEmptyView() throws Exception {
        // Cities 3 and 5 share no route, so the empty view shows and the data layout is gone.
        TransporterActivity noRoute = openList("3", "5");
        Backend.waitFor(() -> noRoute.findViewById(R.id.lv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, noRoute.findViewById(R.id.lv_data).getVisibility());

        TransporterActivity noLocation = openList("1", "2");
        RecyclerView list = noLocation.findViewById(R.id.transporter_recycler);
        Backend.waitFor(() -> rows(list) == 3);
        ((Switch) noLocation.findViewById(R.id.near_by)).setChecked(true);
        // The test expects the near-by request on this screen to find nothing, so the empty view
        // must appear.
        Backend.waitFor(() -> noLocation.findViewById(R.id.lv_no_data).getVisibility() == View.VISIBLE);

        ((SearchView) noLocation.findViewById(R.id.transporter_search)).setQuery("nobody", true);
        // The view is hidden after the search is submitted, so the wait passes only when the
        // answer to "nobody" shows it again.
        noLocation.findViewById(R.id.lv_no_data).setVisibility(View.GONE);
        Backend.waitFor(() -> noLocation.findViewById(R.id.lv_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void rowOpensDetailWithEveryFieldAndPhoneDials() throws Exception {
        TransporterActivity screen = openList("1", "2");
        RecyclerView list = screen.findViewById(R.id.transporter_recycler);
        Backend.waitFor(() -> rows(list) == 3);
        // Called only so that the list is laid out and row 0 has a view holder.
        title(list, 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;

        // The call area of a row opens the dialer with the first transporter's mobile number and
        // does not place the call.
        row.findViewById(R.id.viewDetailLL).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9810012345", dial.getData().toString());

        row.findViewById(R.id.main_layout).performClick();
        Intent detailIntent = shadowOf(screen).getNextStartedActivity();
        // The intent the row started is fed into a real detail activity, so extras that the row
        // fails to pass show up as wrong texts.
        TransporterDetailActivity detail = Robolectric.buildActivity(TransporterDetailActivity.class, detailIntent).setup().get();
        // ids[i] and expected[i] belong together; both arrays must keep the same order and length.
        int[] ids = {R.id.firm_name, R.id.address, R.id.mobile_number, R.id.landline_no, R.id.owner_name,
                R.id.head_office, R.id.city_office, R.id.transport_type, R.id.working_time};
        String[] expected = {"Sharma Roadways", "12 Transport Nagar, Delhi", "9810012345", "01123456789", "Rakesh Sharma",
                "Delhi", "Karol Bagh", "Full truck load", "09:00 to 19:00"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], ((TextView) detail.findViewById(ids[i])).getText().toString());
        }
        // The back button must finish the detail screen.
        detail.findViewById(R.id.back_button).performClick();
        assertEquals(true, detail.isFinishing());
    }
}
