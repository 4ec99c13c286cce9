/*
 * Binds a list of transporters into a RecyclerView, one card per entry in the AllTransporterModel
 * result list. onCreateViewHolder inflates a card, and the ViewHolder caches its child views.
 * onBindViewHolder then fills in the firm name, address and mobile number and loads the profile
 * image through Glide. It also sets two click actions: the detail area opens the phone dialer for
 * the mobile number, and the whole card opens TransporterDetailActivity with the entry.
 * getItemCount reads the size of the same result list, which must be non-null.
 */
package com.cydenix.dinesh.loadinggadidriverapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.activities.TransporterDetailActivity;
import com.cydenix.dinesh.loadinggadidriverapp.model.AllTransporterModel;

public class TransporterAdapter extends RecyclerView.Adapter<TransporterAdapter.ViewHolder> {

    private Context mContext;
    private AllTransporterModel mAllTransporterModel;

    public TransporterAdapter(Context mContext, AllTransporterModel mAllTransporterModel) {
        this.mContext = mContext;
        this.mAllTransporterModel = mAllTransporterModel;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false lets the card take its layout params from the
        // RecyclerView, while the RecyclerView does the attaching itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.transporter_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Every bind sets all three texts again, so a recycled holder never keeps the previous
        // entry's values.
        holder.title.setText(mAllTransporterModel.getResult().get(position).getFirmName());
        holder.address.setText(mAllTransporterModel.getResult().get(position).getAddress());
        holder.phone.setText(mAllTransporterModel.getResult().get(position).getMobileNo());

        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the entry at click time; ACTION_DIAL only fills in the
                // dialer and places no call, so no call permission is needed.
                String phone = mAllTransporterModel.getResult().get(position).getMobileNo();
                mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });

        // A null or empty image name skips loading and clears the reused holder's earlier image.
        if (mAllTransporterModel.getResult().get(position).getProfileImage() != null &&
                !mAllTransporterModel.getResult().get(position).getProfileImage().equals("")) {
            // The stored image name is appended to a fixed base path to form the full image
            // address that Glide fetches into the card's image view.
            Glide.with(mContext)
                    .load("https://driverapp.example/assets/images/" + mAllTransporterModel.getResult().get(position).getProfileImage())
                    .into(holder.transporterImg);
        } else {
            Glide.with(mContext).clear(holder.transporterImg);
        }

        // Listeners are set again on each bind, replacing any that the holder kept from the
        // position it showed before.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TransporterDetailActivity.class);
                // The entry goes in as a Serializable; TransporterDetailActivity must read it under
                // the key "transport_model".
                intent.putExtra("transport_model", mAllTransporterModel.getResult().get(position));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Matches the list that onBindViewHolder indexes, which keeps every bound position in
        // range.
        return mAllTransporterModel.getResult().size();
    }

    /**
     * Looks up each child view once, when a card is created, so later binds of a recycled card
     * skip findViewById; detail is the viewDetailLL area that opens the dialer.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView transporterImg;
        TextView title, address, phone;
        LinearLayout main_layout, detail;

        public ViewHolder(View itemView) {
            super(itemView);

            transporterImg = itemView.findViewById(R.id.transporter_img);
            title = itemView.findViewById(R.id.titleTV);
            address = itemView.findViewById(R.id.address);
            phone = itemView.findViewById(R.id.phone);
            detail = itemView.findViewById(R.id.viewDetailLL);
            main_layout = itemView.findViewById(R.id.main_layout);
        }

    }
}
