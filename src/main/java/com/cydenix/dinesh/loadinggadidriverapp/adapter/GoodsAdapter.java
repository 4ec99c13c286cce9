/*
 * Shows a list of GoodBean names, one row each, and reports taps on a row's view area to the
 * listener given to the constructor, as the row position with the action string "view".
 */
package com.cydenix.dinesh.loadinggadidriverapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.listner.onItemtaplistner;
import com.cydenix.dinesh.loadinggadidriverapp.model.GoodBean;

import java.util.ArrayList;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.PromocionesViewHolder> {

    Context mContext;
        ArrayList<GoodBean> goodsList;
        onItemtaplistner myClickListener;
        String type;

        public GoodsAdapter(Context context, ArrayList<GoodBean> goodsList, onItemtaplistner clickListener,String type) {
        this.mContext = context;
        this.goodsList = goodsList;
        this.myClickListener = clickListener;
        this.type = type;

        }

    @Override
        public PromocionesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Inflated with the parent's context and not attached, since RecyclerView attaches rows
    // itself.
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_availablejobs, parent, false);
     return new PromocionesViewHolder(view);
}

    @Override
    public void onBindViewHolder(final PromocionesViewHolder holder, final int position) {


        holder.tv_campaignName.setText(goodsList.get(position).get_GoodName());


        // The position is the one captured at bind time; the listener decides what "view" leads
        // to.
        holder.tv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myClickListener.onitemClick(mContext,position,"view");


            }
        });


   }



    @Override
public int getItemCount() {

    // Row count is the current size of the list held in goodsList.
    return goodsList.size();
}


    public class PromocionesViewHolder extends RecyclerView.ViewHolder {

    TextView tv_campaignName;
    /**
     * A RelativeLayout that serves as the row's tap target.
     */
    RelativeLayout tv_view;

    public PromocionesViewHolder(View itemView) {
        super(itemView);

        tv_campaignName = itemView.findViewById(R.id.tv_campaignName);
        tv_view = itemView.findViewById(R.id.tv_view);


    }
}
}
