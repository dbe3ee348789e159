// Stand-in for the in-app billing helper, which can't be had here (no Play Store): setup reports
// billing unavailable and every inventory query answers unpaid, an inventory without purchases,
// each through its listener on the main looper.
package net.milanex.drinkordare.util.billing.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAsyncInProgress;

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
            }
        });
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        if (mAsyncInProgress) {
            throw new IabAsyncInProgressException("Another async operation is in progress.");
        }
        mAsyncInProgress = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAsyncInProgress = false;
                listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory());
            }
        });
    }
}
