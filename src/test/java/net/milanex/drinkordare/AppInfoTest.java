/*
 * Robolectric tests of the app info screen, which each test reaches by tapping the info button on
 * the main screen. They check the version text, the team and collaborator lists, and the link a
 * collaborator row opens. They also cover logo loading and auto-paging in the games pager, the
 * licences dialog, and the store addresses the buttons open.
 */
package net.milanex.drinkordare;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.milanex.drinkordare.ui.activities.AppInfoActivity;
import net.milanex.drinkordare.ui.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

    private static AppInfoActivity openInfo() throws Exception {
        MainActivity main = Host.startApp();
        Host.click(main.findViewById(R.id.ivInfoButton));
        return Host.follow(main);
    }

    /**
     * Finds the pager child laid out at a position by its left edge, since page i sits at i times
     * the pager width; returns null when that page is not laid out.
     */
    private static View page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == position * pager.getWidth()) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void showsVersionGamesPeopleAndLicences() throws Exception {
        AppInfoActivity info = openInfo();

        assertEquals("Version 1.0", ((TextView) info.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.rvArtGSTeam)).getChildCount());
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.rvCollabs)).getChildCount());
        View collaborator = ((RecyclerView) info.findViewById(R.id.rvCollabs)).getChildAt(0);
        assertEquals("Collaborator", ((TextView) collaborator.findViewById(R.id.tvName)).getText().toString());
        Host.click(collaborator);
        assertEquals("https://www.linkedin.com/", shadowOf(info).getNextStartedActivity().getDataString());

        ImageView logo = page((ViewPager) info.findViewById(R.id.vpArtgsGames), 0).findViewById(R.id.ivLogo);
        // The test waits for the logo by alternating real 20 ms sleeps with 20 ms of main looper
        // time, for at most 100 tries, until a drawable is set.
        for (int i = 0; i < 100 && logo.getDrawable() == null; i++) {
            Thread.sleep(20);
            Host.run(20);
        }
        assertNotNull(logo.getDrawable());

        Host.click(info.findViewById(R.id.btLicenses));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Host.click(info.findViewById(R.id.btPlaystorePage));
        // Here no app handles the market address, so the store page opens on its web address.
        assertEquals("https://play.google.com/store/apps/details?id=net.milanex.drinkordare",
                shadowOf(info).getNextStartedActivity().getDataString());
    }

    @Test
    public void gamesPageOnByThemselvesAndDownloadOpensTheGamesStorePage() throws Exception {
        AppInfoActivity info = openInfo();
        ViewPager pager = info.findViewById(R.id.vpArtgsGames);

        assertEquals(0, pager.getCurrentItem());
        // Each 4000 ms of looper time turns the pager one page; after the second turn it is back
        // at 0, so it wraps after page 1.
        Host.run(4000);
        assertEquals(1, pager.getCurrentItem());
        Host.run(4000);
        assertEquals(0, pager.getCurrentItem());

        // The download button on page 1 opens that game's store page, again on the web address.
        Host.click(page(pager, 1).findViewById(R.id.btDownload));
        Intent store = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.artgs.turbocopters", store.getDataString());
    }
}
