/*
 * Fills the screen with app information: the version name read from the package manager, a pager
 * of the studio's other games that PagerSwipe turns on its own, and two vertical person lists.
 * Each list is built from three parallel array resources. The PagerSwipe started in setupData is
 * stopped in onDestroy. The two buttons open a licenses dialog or the store page, and errors in
 * the click and menu handlers are logged rather than thrown.
 */
package net.milanex.drinkordare.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.psdev.licensesdialog.LicensesDialog;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.base.BaseActivity;
import net.milanex.drinkordare.ui.adapters.ArtgsGamesAdapter;
import net.milanex.drinkordare.ui.adapters.PersonListAdapter;
import net.milanex.drinkordare.ui.views.CustomViewPager;
import net.milanex.drinkordare.util.PagerSwipe;
import net.milanex.drinkordare.util.RateAssistent;

/**
 * The App's information. Shows the team list, collaborators list, app version,
 * the studio's other games list, a Play Store page button and licenses.
 **/
public class AppInfoActivity extends BaseActivity {

   //region Properties

   @BindView(R.id.rvArtGSTeam)
   RecyclerView rvArtGSTeam;
   @BindView(R.id.rvCollabs)
   RecyclerView rvCollabs;
   @BindView(R.id.toolbar)
   Toolbar toolbar;
   @BindView(R.id.vpArtgsGames)
   CustomViewPager vpArtgsGames;
   @BindView(R.id.tvVersion)
   TextView tvVersion;

   private PersonListAdapter mArtGSTeamAdapter;
   private PersonListAdapter mCollabAdapter;
   private PagerSwipe mPagerSwipe;
   //endregion

   //region Init

   @Override
   public int setView() throws Exception {
      return R.layout.activity_app_info;
   }

   @Override
   public void setupData() throws Exception {
      String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      // The version string resource carries a {version} placeholder that is replaced literally.
      // For example, a string such as "Version {version}" with versionName "1.2" gives "Version
      // 1.2".
      tvVersion.setText(getString(R.string.app_info_version).replace("{version}", version));

      ArtgsGamesAdapter artgsAdapter = new ArtgsGamesAdapter(this);
      vpArtgsGames.setOffscreenPageLimit(0);// Set default page loaded to 0
      vpArtgsGames.setAdapter(artgsAdapter);
      // PagerSwipe receives the adapter's page count as it is at this moment, so pages added to
      // the adapter later are not counted. The swiper keeps running until onDestroy stops it.
      mPagerSwipe = new PagerSwipe(vpArtgsGames, artgsAdapter.getCount(), 4000);
      mPagerSwipe.start();

      // The three arrays are read as parallel lists of names, descriptions and links, so entries
      // at the same index describe the same person and the arrays should keep matching lengths.
      mArtGSTeamAdapter = new PersonListAdapter(this, R.array.artgs_team_name, R.array.artgs_team_desc, R.array.artgs_team_linkedin);
      rvArtGSTeam.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      rvArtGSTeam.setAdapter(mArtGSTeamAdapter);
      // Forces a first bind after the adapter is attached.
      mArtGSTeamAdapter.notifyDataSetChanged();

      mCollabAdapter = new PersonListAdapter(this, R.array.collaborators_name, R.array.collaborators_desc, R.array.collaborators_linkedin);
      rvCollabs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      rvCollabs.setAdapter(mCollabAdapter);
      mCollabAdapter.notifyDataSetChanged();

   }

   @Override
   public void setupToolbar() throws Exception {
      setSupportActionBar(toolbar);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Stopping is wrapped so that a failure here is logged instead of escaping onDestroy.
      // super.onDestroy has already run by this point.
      try {
         mPagerSwipe.stop();
      } catch (Exception error) {
         Log.e("Error", "Error at onDestroy in " + getClass().getName() + ". " + error.getMessage());
      }
   }

   //endregion

   //region Methods

   /**
    * Loads licences text on a resource raw, building a {@link LicensesDialog} with the formatting
    * text and shows it to the user.
    **/
   public void showLicenses() {
      new LicensesDialog.Builder(this)
          .setTitle(getString(R.string.app_info_licenses))
          .setNotices(R.raw.licenses)
          .build()
          .show();
   }

   //endregion

   //region Contacts
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      try {
         switch (item.getItemId()) {
            case android.R.id.home:
               // When app bar back button is pressed, then it will finish this activiy
               finish();
               break;
         }
      } catch (Exception error) {
         Log.e("Error", "Error at onOptionsItemSelected in " + getClass().getName() + ". " + error.getMessage());
      }
      // The home case still falls through to the superclass, so the returned value is the
      // superclass's answer even after finish().
      return super.onOptionsItemSelected(item);
   }

   @OnClick({ R.id.btLicenses, R.id.btPlaystorePage })
   public void onClick(View view) {
      try {
         switch (view.getId()) {
            case R.id.btLicenses:
               showLicenses();
               break;
            case R.id.btPlaystorePage:
               RateAssistent.openPlaystorePage(this);
               break;
         }
      } catch (Exception error) {
         Log.e("Error", "Error at onOptionsItemSelected in " + getClass().getName() + ". " + error.getMessage());
      }
   }

   //endregion Contacts
}
