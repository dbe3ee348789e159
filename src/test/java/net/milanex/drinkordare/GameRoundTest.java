/*
 * Robolectric walk-throughs of a round on the main screen. The first tap on play opens the
 * tutorial popup, and a second tap leads through the pre-game questions into the game fragment.
 * The back arrow returns to the menu. Host.run advances the main looper by the given milliseconds,
 * so animations and delayed steps finish. The other two tests check that a double tap on the last
 * answer adds only one back-stack entry, and that recreating the activity right after it still
 * leaves a resumed MainActivity.
 */
package net.milanex.drinkordare;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.milanex.drinkordare.data.dao.WhoDAO;
import net.milanex.drinkordare.data.pojo.Who;
import net.milanex.drinkordare.ui.activities.MainActivity;
import net.milanex.drinkordare.ui.activities.PopupTutorialActivity;
import net.milanex.drinkordare.ui.fragments.GameFragment;
import net.milanex.drinkordare.ui.fragments.MenuFragment;
import net.milanex.drinkordare.ui.fragments.PreGameFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameRoundTest {

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.flFragmentContainer);
    }

    private static void click(MainActivity main, int id) {
        Host.click(main.findViewById(id));
    }

    @Test
    public void playsARoundFromTheMenuAndGoesBack() throws Exception {
        MainActivity main = Host.startApp();

        toTheSecondQuestion(main);
        click(main, R.id.ivNo);
        Host.run(1500);
        assertTrue(shown(main) instanceof GameFragment);

        // Another 3500 ms lets the first who text appear; it must be one of the English, US
        // entries that WhoDAO returns.
        Host.run(3500);
        assertTrue(isSeedWho(main, ((TextView) main.findViewById(R.id.tvWho)).getText()));
        // Tapping the container starts the next round; after the same waits the texts are fully
        // opaque again and show a seeded who.
        click(main, R.id.container);
        Host.run(1500 + 3500);
        assertEquals(1f, main.findViewById(R.id.llTexts).getAlpha(), 0f);
        assertTrue(isSeedWho(main, ((TextView) main.findViewById(R.id.tvWho)).getText()));

        click(main, R.id.ivBackArrow);
        Host.run(2000);
        assertTrue(shown(main) instanceof MenuFragment);

        // With the game popped, the menu is the last fragment, so Back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Goes from the menu through the tutorial and the first question.
     */
    private static void toTheSecondQuestion(MainActivity main) throws Exception {
        click(main, R.id.ivPlayButton);
        PopupTutorialActivity tutorial = Host.follow(main);
        Host.click(tutorial.findViewById(R.id.btOk));
        assertTrue(tutorial.isFinishing());

        // With the tutorial dismissed, the second tap on play shows the pre-game fragment instead.
        click(main, R.id.ivPlayButton);
        Host.run(2000);
        assertTrue(shown(main) instanceof PreGameFragment);
        Host.run(1500);
        assertEquals(main.getString(R.string.pre_game_has_strangers), ((TextView) main.findViewById(R.id.tvQuestion)).getText());
        click(main, R.id.ivNo);
        Host.run(1000);
        assertEquals(main.getString(R.string.pre_game_bar), ((TextView) main.findViewById(R.id.tvQuestion)).getText());
    }

    @Test
    public void aSecondTapOnTheLastAnswerStartsNoSecondGame() throws Exception {
        MainActivity main = Host.startApp();
        toTheSecondQuestion(main);
        int entries = main.getSupportFragmentManager().getBackStackEntryCount();

        // Two answers in a row to the last question: the back stack must grow by exactly one, so
        // only one game fragment is pushed.
        click(main, R.id.ivYes);
        click(main, R.id.ivNo);
        Host.run(1500);
        assertTrue(shown(main) instanceof GameFragment);
        assertEquals(entries + 1, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void leavingRightAfterTheLastAnswerDoesNotCrash() throws Exception {
        MainActivity main = Host.startApp();
        toTheSecondQuestion(main);

        click(main, R.id.ivYes);
        // Recreating right after the last answer, before its 1500 ms of delayed steps run, must
        // still leave a resumed MainActivity.
        main.recreate();
        Host.run(1500);
        assertTrue(Host.resumed(MainActivity.class) != null);
    }

    private static boolean isSeedWho(MainActivity main, CharSequence text) throws Exception {
        for (Who who : new WhoDAO(main).getAll("en", "us")) {
            if (who.getWho().contentEquals(text)) {
                return true;
            }
        }
        return false;
    }
}
