/*
 * The launcher screen: it shows the splash layout while SplashRN works, then moves on to the main
 * screen.
 */
package net.milanex.drinkordare.ui.activities;

import android.content.Intent;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.base.BaseActivity;
import net.milanex.drinkordare.data.rn.SplashRN;

/**
 * The launcher: runs {@link SplashRN} and opens {@link MainActivity} when it reports back.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int setView() throws Exception {
        return R.layout.activity_splash;
    }

    @Override
    public void setupData() throws Exception {
        new SplashRN(this, this).start();
    }

    @Override
    protected void onReceiveData(Class fromClass, int contactId, boolean success, Object... results) throws Exception {
        // Navigation depends only on the class and on contact id 0; the success flag is not
        // checked. finish() removes the splash, so Back from MainActivity does not return to it.
        if (fromClass == SplashRN.class && contactId == 0) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
