/*
 * Main menu screen: setupData reads the wave timings from resources, plays staggered entrance and
 * floating animations, and starts filling the shared wave. Every button tap plays a bubble sound
 * and then opens the tutorial, starts a game, or opens the info, settings or purchase flow.
 * Starting a game animates the menu out, empties the wave, and tells the activity once the empty
 * time has passed. The premium purchase binds the billing service on first use and waits for a
 * BILLING_CONNECTION message in onReceiveData before buying. Results from the settings screen and
 * from the purchase come back through onActivityResult.
 */
package net.milanex.drinkordare.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.base.BaseActivity;
import net.milanex.drinkordare.base.BaseFragment;
import net.milanex.drinkordare.data.rn.OptionsRN;
import net.milanex.drinkordare.data.rn.UserRN;
import net.milanex.drinkordare.data.services.AppBillingConnection;
import net.milanex.drinkordare.game.GameSoundHelper;
import net.milanex.drinkordare.game.WaveController;
import net.milanex.drinkordare.ui.activities.AppInfoActivity;
import net.milanex.drinkordare.ui.activities.MainActivity;
import net.milanex.drinkordare.ui.activities.PopupTutorialActivity;
import net.milanex.drinkordare.ui.activities.SettingsContainerActivity;
import net.milanex.drinkordare.util.Param;
import net.milanex.drinkordare.util.UtilView;
import net.milanex.drinkordare.util.billing.AppBillingHelper;

public class MenuFragment extends BaseFragment {

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    /**
     * Static and filled from integer resources in setupData, so every instance shares the values
     * from the latest setup; startGame uses TIME_TO_EMPTY both to empty the wave and to delay the
     * play message.
     */
    private static long TIME_TO_EMPTY;
    private static long TIME_TO_FILL;
    /**
     * Request code for the settings screen, matched again in onActivityResult to refresh the logo.
     */
    private static int REQUEST_SETTINGS = 1;

    private WaveController mWaveController;
    private GameSoundHelper mGameSound;
    private AppBillingConnection mAppBillingConnection;

    @BindView(R.id.ivTutorial) ImageView ivTutorial;
    @BindView(R.id.ivPlayButton) ImageView ivPlayButton;
    @BindView(R.id.ivSettingsButton) ImageView ivSettingsButton;
    @BindView(R.id.ivPremium) ImageView ivPremium;
    @BindView(R.id.ivInfoButton) ImageView ivInfoButton;
    @BindView(R.id.ivLogo) ImageView ivLogo;

    @Override
    public int setView() throws Exception {
        return R.layout.fragment_menu;
    }

    @Override
    public void setupData(View view) throws Exception {

        TIME_TO_EMPTY = getContext().getResources().getInteger(R.integer.game_empty_time);
        TIME_TO_FILL = getContext().getResources().getInteger(R.integer.game_fill_up_time);

        // Entrance delays rise from 500 to 1700 ms in 300 ms steps, and each floating effect below
        // starts 100 ms after its button's entrance.
        UtilView.animateView(getContext(), ivTutorial, 500);
        UtilView.animateView(getContext(), ivSettingsButton, 800);
        UtilView.animateView(getContext(), ivPremium, 1100);
        UtilView.animateView(getContext(), ivInfoButton, 1400);
        UtilView.animateView(getContext(), ivPlayButton, 1700);
        UtilView.animateView(getContext(), ivLogo, 1000, R.animator.anim_fadding_up);

        UtilView.applySmoothFloatingEffectAnimation(getContext(), ivTutorial, 600);
        UtilView.applySmoothFloatingEffectAnimation(getContext(), ivSettingsButton, 900);
        UtilView.applySmoothFloatingEffectAnimation(getContext(), ivPremium, 1200);
        UtilView.applySmoothFloatingEffectAnimation(getContext(), ivInfoButton, 1500);
        UtilView.applySmoothFloatingEffectAnimation(getContext(), ivPlayButton, 1800);

        // Only when a shared WaveController exists does the menu register for its callbacks, start
        // the fill over TIME_TO_FILL ms, and create the sound helper.
        mWaveController = WaveController.getInstance();
        if(mWaveController != null) {
            mWaveController.setComponentContact(this);
            mWaveController.fillUp(TIME_TO_FILL, 100);
            mGameSound = new GameSoundHelper(getContext());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            // The unbind is needed only if startAppInBilling bound the service during this view's
            // lifetime.
            if (mAppBillingConnection != null) getActivity().unbindService(mAppBillingConnection);
        } catch (Exception e) {
            Log.e("Error", "Error at onDestroyView in " + getClass().getName() + ". " + e.getMessage());
        }
    }

