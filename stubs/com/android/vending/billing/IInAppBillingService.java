// Stand-in for the Play Store's in-app billing service interface, which can't be had here.
// Whatever binder it is given, the service it answers with is unpaid: it refuses every purchase
// with BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE (3).
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public interface IInAppBillingService extends IInterface {

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload);

    abstract class Stub extends Binder implements IInAppBillingService {

        public static IInAppBillingService asInterface(IBinder obj) {
            return new Stub() {
                @Override
                public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("RESPONSE_CODE", 3);
                    return bundle;
                }
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
