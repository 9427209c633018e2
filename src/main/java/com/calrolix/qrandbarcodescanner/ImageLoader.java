package com.calrolix.qrandbarcodescanner;

import android.content.Context;

/**
 * Holds the context it is built with; ListViewHistoryAdapter keeps one per adapter.
 */
public class ImageLoader {

    Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }
}
