package net.milanex.drinkordare.util;

import android.os.Handler;
import android.support.v4.view.ViewPager;

/**
 * Turns the pager to its next page every interval (ms), back to the first after the last.
 */
public class PagerSwipe implements Runnable {

    private ViewPager mPager;
    private int mCount;
    private long mInterval;
    private Handler mHandler = new Handler();

    public PagerSwipe(ViewPager pager, int count, long interval) {
        mPager = pager;
        mCount = count;
        mInterval = interval;
    }

    public void start() {
        stop();
        mHandler.postDelayed(this, mInterval);
    }

    public void stop() {
        mHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mCount, true);
        mHandler.postDelayed(this, mInterval);
    }
}
