/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry reachable here serves.
 * It is a plain ImageView that shows the picture it is given, fitted to the view; the real
 * library adds pinch zoom, which is not rebuilt.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
