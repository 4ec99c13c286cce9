package com.cydenix.dinesh.loadinggadidriverapp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cydenix.dinesh.loadinggadidriverapp.model.AddBarModel;

import java.util.ArrayList;

/**
 * The ad pager of the larger banners: each image is shown whole.
 */
public class SlidingImage_AdapterLargeImage extends SlidingImage_Adapter {

    public SlidingImage_AdapterLargeImage(Context context, ArrayList<AddBarModel.Result> ads) {
        super(context, ads);
    }

    /**
     * Overrides the parent's centre-crop scale type for the larger banners.
     */
    @Override
    protected ImageView.ScaleType getScaleType() {
        // FIT_XY stretches the whole image to the page bounds, ignoring its aspect ratio.
        return ImageView.ScaleType.FIT_XY;
    }
}
