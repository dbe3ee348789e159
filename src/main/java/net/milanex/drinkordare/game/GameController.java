/*
 * Runs the round loop of the drink-or-dare game screen: it shows a random who/drink/dare set,
 * animates a wave filling the cup, and swaps in a new set when the device is tilted or the screen
 * is tapped. Control runs through contactComponent, which receives callbacks from GameSensor,
 * WaveController and GameTimer. A tilt empties the wave, WAVE_ON_BOTTOM puts up new text and
 * refills it, and WAVE_ON_TOP allows the next change. start must run before any callback because
 * it creates the sensor, sound helper and vibrator. stop undoes start, and finishFragment drains
 * the cup before telling the owner it can close.
 */
package net.milanex.drinkordare.game;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.base.interfaces.IComponentContact;
import net.milanex.drinkordare.data.pojo.GameObjects;
import net.milanex.drinkordare.data.pojo.Options;
import net.milanex.drinkordare.data.rn.GameRN;
import net.milanex.drinkordare.data.rn.OptionsRN;
import net.milanex.drinkordare.util.Param;
import net.milanex.drinkordare.util.UtilView;

public class GameController implements IComponentContact {

    /**
     * Ids passed to GameTimer and echoed back as the second contact object; contactComponent
     * reacts only to ID_DARE_TIMER.
     */
    private static int ID_GAME_TIMER = 1;
    private static int ID_DARE_TIMER = 2;
    //RN
    private GameRN mGameRN;
    //Objects
    private Context mContext;
    private IComponentContact mContact;
    //Controllers
    private WaveController mWaveController;
    private GameSensor mGameSensor;
    private GameTimer mChallengeTimer;
    private GameSoundHelper mGameSound;
    //Services
    private Vibrator mVibrator;
    //Resources
    private long[] mTimeTickVibrationPattern = new long[]{0, 200};
    //Variables
    private int TIME_TO_EMPTY;
    private long TIME_TO_FILL;
    /**
     * mChanged is the tilt latch, set on rotation and cleared on return to normal. mActive guards
     * stop. mCanChangeWords blocks a new change until the wave is back on top. mIsFinishing stops
     * the refill once the screen is closing.
     */
    private boolean mChanged, mActive, mCanChangeWords, mIsFinishing;
    private Options mOptions;

    @BindView(R.id.llTexts) View llTexts;
    @BindView(R.id.llWhoContainer) View llWhoContainer;
    @BindView(R.id.llDrinkContainer) View llDrinkContainer;
    @BindView(R.id.llDareContainer) View llDareContainer;
    @BindView(R.id.frOrContainer) View frOrContainer;
    @BindView(R.id.tvOr) View tvOr;
    @BindView(R.id.tvWho) TextView tvWho;
    @BindView(R.id.tvDrink) TextView tvDrink;
    @BindView(R.id.tvDare) TextView tvDare;


    /**
     * Tapping the container has the same effect as tilting the device.
     */
    @OnClick({R.id.container})
    public void onClick(){
        try {
            onTiltDevice();
        } catch (Exception e) {
            Log.e("Error", "Error at onClick in "+ getClass().getName() + ". " + e.getMessage());
        }
    }

    /* METHODS */
    public GameController(Context mContext, IComponentContact componentContact, View layout) {
        // Fills the @BindView fields from the layout before anything else touches them.
        ButterKnife.bind(this, layout);

        this.mContext = mContext;
        this.mContact = componentContact;
        // WaveController is a shared instance; pointing its contact at this controller routes wave
        // events to this instance's contactComponent.
        mWaveController = WaveController.getInstance();
        mWaveController.setComponentContact(this);
        mGameRN = new GameRN (mContext, this);
        // TIME_TO_EMPTY also serves as the millisecond delay in finishFragment.
        TIME_TO_EMPTY = mContext.getResources().getInteger(R.integer.game_empty_time);
        TIME_TO_FILL = mContext.getResources().getInteger(R.integer.game_fill_up_time);
        mActive = false;
    }

    public void start() throws Exception{
        mActive = true;
        mIsFinishing = false;
        // mChanged starts true, so the tilt latch is armed only after the sensor first reports the
        // device level; a phone already tilted at start does not trigger an immediate change.
        mChanged = true;
        mCanChangeWords = true;

        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        mGameSensor = new GameSensor(mContext, this);
        mGameSensor.start();
        mGameSound = new GameSoundHelper(mContext);
        mGameSound.start();
        putTextOnScreen(mGameRN.getRandomGameObjects());

        UtilView.applyFloatingEffectAnimation(mContext, tvWho, 0);
        UtilView.applyFloatingEffectAnimation(mContext, tvDrink, 1000);
        UtilView.applyFloatingEffectAnimation(mContext, tvOr, 600);
        UtilView.applyFloatingEffectAnimation(mContext, tvDare, 500);
        UtilView.applyFillingUpViewAnimation(mContext, llTexts);
        mWaveController.fillUp(TIME_TO_FILL);
        playSoundAndVibrate(R.raw.sound_fill_cup);
    }

    /**
     * Acts only while active, so a second call or a call before start does nothing. The challenge
     * timer is cancelled so it cannot report into a stopped game.
     */
    public void stop(){
        try {
            if(mActive){
                mActive = false;
                mGameSensor.stop();
                mGameSound.stop();
                if(mChallengeTimer != null)
                    mChallengeTimer.cancel();
            }
        }catch (Exception e){
            Log.e("Error", "Error at stop() in " +getClass().getName() + ". " + e.getMessage());
        }
    }

