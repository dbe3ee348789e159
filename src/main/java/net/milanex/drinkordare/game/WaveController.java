package net.milanex.drinkordare.game;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.john.waveview.WaveView;

import java.io.Serializable;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.base.interfaces.IComponentContact;
import net.milanex.drinkordare.util.Param;

/**
 * Controls the {@link WaveView} main animation at the game. Uses a {@link GameTimer} to increment or decrement
 * the value.
 * Emits the sound {@link GameSoundHelper} to make the effect on the screen.
 **/
public class WaveController implements Serializable, IComponentContact {

   //region Properties

   private static WaveController mWaveController;

   /**
    * Tick interval in milliseconds given to every GameTimer started here, so the wave is redrawn
    * at most every 10 ms.
    */
   private final long TIME_TICK = 10;
   /**
    * Tag given to each GameTimer and checked against results[1] on a tick, so ticks carrying any
    * other id are ignored.
    */
   private int ID_GAME_TIMER = 1;
   /**
    * Progress percent value at the {@link WaveView}
    **/
   private int mProgress;
   /**
    * Tells if the {@link WaveView} is full (mProgress > 90 when the timer finishes) and is being emptied,
    * or not full and is being filled up
    **/
   private boolean mIsFull;

   /**
    * Controller time needed to fill up a cup
    **/
   private long mTimeToFill;
   /**
    * Controller time needed to empty a cup
    **/
   private long mTimeToEmpty;

   private Context mContext;
   private WaveView mWaveView;
   private IComponentContact mContact;
   private GameTimer mGameTimer;
   /**
    * Time the running {@link GameTimer} was started with, the span a fill or empty takes
    **/
   private long mTimerTime;
   private GameSoundHelper mGameSound;
   //endregion

   //region Init
   public WaveController(Context context, WaveView waveView) {
      mContext = context;
      mWaveView = waveView;
      mIsFull = false;
      mProgress = 0;
      mWaveView.setProgress(mProgress);
      mTimeToFill = context.getResources().getInteger(R.integer.game_fill_up_time);
      mTimeToEmpty = context.getResources().getInteger(R.integer.game_empty_time);
      mGameSound = new GameSoundHelper(context);
      mGameSound.start();
   }

   public WaveController(Context context, WaveView waveView, long timeToEmpty, long timeToFill) {
      mContext = context;
      mWaveView = waveView;
      mIsFull = false;
      mProgress = 0;
      mWaveView.setProgress(mProgress);
      mTimeToFill = timeToFill;
      mTimeToEmpty = timeToEmpty;
      mGameSound = new GameSoundHelper(context);
      mGameSound.start();
   }

   /**
    * Each call replaces the shared instance, and getInstance returns the latest one.
    */
   public static void createWaveControllerInstance(Context context, WaveView waveView) {
      mWaveController = new WaveController(context, waveView);
   }

   /**
    * Returns null until createWaveControllerInstance has run.
    */
   public static WaveController getInstance() {
      return mWaveController;
   }

   public void setComponentContact(IComponentContact componentContact) {
      mContact = componentContact;
   }
   //endregion Init

   //region Methods

   /**
    * Emit the desired sound when it is necessary
    **/
   private void playSound(int sound) {
      try {
         mGameSound.playSound(sound);
      } catch (Exception error) {
         Log.e("error", "Error while playing sound at " + getClass().getName() + ". Error: " + error.getMessage());
      }
   }

   /**
    * Begins to fill up the {@link WaveView} by default valued {@link #mTimeToFill}
    **/
   public void fillUp() {
      // Clearing mIsFull makes each tick take the fill branch of calculateIncrement.
      mIsFull = false;
      mProgress = 0;
      playSound(R.raw.sound_fill_cup);
      startTimer(mTimeToFill);
   }

   /**
    * Begins to fill up the {@link WaveView} by custom valued {@param timeToFill}
    **/
   public void fillUp(long timeToFill) {
      mIsFull = false;
      mProgress = 0;
      playSound(R.raw.sound_fill_cup);
      startTimer(timeToFill);
   }

   /**
    * Begins to fill up the {@link WaveView} by custom valued {@param timeToFill} after {@param after} milliseconds
    **/
   public void fillUp(final long timeToFill, long after) {
      // The Handler is not kept, so this delayed fill cannot be cancelled and will restart the
      // timer even if another fill or empty began meanwhile.
      new Handler().postDelayed(new Runnable() {
         @Override
         public void run() {
            try {
               mIsFull = false;
               mProgress = 0;
               playSound(R.raw.sound_fill_cup);
               startTimer(timeToFill);
            } catch (Exception error) {
               Log.e("Error", "Error at postDelayed in " + getClass().getName() + ". " + error.getMessage());
            }
         }
      }, after);
   }

