/*
 * Asks two yes/no questions before a game, first about strangers and then about being in a bar,
 * and stores the answers in a PreGameOptions. mQuestionSequency tracks which question is showing,
 * and mCanTouch ignores taps while views are changing. After the second answer, the options are
 * handed to GameRN, the shared wave is emptied, and after 1000 ms the activity receives
 * PRE_GAME_DONE.
 */
package net.milanex.drinkordare.ui.fragments;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.base.BaseActivity;
import net.milanex.drinkordare.base.BaseFragment;
import net.milanex.drinkordare.data.pojo.PreGameOptions;
import net.milanex.drinkordare.data.rn.GameRN;
import net.milanex.drinkordare.game.GameSoundHelper;
import net.milanex.drinkordare.game.WaveController;
import net.milanex.drinkordare.util.Param;
import net.milanex.drinkordare.util.UtilView;

public class PreGameFragment extends BaseFragment {

    public static PreGameFragment newInstance() {
        return new PreGameFragment();
    }

    /**
     * Values taken by mQuestionSequency; the order of the cases in onClick follows them.
     */
    private final int QUESTION_HAS_STRANGERS = 0;
    private final int QUESTION_ARE_IN_A_BAR = 1;

    private PreGameOptions mPreGameOptions;
    private int mQuestionSequency;
    /**
     * Set to false for each transition so a quick second tap cannot answer the next question or
     * record an answer twice.
     */
    private boolean mCanTouch;

    @BindView(R.id.tvQuestion) TextView tvQuestion;
    @BindView(R.id.ivYes) ImageView ivYes;
    @BindView(R.id.ivNo) ImageView ivNo;

    @Override
    public int setView() throws Exception {
        return R.layout.fragment_pre_game;
    }

    @Override
    public void setupData(View view) throws Exception {

        mQuestionSequency = 0;
        mCanTouch = true;

        mPreGameOptions = new PreGameOptions();

        WaveController.getInstance().fillUp();

        UtilView.applySmoothFloatingEffectAnimation(getContext(), tvQuestion, 0);
        UtilView.applySmoothFloatingEffectAnimation(getContext(), ivNo, 200);
        UtilView.applySmoothFloatingEffectAnimation(getContext(), ivYes, 400);

        // The first question appears after 1200 ms, while the floating effects start from 0 to 400
        // ms.
        showQuestion(getString(R.string.pre_game_has_strangers), 1200);
    }

    private void showQuestion(String question, long initialTime) {
        // The text changes 50 ms before the question animates in, so it is swapped while hidden;
        // with initialTime 400, the text changes at 350, the question shows at 400, No at 500 and
        // Yes at 600.
        UtilView.changeTextAfter(tvQuestion, initialTime - 50, question);
        UtilView.animateView(getContext(), tvQuestion, initialTime);
        UtilView.animateView(getContext(), ivNo,100 + initialTime);
        UtilView.animateView(getContext(), ivYes,200 + initialTime);
    }

    private void hideViews() {
        UtilView.animateView(getContext(), tvQuestion, 0, R.animator.anim_disapearing);
        UtilView.animateView(getContext(), ivNo,100, R.animator.anim_disapearing);
        UtilView.animateView(getContext(), ivYes,200, R.animator.anim_disapearing);
    }

    @OnClick ({R.id.ivNo, R.id.ivYes})
    public void onClick(View view) {
        try {

            if (mCanTouch) {

                GameSoundHelper.play(getContext(), R.raw.sound_bubble);

                switch (mQuestionSequency) {

                    case QUESTION_HAS_STRANGERS:

                        // Any tap that is not on ivYes counts as "no".
                        mPreGameOptions.setHasStrangers(view.getId() == R.id.ivYes);
                        mQuestionSequency = QUESTION_ARE_IN_A_BAR;
                        mCanTouch = false;

                        hideViews();
                        showQuestion(getString(R.string.pre_game_bar), 400);
                        // Taps come back on after 400 ms, when the new question starts to appear.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCanTouch = true;
                            }
                        }, 400);

                    break;

                    case QUESTION_ARE_IN_A_BAR:

                        mPreGameOptions.setAreInBar(view.getId() == R.id.ivYes);
                        // Never reset, so no further answers are taken once both questions are
                        // answered.
                        mCanTouch = false;
                        GameRN gameRN = new GameRN(getContext(), this);
                        gameRN.setPreGameOptions(mPreGameOptions);
                        hideViews();

                        WaveController.getInstance().empty();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The activity may be gone after the 1000 ms delay, so the message
                                // is skipped in that case.
                                if (getActivity() != null)
                                    ((BaseActivity)getActivity()).contactComponent(PreGameFragment.class, Param.ComponentContact.PRE_GAME_DONE, true);
                            }
                        }, 1000);

                    break;
                }

            }

        } catch (Exception error) {
            Log.e("Error", "Error at onClick in " + getClass().getName() + ". " + error.getMessage());
        }
    }
}
