/*
 * Turns an AvailableDriverBean into a RecyclerView list, one row per entry of its result list.
 * onBindViewHolder reads that entry by position and fills the driver name, vehicle name, weight,
 * price and the two addresses, loads the profile image with Glide, and wires the book button. A
 * book tap only reports the row position to the onItemtaplistner given to the constructor, with an
 * empty string as the third argument; what follows is up to that listener.
 */
package com.cydenix.dinesh.loadinggadidriverapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.listner.onItemtaplistner;
import com.cydenix.dinesh.loadinggadidriverapp.model.AvailableDriverBean;
import com.cydenix.dinesh.loadinggadidriverapp.model.AvailableResult;

public class AvailableDriverAdapter extends RecyclerView.Adapter<AvailableDriverAdapter.ViewHolder> {
    private Context mContext;
    private AvailableDriverBean mAvailableDriverBean;
    onItemtaplistner tapclick;

    public AvailableDriverAdapter(Context context, AvailableDriverBean availableDriverBean, onItemtaplistner tap) {
        mContext = context;
        this.mAvailableDriverBean = availableDriverBean;
        tapclick = tap;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent so its layout params apply, but not attached,
        // since RecyclerView adds it itself.
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.availabledriverlist_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.title.setText(mAvailableDriverBean.getResult().get(position).getDriverName());

        String vchicle_type = mAvailableDriverBean.getResult().get(position).getVNmae();
        // A null vehicle name empties the view, so a recycled row does not show the previous
        // row's text.
        if (vchicle_type != null) {
            try {
                holder.vechiletype.setText(vchicle_type);
            } catch (Exception e) {
                Log.e("error", e.toString());
            }
        } else {
            holder.vechiletype.setText("");
        }

        // Value and unit are appended after the label: a weight of 500 and a price of 1200 read as
        // the label text followed by "500 Kg" and "1200 Rs".
        holder.tv_weight.setText(mContext.getResources().getString(R.string.Weight_kg)+mAvailableDriverBean.getResult().get(position).getWeight()+" Kg");
        holder.tv_bid_price.setText(mContext.getResources().getString(R.string.Total_Amount)+mAvailableDriverBean.getResult().get(position).getPrice()+" Rs");

        // This label is a fixed English string rather than a resource, so it does not follow the
        // language chosen for the other labels.
        holder.tv_loading_address.setText("Loading Address : "+mAvailableDriverBean.getResult().get(position).getSrcAddress());
        holder.tv_destination_address.setText(mContext.getResources().getString(R.string.destinaion_address)+mAvailableDriverBean.getResult().get(position).getDesAddress());


        // An image is loaded only for a non-empty file name, which is appended to the base image
        // path; otherwise the recycled ImageView is cleared.
        if (mAvailableDriverBean.getResult().get(position).getDriverProfileImage() != null && !mAvailableDriverBean.getResult().get(position).getDriverProfileImage().equals("")) {
            Glide.with(mContext)
                    .load("https://cargo.example/assets/images/" + mAvailableDriverBean.getResult().get(position).getDriverProfileImage())
                    .into(holder.transporterImg);
        } else {
            Glide.with(mContext).clear(holder.transporterImg);
        }


        // A new listener replaces the old one on each bind, so a recycled row reports the position
        // it was last bound to.
        holder.tv_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               tapclick.onitemClick(mContext,position,"");

            }
        });


    }

    @Override
    public int getItemCount() {
        // Item count is the size of the result list, so that list has to be present before the
        // adapter is attached.
        return mAvailableDriverBean.getResult().size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so binding does not search
     * the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView transporterImg;
        TextView title, vechiletype, tv_weight, tv_bid_price, tv_loading_address, tv_destination_address, tv_book;

        public ViewHolder(View itemView) {
            super(itemView);
            transporterImg = itemView.findViewById(R.id.transporter_img);
            title = itemView.findViewById(R.id.titleTV);
            vechiletype = itemView.findViewById(R.id.tv_vechiletype);
            tv_weight = itemView.findViewById(R.id.tv_weight);
            tv_bid_price = itemView.findViewById(R.id.tv_bid_price);
            tv_loading_address = itemView.findViewById(R.id.tv_loading_address);
            tv_destination_address = itemView.findViewById(R.id.tv_destination_address);
            tv_book = itemView.findViewById(R.id.tv_book);


        }
    }
}
