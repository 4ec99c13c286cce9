/*
 * Lists godowns from a GordonListModel in a RecyclerView, each row with name, address, mobile
 * number and an image loaded with Glide. Two taps are wired per row: the detail area opens the
 * phone dialer for the mobile number and is disabled for one second, and the whole row opens
 * GodowmDetailActivity with that row's model entry.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.activities.GodowmDetailActivity;
import com.cydenix.dinesh.loadinggadidriverapp.model.GordonListModel;

public class GordonAdapter extends RecyclerView.Adapter<GordonAdapter.ViewHolder> {
    private Context mContext;
    private GordonListModel mGordonListModel;

    public GordonAdapter(Context context, GordonListModel gordonListModel) {
        this.mContext = context;
        this.mGordonListModel = gordonListModel;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.gordon_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.title.setText(mGordonListModel.getResult().get(position).getGodownName());
        holder.address.setText(mGordonListModel.getResult().get(position).getAddress());
        holder.phone.setText(mGordonListModel.getResult().get(position).getMobileNo());

        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling first stops a second tap from opening another dialer until the
                // runnable below re-enables the area after 1000 ms.
                holder.detail.setEnabled(false);
                // The stored number is placed after "tel:" as it is, with no null or empty check
                // before dialing.
                mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mGordonListModel.getResult().get(position).getMobileNo())));

                // The Handler is made on the main thread, where click callbacks run, so the
                // re-enable runs there too.
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        holder.detail.setEnabled(true);


                    }
                };

                handler.postDelayed(r, 1000);

            }
        });

        // The image is loaded only when a file name is present; otherwise the recycled view's
        // earlier image is cleared.
        if (mGordonListModel.getResult().get(position).getGodownImage() != null && !mGordonListModel.getResult().get(position).getGodownImage().equals("")) {
            Glide.with(mContext)
                    .load("https://cargo.example/assets/images/" + mGordonListModel.getResult().get(position).getGodownImage())
                    .into(holder.godownImg);
        } else {
            Glide.with(mContext).clear(holder.godownImg);
        }

        // Each bind sets a fresh listener capturing this position, so the detail screen gets the
        // entry the row was last bound to.
        holder.main_layout_godown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detail_intent = new Intent(mContext, GodowmDetailActivity.class);
                // The row model goes in as a Serializable under the key "model_godown", which
                // GodowmDetailActivity has to read back with the same key.
                detail_intent.putExtra("model_godown", mGordonListModel.getResult().get(position));
                mContext.startActivity(detail_intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Row count is the size of the result list, read on each call.
        return mGordonListModel.getResult().size();
    }

    /**
     * Holds the row's views: detail triggers the dial action and main_layout_godown opens the
     * detail screen.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView godownImg;
        TextView title, address,phone;
        LinearLayout detail;
        RelativeLayout main_layout_godown;

        public ViewHolder(View itemView) {
            super(itemView);
            godownImg = itemView.findViewById(R.id.godown_img);
            title = itemView.findViewById(R.id.titleTV);
            address = itemView.findViewById(R.id.address);
            phone = itemView.findViewById(R.id.phone);
            detail = itemView.findViewById(R.id.viewDetailLL);
            main_layout_godown = itemView.findViewById(R.id.main_layout_godown);

        }
    }
}
