/*
 * Hosts the full game screen. The screen is full-screen and kept on, and it shows a banner ad only
 * for non-premium users. On the container's first layout it runs a circular reveal, creates the
 * shared WaveController bound to this screen's WaveView, and shows the menu fragment once the
 * reveal time has passed. After that, onReceiveData swaps the fragment in the single container
 * from menu to pre-game, then to game, then back to menu, following the contact IDs those
 * fragments send. Back presses are passed to the fragments instead of closing the activity.
 */
package net.milanex.drinkordare.ui.activities;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.john.waveview.WaveView;

import java.util.List;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.base.BaseActivity;
import net.milanex.drinkordare.base.BaseFragment;
import net.milanex.drinkordare.data.rn.UserRN;
import net.milanex.drinkordare.game.WaveController;
import net.milanex.drinkordare.ui.fragments.GameFragment;
import net.milanex.drinkordare.ui.fragments.MenuFragment;
import net.milanex.drinkordare.ui.fragments.PreGameFragment;
import net.milanex.drinkordare.util.Param;
import net.milanex.drinkordare.util.RateAssistent;
import net.milanex.drinkordare.util.UtilView;

/**
 * Main activity, it contains the whole interface when
 * the user interact with the app. It also controls the changes of the fragments of the app
 * between {@link MenuFragment}, {@link PreGameFragment} and {@link GameFragment}.
 **/
public class MainActivity extends BaseActivity implements View.OnLayoutChangeListener {

   //region Properties
   @BindView(R.id.rlContainer)
   RelativeLayout rlContainer;
   @BindView(R.id.waveView)
   WaveView waveView;
   @BindView(R.id.adView)
   AdView adView;
   private AdRequest mAdRequest;
   //endregion Properties

   //region Init
   @Override
   public int setView() throws Exception {
      setFullScreen();
      return R.layout.activity_main;
   }

   @Override
   public void setupData() throws Exception {
      keepScreenOn();
      // The reveal needs the container to have a measured size, so this work waits for the first
      // layout pass instead of running here.
      rlContainer.addOnLayoutChangeListener(this);
      loadAd();
   }

   private void loadAd() {
      // Premium users never get a request, and for them the ad view is not made visible by this
      // code.
      if (!UserRN.isPremium(this)) {
         mAdRequest = new AdRequest.Builder()
             .addTestDevice(getString(R.string.ad_test_device_id))
             .build();
         adView.setVisibility(View.VISIBLE);
         adView.loadAd(mAdRequest);
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      // The rate-prompt status is checked on every resume, not just on creation.
      RateAssistent.checkStatus(this);
   }
   //endregion

   //region Contacts

   @Override
   public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      try {
         // The listener removes itself first, so the reveal, the WaveController creation and the
         // menu swap happen only once, even if the container lays out again.
         v.removeOnLayoutChangeListener(this);
         long animTime = getResources().getInteger(R.integer.menu_circular_reveal);
         UtilView.circularRevealAnimation(rlContainer, animTime);
         // This replaces the static instance that WaveController.getInstance returns. It happens
         // before the menu fragment is added, so fragments that look up the controller find this
         // view's instance.
         WaveController.createWaveControllerInstance(this, waveView);
         // Call replaceFragment after the value of the animation duration, is just a time to make things smooth
         new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               try {
                  replaceFragment(R.id.flFragmentContainer, MenuFragment.newInstance(), getString(R.string.frag_id_menu), getString(R.string.frag_bs_id_menu));
               } catch (Exception error) {
                  Log.e("Error", "Error at " + getClass().getName() + ". Error=" + error.getMessage());
               }
            }
         }, animTime);

      } catch (Exception error) {
         Log.e("Error", "Error at " + getClass().getName() + ". Error=" + error.getMessage());
      }
   }

   /**
    * Handles communication between different fragments of this activity.
    **/
   @Override
   protected void onReceiveData(Class fromClass, int contactId, boolean success, Object... results) throws Exception {
      // The three checks are independent. A contact ID only changes the fragment when it comes
      // from the matching fragment class, so the same ID from another sender is ignored.
      if (fromClass == MenuFragment.class) {
         if (contactId == Param.ComponentContact.MENU_PLAY_BUTTON_PRESSED) {
            replaceFragment(R.id.flFragmentContainer, PreGameFragment.newInstance(), getString(R.string.frag_id_pre_game), getString(R.string.frag_bs_id_pre_game));
         }
      }
      if (fromClass == PreGameFragment.class) {
         if (contactId == Param.ComponentContact.PRE_GAME_DONE) {
            replaceFragment(R.id.flFragmentContainer, GameFragment.newInstance(), getString(R.string.frag_id_game), getString(R.string.frag_bs_id_game));
         }
      }
      if (fromClass == GameFragment.class) {
         if (contactId == Param.ComponentContact.READY_TO_FINISH) {
            replaceFragment(R.id.flFragmentContainer, MenuFragment.newInstance(), getString(R.string.frag_id_menu), getString(R.string.frag_bs_id_menu));
         }
      }
   }

   /**
    * Forwards the back press (contact ID 1) to every active fragment, so the proper fragment
    * can handle it.
    */
   @Override
   public void onBackPressed() {
      try {
         List<Fragment> fragments = getSupportFragmentManager().getFragments();
         // Every fragment is cast to BaseFragment. A fragment of any other type throws, the error
         // is logged, and the remaining fragments are skipped. super.onBackPressed is never
         // called, so closing or navigating is left entirely to the fragments.
         for (Fragment fragment : fragments) {
            ((BaseFragment) fragment).contactComponent(MainActivity.class, Param.ComponentContact.BACK_PRESSED, true);
         }
      } catch (Exception error) {
         Log.e("Error", "Error at onBackPressed on " + getClass().getName() + ". Error=" + error.getMessage());
      }
   }
   //endregion Contacts
}
