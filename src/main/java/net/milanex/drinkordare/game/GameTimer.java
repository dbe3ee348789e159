/*
 * Counts down a fixed time, shows the remaining whole seconds in an optional TextView, and reports
 * every tick and the finish to a contact. Every report passes the same two-slot array: index 0
 * holds the latest remaining milliseconds and index 1 the id given at construction, which lets the
 * receiver tell timers apart.
 */
package net.milanex.drinkordare.game;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import net.milanex.drinkordare.base.interfaces.IComponentContact;
import net.milanex.drinkordare.util.Param;

public class GameTimer extends CountDownTimer{

    private IComponentContact mContact;
    /**
     * One array is reused for all reports, so a receiver that keeps it sees later ticks overwrite
     * index 0.
     */
    private Object[] mContactObject;
    private TextView mTextView;
    private long mTimeToFinish;
    private boolean mFinished;

    //Optionals
    private int mID;
    private String mTextToShow;

    /* METHODS */
    public GameTimer(IComponentContact componentContact, long time, long ticks, TextView textView, int id) {
        super(time, ticks);
        mContact = componentContact;
        mTextView = textView;
        mID = id;

        mContactObject = new Object[2];
        mContactObject[1] = mID;
    }

    /**
     * text is a template: {time} in it is replaced with the seconds left on each tick, and without
     * that placeholder the view shows the bare number.
     */
    public GameTimer(IComponentContact componentContact, long time, long ticks, TextView textView, String text, int id) {
        super(time, ticks);
        mContact = componentContact;
        mTextView = textView;
        mTextToShow = text;
        mID = id;

        mContactObject = new Object[2];
        mContactObject[1] = mID;
    }

    /**
     * Returns 0 once finished or before any tick has stored a positive value; otherwise it returns
     * the remaining milliseconds from the last tick.
     */
    public long getCurrentTime() throws Exception{
        return mFinished || mTimeToFinish <= 0 ? 0 : mTimeToFinish;
    }

    @Override
    public void onTick(long timeToFinish) {
        try {
            mTimeToFinish = timeToFinish;
            if(mTextView != null){
                // Integer division truncates, so 4999 ms remaining shows 4 and 999 ms shows 0.
                String txt = String.valueOf(mTimeToFinish / 1000);
                if(mTextToShow != null && mTextToShow.contains("{time}"))
                    mTextView.setText(mTextToShow.replace("{time}", txt));
                else
                    mTextView.setText(txt);
            }

            mContactObject[0] = timeToFinish;
            mContact.contactComponent(GameTimer.class, Param.ComponentContact.GAMETIMER_TICK, false, mContactObject);
        }catch (Exception e){
            Log.e("Error", "Error at onTick() in " +getClass().getName() + ". " + e.getClass());
        }
    }

    @Override
    public void onFinish() {
        try {
            mFinished = true;
            // The array is sent unchanged, so index 0 still holds the last tick's value rather
            // than 0.
            mContact.contactComponent(GameTimer.class, Param.ComponentContact.GAMETIMER_FINISHED, true, mContactObject);
        }catch (Exception e){
            Log.e("Error", "Error at onFinish() in " +getClass().getName() + ". " + e.getClass());
        }
    }
}
