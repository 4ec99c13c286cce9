/*
 * Supplies a ViewPager with one ImageView per ad, created as each page is needed and loaded
 * asynchronously by Glide. Subclasses change only how the image is scaled, through getScaleType.
 */
package com.cydenix.dinesh.loadinggadidriverapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cydenix.dinesh.loadinggadidriverapp.model.AddBarModel;

import java.util.ArrayList;

/**
 * One page per ad of DataManager's AddBarModel, each showing the ad's image.
 */
public class SlidingImage_Adapter extends PagerAdapter {
    private Context mContext;
    /**
     * Held by reference, so changes to the list need notifyDataSetChanged before the pager sees
     * them.
     */
    private ArrayList<AddBarModel.Result> mAds;

    public SlidingImage_Adapter(Context context, ArrayList<AddBarModel.Result> ads) {
        this.mContext = context;
        this.mAds = ads;
    }

    /**
     * How the image fills its page; the large variant shows it whole.
     */
    protected ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public int getCount() {
        return mAds.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(getScaleType());
        // The ad's image name is appended to a fixed base address.
        Glide.with(mContext).load("https://cargo.example/assets/images/" + mAds.get(position).getImage()).into(imageView);
        container.addView(imageView);
        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem can remove it directly.
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
