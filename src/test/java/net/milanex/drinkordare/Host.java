package net.milanex.drinkordare;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;

import net.milanex.drinkordare.ui.activities.MainActivity;
import net.milanex.drinkordare.ui.activities.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Android plays on a device: runs the main looper and opens the activities
 * the app starts.
 */
public final class Host {

    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Clicks the view and lets the looper run, as ButterKnife's click debouncing needs before the
     * next click.
     */
    public static void click(View view) {
        view.performClick();
        run(50);
    }

    /**
     * Opens the activity that the given one started last, as Android would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The resumed activity of the type, such as the one Android made when the app recreated it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T resumed(Class<T> type) {
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (type.isInstance(activity)) {
                return (T) activity;
            }
        }
        return null;
    }

    /**
     * Launches the launcher activity and follows it to MainActivity, running until the menu shows.
     */
    public static MainActivity startApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        run(100);
        MainActivity main = follow(splash);
        run(3000);
        return main;
    }
}