    private void putTextOnScreen(GameObjects gameObject){
        // The {and} placeholder is replaced with the localized word. The resulting string is also
        // the template the challenge timer fills with its countdown.
        String drink = gameObject.getDrink().getHowMuchWithChallenge().replace("{and}", mContext.getString(R.string.game_and));
        tvWho.setText(gameObject.getWho().getWho());
        tvDrink.setText(drink);
        tvDare.setText(gameObject.getDare().getDare());

        // A challenge timer starts only when the drink has a challenge with a positive seconds
        // value; ticks come every 1000 ms, and onWaveOnBottom cancels the previous timer before
        // this runs again.
        if(gameObject.getDrink().getDrinkChallenge() != null && gameObject.getDrink().getDrinkChallenge().getSeconds() > 0 ){//Start the timer
            mChallengeTimer = new GameTimer(this, gameObject.getDrink().getDrinkChallenge().getSeconds(), 1000, tvDrink, drink, ID_DARE_TIMER);
            mChallengeTimer.start();
        }
    }

    /**
     * Vibrates once with a 0 ms delay and 200 ms on, where -1 means no repeat, and only if the
     * vibrate option is on.
     */
    private void playSoundAndVibrate(int resourceId) throws Exception{
        if(OptionsRN.canVibrate(mContext))
            mVibrator.vibrate(mTimeTickVibrationPattern, -1);
    }

    private void onTiltDevice() throws Exception{
        // Works as a gate: the first tilt or tap empties the cup and closes the gate, and further
        // tilts are ignored until WAVE_ON_TOP reopens it.
        if(mCanChangeWords){
            mCanChangeWords = false;
            mWaveController.empty(TIME_TO_EMPTY);
            UtilView.applyEmptyingViewAnimation(mContext, llTexts, TIME_TO_EMPTY);
        }
    }

    /**
     * Runs when the emptying wave reaches the bottom. The drink and "or" views, which a finished
     * challenge may have hidden, are shown again before new text goes up and the cup refills.
     */
    private void onWaveOnBottom() throws Exception{
        if(mChallengeTimer != null)
            mChallengeTimer.cancel();
        llDrinkContainer.setVisibility(View.VISIBLE);
        frOrContainer.setVisibility(View.VISIBLE);
        putTextOnScreen(mGameRN.getRandomGameObjects());
        playSoundAndVibrate(R.raw.sound_fill_cup);
        mWaveController.fillUp(TIME_TO_FILL);
        UtilView.applyFillingUpViewAnimation(mContext, llTexts);
    }

    private void onDareTick(long timeToFinish) throws Exception{

    }

    public void finishFragment() throws Exception{
        // Makes contactComponent ignore the coming WAVE_ON_BOTTOM so no new round starts. The
        // owner gets READY_TO_FINISH after TIME_TO_EMPTY milliseconds, on the thread that called
        // this method.
        mIsFinishing = true;
        UtilView.applyEmptyingViewAnimation(mContext, llTexts, TIME_TO_EMPTY);
        mWaveController.empty(TIME_TO_EMPTY);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mContact.contactComponent(GameController.class, Param.ComponentContact.READY_TO_FINISH, true);
            }
        }, TIME_TO_EMPTY);
    }

    @Override
    public void contactComponent(Class fromClass, int id, boolean boolResponse, Object... obj) {
        try {
            // obj is read only for GameTimer events, whose contact array holds the remaining time
            // at index 0 and the timer id at index 1; the && keeps other senders' empty arrays
            // from being indexed.
            if(fromClass == GameTimer.class && (int)obj[1] == ID_DARE_TIMER){
                if(id == Param.ComponentContact.GAMETIMER_TICK){
                    onDareTick((long)obj[0]);
                }
                else if(id == Param.ComponentContact.GAMETIMER_FINISHED){
                    // When the challenge runs out, the drink option and the "or" separator are
                    // hidden, leaving only the dare.
                    llDrinkContainer.setVisibility(View.GONE);
                    frOrContainer.setVisibility(View.GONE);
                }
            }

            if(fromClass == WaveController.class){
                if(id == Param.ComponentContact.WAVE_ON_BOTTOM && !mIsFinishing){
                    onWaveOnBottom();
                }else if(id == Param.ComponentContact.WAVE_ON_TOP){
                    mCanChangeWords = true;
                }
            }

            if(fromClass == GameSensor.class){
                if(id == Param.ComponentContact.SENSOR_DEVICE_ROTATED){
                    // A rotation triggers a change only while mChanged is clear, and mChanged
                    // stays set until SENSOR_DEVICE_NORMAL arrives. Holding the device tilted
                    // therefore gives one change per tilt, not one per sensor event.
                    if(!mChanged){
                        mChanged = true;
                        onTiltDevice();
                    }
                }

                if(id == Param.ComponentContact.SENSOR_DEVICE_NORMAL){
                    if(mChanged)
                        mChanged = false;
                }
            }
        }catch (Exception e){
            Log.e("Error", "Error at contactComponent in "+ getClass().getName() + ". " + e.getMessage());
        }
    }
}
