package net.milanex.drinkordare.util;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class AnalyticsApplication extends Application {

    /**
     * Only read and checked inside the synchronized getter, so access goes through this instance's
     * lock.
     */
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Returns the default Tracker. GoogleAnalytics is initialised on first access,
     * but no Tracker is ever created, so this returns null.
     *
     * @return The default Tracker, or null if none is set.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            // Runs only while mTracker is null; the Application itself serves as the Context.
            GoogleAnalytics.getInstance(this);
        }
        return mTracker;
    }
}
