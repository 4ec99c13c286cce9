/*
 * Callback for a tapped list item, passing its context, its position and a string value.
 */
package com.cydenix.dinesh.loadinggadidriverapp.listner;

import android.content.Context;

public interface onItemtaplistner {
    void onitemClick(Context context, int position, String value);
}