    private void startGame() throws Exception {

        // Exit animations are staggered from 0 to 150 ms, in roughly the reverse of the entrance
        // order.
        UtilView.animateView(getContext(), ivLogo, 0, R.animator.anim_disapearing);
        UtilView.animateView(getContext(), ivTutorial, 50, R.animator.anim_disapearing);
        UtilView.animateView(getContext(), ivSettingsButton, 50, R.animator.anim_disapearing);
        UtilView.animateView(getContext(), ivPremium, 100, R.animator.anim_disapearing);
        UtilView.animateView(getContext(), ivInfoButton, 100, R.animator.anim_disapearing);
        UtilView.animateView(getContext(), ivPlayButton, 150, R.animator.anim_disapearing);

        // The play message is posted after the same TIME_TO_EMPTY, so the activity acts only once
        // the wave has had time to drain.
        mWaveController.empty(TIME_TO_EMPTY);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ((BaseActivity) getActivity()).contactComponent(MenuFragment.class, Param.ComponentContact.MENU_PLAY_BUTTON_PRESSED, true);
                } catch (Exception error) {
                    Log.e("Error", "Error at postDelayed in " + getClass().getName()+ ". " + error.getMessage());
                }
            }
        }, TIME_TO_EMPTY);
    }

    private void startAppInBilling() throws  Exception {

        // Created and bound once; later taps reuse the connection instead of binding again.
        if (mAppBillingConnection == null) {
            mAppBillingConnection = new AppBillingConnection(this);
            getActivity().bindService(AppBillingHelper.getAppBillingIntent(), mAppBillingConnection, Context.BIND_AUTO_CREATE);
        }

        // Show progress while the billing service is not connected
        if (!mAppBillingConnection.isServiceConnected()) {
            UtilView.showProgress(getContext());

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UtilView.hideProgress();
                }
            }, 5000);

        } else {
            mAppBillingConnection.buyPremium(this);
        }
    }

    @OnClick ({R.id.ivTutorial, R.id.ivPlayButton, R.id.ivInfoButton, R.id.ivSettingsButton, R.id.ivPremium})
    public void onClick(View view) {

        try {

            // The sound plays before the switch, so every listed button gives the same feedback.
            GameSoundHelper.play(getContext(), R.raw.sound_bubble);
            switch (view.getId()) {

                case R.id.ivTutorial: startTutorialActivity(); break;
                case R.id.ivPlayButton: {

                    // The play button opens the tutorial instead of a game while
                    // OptionsRN.canShowTutorial returns true.
                    if (OptionsRN.canShowTutorial(getContext()))
                        startTutorialActivity();
                    else
                        startGame();
                    break;
                }
                case R.id.ivInfoButton: startAppInfoActivity(); break;
                case R.id.ivSettingsButton: startSettingsActivity(); break;
                case R.id.ivPremium: startAppInBilling(); break;
            }

        } catch (Exception error) {
            Log.e("Error", "Error at onClick in " + getClass().getName() + ". " + error.getMessage());
        }
    }

    /**
     * Callback to receive data from other components
     * @param fromClass Class which is sending the data
     * @param componentId Number identifying the message
     * @param isLastMessage Result flag sent by the component
     * @param params Extra parameters sent by the component
     */
    @Override
    protected void onReceiveData(Class fromClass, int componentId, boolean isLastMessage, Object... params) throws Exception {

        // Receive data from AppBillingConnection
        if (fromClass == AppBillingConnection.class) {

            // isLastMessage works as the flag for a successful connection; only then is the
            // progress hidden and the purchase started.
            if (componentId == Param.ComponentContact.BILLING_CONNECTION && isLastMessage) {
                UtilView.hideProgress();
                mAppBillingConnection.buyPremium(this);
            }

            // Receive data from MainActivity
        } else if (fromClass == MainActivity.class) {

            // Back on the visible menu closes the whole activity.
            if (componentId == Param.ComponentContact.BACK_PRESSED && isVisible()) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {

            // The logo is reloaded from its resource whatever the settings screen returned.
            if (requestCode == REQUEST_SETTINGS) {

                // Update logo
                ivLogo.setImageResource(R.drawable.logo);

            } else if (requestCode == 1001) {

                // The response code defaults to 0 when the extra is absent, which sends a non-OK
                // result to the success warning below.
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                // Only RESULT_OK marks the user as premium.
                if (resultCode == Activity.RESULT_OK) {
                    // purchase confirmed
                    UserRN.setPremium(getContext(), true);
                    Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
                } else {
                    // For other results, the toast text is chosen by the billing response code: 0
                    // shows the success warning and any other value the failure warning.
                    if (responseCode == 0) {
                        Toast.makeText(getContext(), getString(R.string.billing_warning_success), Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getContext(), getString(R.string.billing_warning_failed), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } catch (Exception error) {
            // Only the exception's class is logged, not its message.
            Log.e("Error", "Error at onActivityResult() in " + getClass().getName() + ". " + error.getClass());
        }
    }

    private void startAppInfoActivity() {
        Intent intent = new Intent(getContext(), AppInfoActivity.class);
        startActivity(intent);
    }

    private void startTutorialActivity() {
        Intent intent = new Intent(getContext(), PopupTutorialActivity.class);
        startActivity(intent);
    }

    private void startSettingsActivity() {
        Intent intent = new Intent(getContext(), SettingsContainerActivity.class);
        // Started for a result with REQUEST_SETTINGS so that onActivityResult can refresh the logo
        // afterwards.
        startActivityForResult(intent, REQUEST_SETTINGS);
    }
}
