package com.calrolix.qrandbarcodescanner;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Reads the size of the display from the context's resources.
 */
public class DeviceDimensionsHelper {

    /**
     * Returns the display width in pixels for the current orientation.
     */
    public static int getDisplayWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }
}