   /**
    * Begins to empty the {@link WaveView} by default valued {@link #mTimeToEmpty}
    **/
   public void empty() {
      // mProgress is not reset here, because each tick derives the level only from the timer's
      // current time.
      mIsFull = true;
      playSound(R.raw.sound_straw);
      startTimer(mTimeToEmpty);
   }

   /**
    * Begins to empty the {@link WaveView} by a custom value {@param timeToEmpty}
    **/
   public void empty(long timeToEmpty) {
      mIsFull = true;
      playSound(R.raw.sound_straw);
      startTimer(timeToEmpty);
   }

   /**
    * Begins to empty the {@link WaveView} by a custom value {@param timeToEmpty} after {@param after} milliseconds
    **/
   public void empty(final long timeToEmpty, long after) {
      // The Handler is not kept, so this delayed empty cannot be cancelled and will restart the
      // timer even if another call began meanwhile.
      new Handler().postDelayed(new Runnable() {
         @Override
         public void run() {
            try {
               mIsFull = true;
               playSound(R.raw.sound_straw);
               startTimer(timeToEmpty);
            } catch (Exception error) {
               Log.e("Error", "Error at postDelayed in " + getClass().getName() + ". " + error.getMessage());
            }
         }
      }, after);
   }

   /**
    * Cancels the {@link GameTimer} if != null
    **/
   private void cancelTimerIfIsNotNull() {
      if (mGameTimer != null) {
         mGameTimer.cancel();
      }
   }

   /**
    * Starts the timer for the desired time {@param timeInMilliseconds}
    **/
   private void startTimer(long timeInMilliseconds) {
      // Only one timer may drive the view: every timer uses the same id, so an old timer left
      // running would keep its ticks accepted.
      cancelTimerIfIsNotNull();
      mTimerTime = timeInMilliseconds;
      mGameTimer = new GameTimer(this, timeInMilliseconds, TIME_TICK, null, ID_GAME_TIMER);
      mGameTimer.start();
   }

   /**
    * Calculates the percentage for {@link #mProgress}, based on the current time of the
    * {@link GameTimer} and on the time it was started with, {@link #mTimerTime}. The {@param decrement}
    * tells true if its your intention to decrement the value, else it will make the {@link WaveView} to fill up.
    **/
   private int calculateIncrement(long timeInMillis, boolean decrement) throws Exception {
      // If decrement true, calculates the decrement vaue that the timer allows based on the total time.
      if (decrement) {
         // Worked example: a current time of 1500 with mTimerTime 3000 gives 1500 * 100 / 3000 =
         // 50. If the divisor is 0, this throws ArithmeticException, which contactComponent
         // catches and logs.
         return (int) ((mGameTimer.getCurrentTime() * 100) / mTimerTime);
         // else, calculates the increment value that the timer allows based on the total time.
      } else {
         // Worked example: a current time of 750 with mTimerTime 3000 gives 100 - 25 = 75.
         return (int) (100 - (((mGameTimer.getCurrentTime()) * 100) / mTimerTime));
      }
   }

   /**
    * Manages what happens on each tick of the {@link GameTimer} controller.
    * Updates the {@link WaveView} view based on the current tick time of the {@link GameTimer},
    * that tick process refers to the value of the timer elapsing and it is managed by a {@link GameTimer}
    **/
   private void onGameTimerTick(long timeInMillis) throws Exception {
      mProgress = calculateIncrement(timeInMillis, mIsFull);
      // Clamp to 0..100, because the timer's time can fall outside the span the divisor assumes.
      if (mProgress < 0) {
         mProgress = 0;
      }
      if (mProgress > 100) {
         mProgress = 100;
      }
      mWaveView.setProgress(mProgress);
   }
   //endregion Methods

   //region Contacts

   @Override
   public void contactComponent(Class classImpl, int contactId, boolean success, Object... results) {
      try {
         if (classImpl == GameTimer.class) {
            // 32 is a tick, with results[0] the time as a long and results[1] the timer id as an
            // int. Other types fail the cast, which the catch below logs.
            if (contactId == Param.ComponentContact.GAMETIMER_TICK) {
               if ((int) results[1] == ID_GAME_TIMER) {
                  onGameTimerTick((long) results[0]);
               }
            } else if (contactId == Param.ComponentContact.GAMETIMER_FINISHED) {
               mIsFull = mProgress > 90;
               int idContact = Param.ComponentContact.WAVE_ON_BOTTOM;
               if (mIsFull) {
                  idContact = Param.ComponentContact.WAVE_ON_TOP;
               }
               // Without a contact set, the end of a fill or empty goes unreported.
               if (mContact != null) {
                  mContact.contactComponent(WaveController.class, idContact, true);
               }
            }
         }
      } catch (Exception error) {
         Log.e("Error", "Error at contactComponent in " + getClass().getName() + ". Error: " + error.getMessage());
      }
   }
   //endregion Contacts
}
