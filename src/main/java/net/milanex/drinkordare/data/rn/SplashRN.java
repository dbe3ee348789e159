/*
 * Runs the splash-screen startup: it creates or upgrades the database, stores a default language,
 * and then connects to in-app billing to check for a premium purchase. The billing check is
 * asynchronous, so the component is told that startup finished from onQueryInventoryFinished. By
 * then premium has been recorded and ads have been set up for non-premium users. If one of the
 * synchronous steps throws, start reports completion right away instead.
 */
package net.milanex.drinkordare.data.rn;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

import net.milanex.drinkordare.base.BaseRN;
import net.milanex.drinkordare.base.interfaces.IComponentContact;
import net.milanex.drinkordare.data.dao.base.DBHelper;
import net.milanex.drinkordare.util.billing.util.IabHelper;
import net.milanex.drinkordare.util.billing.util.IabResult;
import net.milanex.drinkordare.util.billing.util.Inventory;

public class SplashRN extends BaseRN implements IabHelper.QueryInventoryFinishedListener {

    private IabHelper mHelper;

    public SplashRN(Context context, IComponentContact contact) {
        super(context, contact);
    }

    public void start() {
        try {

            DBHelper dbHelper = new DBHelper(mContext);
            dbHelper.createOrUpgradeDatabase();

            //Set default language if not setted
            UserRN.setDefaultLanguageIfNotSetted(mContext);

            connectAndCheckPremium();

        } catch (Exception error) {
            Log.e("error", "Error at start on SplashRN. " + error.getMessage());
            // Reports completion even on failure, so the splash screen still moves on instead of
            // waiting for a billing callback that was never started.
            mContact.contactComponent(SplashRN.class, 0, false);
        }
    }

    private void connectAndCheckPremium() throws Exception {

        mHelper = new IabHelper(mContext, "YOUR_BILLING_PUBLIC_KEY");

        // The inventory query is started only from inside this setup callback; the setup result
        // passed in is not read.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                try {
                    mHelper.queryInventoryAsync(SplashRN.this);

                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv) {

        try {
            // A premium purchase sets the flag to true, and its absence leaves any earlier stored
            // value as it was, so premium is never cleared here.
            if (inv.hasPurchase("premium")) {
                UserRN.setPremium(mContext, true);
            }

            // Reads the stored flag back instead of using inv, so a premium status saved on an
            // earlier run also skips ad setup.
            if (!UserRN.isPremium(mContext)) {
                MobileAds.initialize(mContext, "YOUR_ADMOB_APP_ID");
            }

        } catch (Exception error) {
            Log.e("Error", "Error at onQueryInventoryFinished in " + this.getClass().getName() + ". " + error.getMessage());
        } finally {
            // Placed in finally so the component is notified once, whether or not the inventory
            // handling threw.
            mContact.contactComponent(SplashRN.class, 0, false);
        }

    }
}
