/*
 * Shows trips in a list view, one row per entry in the MyTripModel result list. getView inflates a
 * trip history row for a position and fills in the vehicle type, source address and destination
 * address from the matching entry. It also sets the detail area to open TripDetails with that same
 * entry. getCount ties the row count to the result list's size, so that list must be non-null once
 * the adapter is attached.
 */
package com.cydenix.dinesh.loadinggadidriverapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.activities.TripDetails;
import com.cydenix.dinesh.loadinggadidriverapp.model.MyTripModel;

public class RequestHistoryAdapter extends BaseAdapter {

    public static final String PENDING = "Pending";

    public static final String ACCEPT = "Accept";
    public static final String COMPLETE = "Complete";
    public static final String REJECT = "Reject";

    String lfirst = "0";

    String[] result;
    Context context;

    private LayoutInflater inflater = null;
    MyTripModel myTripModel;

    /**
     * The Activity context serves both for inflation and for startActivity in the click handler,
     * so the launch needs no new-task flag.
     */
    public RequestHistoryAdapter(Activity context, MyTripModel myTripModel) {
        this.context = context;
        this.myTripModel = myTripModel;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class Holder {
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the trip entry; callers must look up the entry in myTripModel
        // themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        View rowView;
        // A new row is inflated on every call and convertView is ignored, so each row carries its
        // own listeners bound to this exact position.
        rowView = inflater.inflate(R.layout.trip_history_row, null);

        TextView titleTV = rowView.findViewById(R.id.titleTV);
        TextView tvSource = rowView.findViewById(R.id.source_address);
        TextView tvDestination = rowView.findViewById(R.id.destinaion_add);

        // The position indexes the result list directly and stays in range because getCount
        // returns that same list's size.
        titleTV.setText(myTripModel.getResult().get(position).getVehicleType());
        tvSource.setText(myTripModel.getResult().get(position).getSrcAddress());
        tvDestination.setText(myTripModel.getResult().get(position).getDesAddress());


        LinearLayout viewDetailLL = rowView.findViewById(R.id.viewDetailLL);
        viewDetailLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TripDetails.class);
                // The entry goes in as a Serializable; TripDetails must read it back
                // under the key "Trip_history".
                intent.putExtra("Trip_history", myTripModel.getResult().get(position));
                context.startActivity(intent);
            }
        });

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return rowView;
    }

    @Override
    public int getCount() {
        // Reads the list on every call, so a changed result list shows up only after the list view
        // asks for its count again.
        return  myTripModel.getResult().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
