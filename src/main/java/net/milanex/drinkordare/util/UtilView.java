package net.milanex.drinkordare.util;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.TextView;

import net.milanex.drinkordare.R;

/**
 * View helpers: the animations the screens run, delayed texts, the app's font and the progress
 * dialog.
 */
public class UtilView {

    private static ProgressDialog mProgress;

    /**
     * Plays the default appearing animation on the view after the delay (ms).
     */
    public static void animateView(Context context, View view, long delay) {
        animateView(context, view, delay, R.animator.anim_appearing);
    }

    public static void animateView(Context context, View view, long delay, int animatorRes) {
        Animator animator = AnimatorInflater.loadAnimator(context, animatorRes);
        animator.setTarget(view);
        animator.setStartDelay(delay);
        animator.start();
    }

    /**
     * Moves the view up and down for ever, starting after the delay (ms).
     */
    public static void applyFloatingEffectAnimation(Context context, View view, long delay) {
        floatView(view, delay, -12 * context.getResources().getDisplayMetrics().density, 1000);
    }

    /**
     * A slower and smaller {@link #applyFloatingEffectAnimation}.
     */
    public static void applySmoothFloatingEffectAnimation(Context context, View view, long delay) {
        floatView(view, delay, -6 * context.getResources().getDisplayMetrics().density, 2000);
    }

    private static void floatView(View view, long delay, float height, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, height);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.start();
    }

    /**
     * Shows the view rising and fading in while the cup fills.
     */
    public static void applyFillingUpViewAnimation(Context context, View view) {
        view.setAlpha(0);
        view.setTranslationY(view.getHeight() / 2f);
        view.animate().alpha(1).translationY(0)
                .setDuration(context.getResources().getInteger(R.integer.game_fill_up_time)).start();
    }

    /**
     * Lets the view sink and fade out while the cup empties, in the given duration (ms).
     */
    public static void applyEmptyingViewAnimation(Context context, View view, long duration) {
        view.animate().alpha(0).translationY(view.getHeight() / 2f).setDuration(duration).start();
    }

    /**
     * Reveals the view in a circle growing from its centre.
     */
    public static void circularRevealAnimation(View view, long duration) {
        int x = view.getWidth() / 2;
        int y = view.getHeight() / 2;
        Animator animator = ViewAnimationUtils.createCircularReveal(view, x, y, 0, (float) Math.hypot(x, y));
        animator.setDuration(duration);
        animator.start();
    }

    public static void changeTextAfter(final TextView textView, long delay, final String text) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                textView.setText(text);
            }
        }, delay);
    }

    /**
     * Gives the text view the app's font.
     */
    public static void changeFont(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSansCondensed-Bold.ttf"));
    }

    public static void showProgress(Context context) {
        hideProgress();
        mProgress = ProgressDialog.show(context, null, null, true);
    }

    public static void hideProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        mProgress = null;
    }
}
