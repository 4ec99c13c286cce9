/*
 * Lists DriverJobModel entries in a RecyclerView, one row per result with the driver's name,
 * address, contact, job type and profile image. Tapping a row's detail area opens the phone dialer
 * for the contact number, or shows a toast when there is none, and blocks further taps on that
 * area for one second.
 */
package com.cydenix.dinesh.loadinggadidriverapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.model.DriverJobModel;

public class DriverAdapter extends RecyclerView.Adapter<DriverAdapter.ViewHolder> {
    private Context mContext;
    private DriverJobModel mDriverJobModel;

    public DriverAdapter(Context context, DriverJobModel driverJobModel) {
        this.mContext = context;
        this.mDriverJobModel = driverJobModel;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.driver_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Texts are set on each bind, so a recycled row does not keep another driver's details.
        holder.title.setText(mDriverJobModel.getResult().get(position).getDriverName());
        holder.address.setText(mDriverJobModel.getResult().get(position).getAddress());
        holder.phone.setText(mDriverJobModel.getResult().get(position).getContact());
        holder.type.setText(mDriverJobModel.getResult().get(position).getJobType());

        // As in the other adapters, an image is loaded only when there is a file name, and rows
        // without one have any image left over from recycling cleared.
        if (mDriverJobModel.getResult().get(position).getDriverProfileImage() != null && !mDriverJobModel.getResult().get(position).getDriverProfileImage().equals("")) {
            Glide.with(mContext)
                    .load("https://cargo.example/assets/images/" + mDriverJobModel.getResult().get(position).getDriverProfileImage())
                    .into(holder.transporterImg);
        } else {
            Glide.with(mContext).clear(holder.transporterImg);
        }


        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The area is disabled before anything else, so a second quick tap cannot open a
                // second dialer; the runnable below re-enables it 1000 ms later.
                holder.detail.setEnabled(false);
                // ACTION_DIAL only fills the dialer with "tel:" plus the stored number and waits
                // for the user; it places no call itself. Null or empty numbers go to the toast
                // instead.
                if (mDriverJobModel.getResult().get(position).getContact() != null && !mDriverJobModel.getResult().get(position).getContact().equals("")) {
                    mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDriverJobModel.getResult().get(position).getContact())));
                } else {
                    Toast.makeText(mContext,"This driver contact number is not available",Toast.LENGTH_LONG).show();
                }

                // The click runs on the main thread, so this Handler is bound to the main looper
                // and the re-enable also runs there.
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        holder.detail.setEnabled(true);


                    }
                };

                handler.postDelayed(r, 1000);

            }
        });


    }

    @Override
    public int getItemCount() {
        // Row count equals the result list size; an empty list shows no rows.
        return mDriverJobModel.getResult().size();
    }

    /**
     * Caches the row's views; detail is the tappable LinearLayout that drives the dial action.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView transporterImg;
        TextView title, address,phone,type;
        LinearLayout detail;

        public ViewHolder(View itemView) {
            super(itemView);
            transporterImg = itemView.findViewById(R.id.driver_img);
            title = itemView.findViewById(R.id.titleTV);
            address = itemView.findViewById(R.id.address);
            type = itemView.findViewById(R.id.type);
            phone = itemView.findViewById(R.id.phone);
            detail = itemView.findViewById(R.id.viewDetailLL);

        }
    }
}
