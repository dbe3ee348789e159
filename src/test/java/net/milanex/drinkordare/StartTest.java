/*
 * Checks that a launch through SplashActivity ends in MainActivity showing MenuFragment under its
 * menu tag, with the play button and ad banner visible on a fresh install.
 */
package net.milanex.drinkordare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.milanex.drinkordare.ui.activities.MainActivity;
import net.milanex.drinkordare.ui.fragments.MenuFragment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainActivityWithTheMenu() throws Exception {
        MainActivity main = Host.startApp();

        assertTrue(main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.frag_id_menu)) instanceof MenuFragment);
        assertTrue(main.findViewById(R.id.ivPlayButton).isShown());
        assertTrue(main.findViewById(R.id.adView).isShown());
    }
}
