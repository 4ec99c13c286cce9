/*
 * Feeds a list view with recharge-history rows built on BaseAdapter. The list always reports 35
 * rows, and every row is a fresh copy of the recharge history row layout with nothing bound from
 * the stored TripHistoryBean. Both getItem and getItemId return the position itself, so callers
 * get an index, not a data object.
 */
package com.cydenix.dinesh.loadinggadidriverapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.model.TripHistoryBean;

public class RechargeHistoryAdapter extends BaseAdapter {

    public static final String PENDING = "Pending";

    public static final String ACCEPT = "Accept";
    public static final String COMPLETE = "Complete";
    public static final String REJECT = "Reject";

    String lfirst = "0";

    String[] result;
    Context context;

    TripHistoryBean requestListBeans;
    private LayoutInflater inflater = null;

    /**
     * The Activity supplies the inflater used by getView; the bean is only stored here.
     */
    public RechargeHistoryAdapter(Activity context, TripHistoryBean requestListBeans) {
        this.context = context;
        this.requestListBeans = requestListBeans;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class Holder {
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        View rowView;
        // Each call inflates a new row and ignores convertView, so no view is reused; a null
        // parent means the row root's layout parameters are dropped.
        rowView = inflater.inflate(R.layout.recharge_history_row, null);

        LinearLayout viewDetailLL = rowView.findViewById(R.id.viewDetailLL);

        viewDetailLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // The count does not depend on requestListBeans: returning 35 makes the list ask for
        // positions 0 to 34.
        return 35;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
