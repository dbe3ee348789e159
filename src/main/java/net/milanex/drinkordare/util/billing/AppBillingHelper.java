package net.milanex.drinkordare.util.billing;

import android.content.Intent;

public class AppBillingHelper {

    /**
     * The intent that binds the Play Store's in-app billing service.
     */
    public static Intent getAppBillingIntent() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        return intent;
    }
}
