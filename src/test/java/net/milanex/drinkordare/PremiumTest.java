/*
 * Drives the premium purchase flow through MainActivity's menu and SplashRN, checking what each
 * billing answer leaves in UserRN's premium flag and on screen. The flag stored in one step is
 * read by later steps, including a second app start within the same test.
 */
package net.milanex.drinkordare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.milanex.drinkordare.data.rn.SplashRN;
import net.milanex.drinkordare.data.rn.UserRN;
import net.milanex.drinkordare.ui.activities.MainActivity;
import net.milanex.drinkordare.ui.fragments.MenuFragment;
import net.milanex.drinkordare.util.billing.util.IabResult;
import net.milanex.drinkordare.util.billing.util.Inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * The fragment now in the main container; the cast holds because the menu is the fragment
     * shown right after Host.startApp.
     */
    private static MenuFragment menu(MainActivity main) {
        return (MenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.flFragmentContainer);
    }

    @Test
    public void premiumButtonGetsTheBillingServicesUnpaidAnswer() throws Exception {
        MainActivity main = Host.startApp();
        // performClick is used rather than Host.click so the looper has not run yet and the
        // progress dialog is still up when checked.
        main.findViewById(R.id.ivPremium).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent bound = shadowOf(main).getNextStartedService();
        assertEquals("com.android.vending.billing.InAppBillingService.BIND", bound.getAction());
        assertEquals("com.android.vending", bound.getPackage());

        // Running the looper delivers the billing answer, which must close the dialog, show the
        // error toast and leave the user unpaid.
        Host.run(50);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main.getString(R.string.billing_error_chicking_boughts), ShadowToast.getTextOfLatestToast());
        assertFalse(UserRN.isPremium(main));
    }

    @Test
    public void aConfirmedPurchaseRemovesTheAdFromTheNextStart() throws Exception {
        MainActivity main = Host.startApp();
        // A cancelled result for request code 1001 must not grant premium; only RESULT_OK with
        // that code does.
        menu(main).onActivityResult(1001, Activity.RESULT_CANCELED, new Intent());
        assertFalse(UserRN.isPremium(main));
        menu(main).onActivityResult(1001, Activity.RESULT_OK, new Intent());
        assertTrue(UserRN.isPremium(main));

        // The second start reads the flag stored above, so the banner is hidden from the start.
        assertEquals(View.GONE, Host.startApp().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void splashStoresAPremiumPurchaseFoundInTheInventory() {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> reports = new ArrayList<>();
        // The listener keeps only each report's id, so both OK queries below can be checked to
        // report id 0.
        SplashRN splash = new SplashRN(context, (fromClass, id, flag, params) -> reports.add(id));
        // An empty inventory leaves the flag unset; it turns on only once the inventory holds the
        // "premium" purchase.
        splash.onQueryInventoryFinished(new IabResult(0, "OK"), new Inventory());
        assertFalse(UserRN.isPremium(context));

        Inventory inventory = new Inventory();
        inventory.addPurchase("premium");
        splash.onQueryInventoryFinished(new IabResult(0, "OK"), inventory);
        assertTrue(UserRN.isPremium(context));
        assertEquals(Arrays.asList(0, 0), reports);
    }
}
