/*
 * Shows vehicle types as a single-choice list. Each row shows the type name and an icon loaded
 * with Glide; a tap marks that row in the static mSelectedPosition, stores the type's id, price
 * and unit in the DataManager singleton, tells the listener, and redraws the list so the
 * background marks only the chosen row.
 */
package com.cydenix.dinesh.loadinggadidriverapp.adapter;

import android.content.Context;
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
import com.cydenix.dinesh.loadinggadidriverapp.listner.onItemtaplistner;
import com.cydenix.dinesh.loadinggadidriverapp.model.VehcileTypeModel;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;

public class GadiTypeAdapter extends RecyclerView.Adapter<GadiTypeAdapter.ViewHolder> {
    private Context mContext;
    private VehcileTypeModel vehcileTypeModel;
    public onItemtaplistner tap;

    /**
     * -1 means no row chosen. Being static, the choice is shared by every instance and carries
     * over to a new adapter, which will highlight the same index.
     */
    public static int mSelectedPosition = -1;


    public GadiTypeAdapter(Context context, VehcileTypeModel vehcileTypeModel,onItemtaplistner tap) {
        this.mContext = context;
        this.vehcileTypeModel = vehcileTypeModel;
        this.tap = tap;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.gadi_type_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.title.setText(vehcileTypeModel.getResult().get(position).getVType());
        // The icon name is appended to the base path with no check, so a row with no icon still
        // produces a request.
        String vimg = "https://cargo.example/assets/images//vehicle_images/"+vehcileTypeModel.getResult().get(position).getIcon();
        Glide.with(mContext).load(vimg).into(holder.vehcile_img);




        holder.mainLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Setting the selected background at once gives feedback before the rebind below
                // runs.
                holder.mainLL.setBackgroundResource(R.drawable.vehcile_select_bg);
                // The tap records the position, the type id, price and unit, notifies the listener
                // with the type name, and then rebinds every row so that only this row keeps the
                // selected background.
                mSelectedPosition =position;
                DataManager.getInstance().setGadiType(vehcileTypeModel.getResult().get(position).getId());
                DataManager.getInstance().setPrice(vehcileTypeModel.getResult().get(position).getPrice());
                DataManager.getInstance().setPriceUnit(vehcileTypeModel.getResult().get(position).getUnit());
                tap.onitemClick(mContext,position,vehcileTypeModel.getResult().get(position).getVType());
                GadiTypeAdapter.this.notifyDataSetChanged();
            }
        });

        // Both branches set a background on every bind, since a recycled row may still carry the
        // selected one. Example: with row 2 chosen, a tap on row 4 sets mSelectedPosition to 4,
        // and the rebind gives row 2 round_bg and row 4 vehcile_select_bg.
        if (mSelectedPosition == position) {

            holder.mainLL.setBackgroundResource(R.drawable.vehcile_select_bg);
        }else {
            holder.mainLL.setBackgroundResource(R.drawable.round_bg);
        }


    }

    @Override
    public int getItemCount() {
        return vehcileTypeModel.getResult().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mainLL;
        ImageView vehcile_img;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);

            mainLL = itemView.findViewById(R.id.gtype_main_ll);
            vehcile_img = itemView.findViewById(R.id.image_vehcile);
            title = itemView.findViewById(R.id.title);


        }
    }
}
