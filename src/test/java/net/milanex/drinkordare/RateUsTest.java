/*
 * Checks when RateAssistent opens PopupRateUsActivity and how each popup answer changes later
 * checks. One helper counts checkStatus calls until a popup intent appears, and another opens the
 * popup and clicks one button. The answer given in the popup must carry over to checks made on a
 * different activity.
 */
package net.milanex.drinkordare;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import net.milanex.drinkordare.ui.activities.MainActivity;
import net.milanex.drinkordare.ui.activities.PopupRateUsActivity;
import net.milanex.drinkordare.util.RateAssistent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateUsTest {

    /**
     * Takes the next started intent off the shadow's queue, so each call consumes it; this is true
     * only if that intent targets the popup.
     */
    private static boolean opensPopup(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null && intent.getComponent().getClassName().equals(PopupRateUsActivity.class.getName());
    }

    @Test
    public void popupComesOnTheFifthResumeOfMainActivity() {
        // setup() gives the first resume and the loop the second to fourth, after which nothing
        // may have been started.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (int resume = 2; resume <= 4; resume++) {
            main.pause().resume();
        }
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        main.pause().resume();
        assertTrue(opensPopup(main.get()));
    }

    /** How many checks it takes until the popup opens, 0 when it doesn't within 20. */
    private static int checksUntilPopup(Activity activity) {
        for (int check = 1; check <= 20; check++) {
            RateAssistent.checkStatus(activity);
            if (opensPopup(activity)) {
                return check;
            }
        }
        return 0;
    }

    private static PopupRateUsActivity answer(int button) {
        PopupRateUsActivity popup = Robolectric.buildActivity(PopupRateUsActivity.class).setup().get();
        // Host.click lets the looper run 50 ms after the click, and the popup must finish itself
        // for each answer.
        Host.click(popup.findViewById(button));
        assertTrue(popup.isFinishing());
        return popup;
    }

    @Test
    public void remindLaterAsksAgainAndNoNeverDoes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(5, checksUntilPopup(activity));
        answer(R.id.btRemindLater);
        // After Remind later, the count starts over and again needs five checks; after No, none of
        // 20 checks opens the popup.
        assertEquals(5, checksUntilPopup(activity));
        answer(R.id.btNo);
        assertEquals(0, checksUntilPopup(activity));
    }

    @Test
    public void rateNowOpensTheStoreAppAndNeverAsksAgain() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registers a store activity for ACTION_VIEW intents with the market scheme, so the
        // popup's rate intent has an activity to resolve to.
        ComponentName store = new ComponentName("com.android.vending", "Store");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, filter);

        PopupRateUsActivity popup = answer(R.id.btRateNow);
        // The data is the store page for the app's own package, and rating also ends all later
        // popups.
        assertEquals("market://details?id=net.milanex.drinkordare",
                shadowOf(popup).getNextStartedActivity().getDataString());
        assertEquals(0, checksUntilPopup(activity));
    }
}
