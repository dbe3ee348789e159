/*
 * Binds the app to the Play in-app billing service and starts the purchase flow for the "premium"
 * item. When the framework calls onServiceConnected, the binder is wrapped as the billing
 * interface and the contact is told the connection is up. onServiceDisconnected clears it and
 * reports false. A purchase goes through buyPremium, which first asks for a buy intent and then
 * either launches it or shows an error toast, so buying works only after a connection has been
 * reported.
 */
package net.milanex.drinkordare.data.services;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.base.interfaces.IComponentContact;
import net.milanex.drinkordare.util.Param;

public class AppBillingConnection implements ServiceConnection {

    /**
     * Null until the service binds and again after it disconnects; isServiceConnected reads
     * exactly this field.
     */
    private IInAppBillingService mService;
    private Bundle mBuyIntent;
    private PendingIntent mPendindIntent;
    private IComponentContact mContact;

    /* METHODS */
    public AppBillingConnection(IComponentContact componentContact) {
        mContact = componentContact;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        mService = IInAppBillingService.Stub.asInterface(service);
        if(mContact!=null)
            mContact.contactComponent(getClass(), Param.ComponentContact.BILLING_CONNECTION, true);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mService = null;
        if(mContact!=null)
            mContact.contactComponent(getClass(), Param.ComponentContact.BILLING_CONNECTION, false);
    }

    public boolean isServiceConnected(){
        return mService != null;
    }

    /**
     * Launches the purchase screen from an activity, whose onActivityResult receives the result
     * with request code 1001. A RESPONSE_CODE of 0 is the billing API's success code; any other
     * value shows the error toast instead.
     */
    public void buyPremium(Activity activity) throws Exception{
        getBuyIntent(activity);

        if (mBuyIntent.getInt("RESPONSE_CODE") == 0) {
            activity.startIntentSenderForResult(mPendindIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
        }
        else
            Toast.makeText(activity, activity.getString(R.string.billing_error_chicking_boughts),Toast.LENGTH_SHORT).show();
    }

    /**
     * Same flow as the activity overload, but the intent sender is started through the fragment,
     * so the fragment receives the 1001 result.
     */
    public void buyPremium(Fragment fragment) throws Exception{
        getBuyIntent(fragment.getContext());

        if (mBuyIntent.getInt("RESPONSE_CODE") == 0)
            fragment.startIntentSenderForResult(mPendindIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0, null);
        else
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.billing_error_chicking_boughts),Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks for billing API version 3 and the in-app SKU "premium". It keeps both the reply bundle
     * and its BUY_INTENT pending intent in fields for the caller to read. With no service bound it
     * only shows a toast and leaves both fields as they were.
     */
    private void getBuyIntent(Context context) throws Exception{
        if(mService == null){
            Toast.makeText(context, context.getString(R.string.billing_no_playstore), Toast.LENGTH_LONG).show();
        }else {
            mBuyIntent = mService.getBuyIntent(3, context.getPackageName(), "premium", "inapp", "YOUR_DEVELOPER_PAYLOAD");
            mPendindIntent = mBuyIntent.getParcelable("BUY_INTENT");
        }
    }
}
