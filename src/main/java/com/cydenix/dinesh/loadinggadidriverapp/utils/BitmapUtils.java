package com.cydenix.dinesh.loadinggadidriverapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    /**
     * Returns null when the file is missing or is not an image.
     */
    public static Bitmap loadBitmapFromFile(String path) {
        // Decodes at full size with no sampling, so a large photo costs its full pixel memory.
        return BitmapFactory.decodeFile(path);
    }
}
