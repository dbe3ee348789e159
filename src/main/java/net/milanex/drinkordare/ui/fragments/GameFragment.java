/*
 * Hosts the running game screen and ties a GameController to the fragment lifecycle. setupData
 * creates the controller with the fragment and its root view, onResume starts it, and both onStop
 * and onDestroyView stop it, so stop can run twice in one teardown. A tap on the back arrow and a
 * back press relayed by MainActivity both play the arrow's exit animation and ask the controller
 * to finish. When the controller answers with READY_TO_FINISH, the fragment forwards that message
 * to the activity under its own class.
 */
package net.milanex.drinkordare.ui.fragments;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.base.BaseActivity;
import net.milanex.drinkordare.base.BaseFragment;
import net.milanex.drinkordare.game.GameController;
import net.milanex.drinkordare.ui.activities.MainActivity;
import net.milanex.drinkordare.util.Param;
import net.milanex.drinkordare.util.UtilView;

public class GameFragment extends BaseFragment {

    public static GameFragment newInstance() {
        return new GameFragment();
    }

    /**
     * Assigned only in setupData; a lifecycle callback that runs before that fails on null, and
     * the failure is only logged.
     */
    private GameController mGameController;

    @BindView(R.id.ivBackArrow) ImageView ivBackArrow;

    @Override
    public int setView() throws Exception {
        return R.layout.fragment_game;
    }

    @Override
    public void setupData(View view) throws Exception {

        UtilView.animateView(getContext(), ivBackArrow, 0);

        // Passing this lets the controller send messages back, and they arrive in onReceiveData
        // with GameController as the sender.
        mGameController = new GameController(getContext(), this, view);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            mGameController.start();
        } catch (Exception error) {
            Log.e("Error", "Error at onResume in " + getClass().getName() + ". " + error.getMessage());
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // Also called from onDestroyView, so stop is reached on every exit path even if one of
            // the two callbacks fails.
            mGameController.stop();
        } catch (Exception error) {
            Log.e("Error", "Error at onStop in " + getClass().getName() + ". " + error.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            mGameController.stop();
        } catch (Exception error) {
            Log.e("Error", "Error at onDestroyView in " + getClass().getName() + ". " + error.getMessage());
        }
    }

    @OnClick ({R.id.ivBackArrow})
    public void onClick(View view) {

        try {

            switch (view.getId()) {

                case R.id.ivBackArrow:

                    UtilView.animateView(getContext(), ivBackArrow, 0, R.animator.anim_disapearing);
                    // The fragment does not close itself here; closing goes on in onReceiveData
                    // when READY_TO_FINISH is relayed to the activity.
                    mGameController.finishFragment();

                break;
            }

        } catch (Exception error) {
            Log.e("Error", "Error at onClick in " + getClass().getName() + ". " + error.getMessage());
        }
    }

    @Override
    protected void onReceiveData(Class fromClass, int componentId, boolean isLastMessage, Object... params) throws Exception {

        // Receive data from Activity
        if (fromClass == MainActivity.class && componentId == Param.ComponentContact.BACK_PRESSED && isVisible()) {
            // The isVisible check makes a back press act only on the fragment the user can see;
            // the response matches a tap on the back arrow.
            UtilView.animateView(getContext(), ivBackArrow, 0, R.animator.anim_disapearing);
            mGameController.finishFragment();
        }

        // Receive data from GameController
        if (fromClass == GameController.class) {

            // The message is re-sent with GameFragment as the sender, so the activity sees it as
            // coming from this screen.
            if (componentId == Param.ComponentContact.READY_TO_FINISH) {
                ((BaseActivity)getActivity()).contactComponent(GameFragment.class, Param.ComponentContact.READY_TO_FINISH, true);
            }
        }
    }

}
