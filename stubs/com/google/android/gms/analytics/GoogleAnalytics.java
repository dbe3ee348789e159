// Stand-in for Google Analytics' GoogleAnalytics, which can't be had here: one instance, tracking nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics mInstance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new GoogleAnalytics();
        }
        return mInstance;
    }
}
