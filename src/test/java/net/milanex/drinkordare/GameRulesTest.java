/*
 * Robolectric tests of the game rules below the screens. They cover the drink and dare queries
 * against the database built in setUp, and the tilt bands GameSensor reports from a shadowed
 * accelerometer. They also check when a tilt counts in a GameController round, the GameTimer
 * countdown, and WaveController's timed fill and empty. Every collaborator reports to mRecorder,
 * which keeps only the ids in order.
 */
package net.milanex.drinkordare;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.john.waveview.WaveView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import net.milanex.drinkordare.base.interfaces.IComponentContact;
import net.milanex.drinkordare.data.dao.DareDAO;
import net.milanex.drinkordare.data.dao.DrinkDAO;
import net.milanex.drinkordare.data.dao.base.DBHelper;
import net.milanex.drinkordare.data.pojo.Dare;
import net.milanex.drinkordare.data.pojo.Drink;
import net.milanex.drinkordare.data.pojo.PreGameOptions;
import net.milanex.drinkordare.game.GameController;
import net.milanex.drinkordare.game.GameSensor;
import net.milanex.drinkordare.game.GameTimer;
import net.milanex.drinkordare.game.WaveController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    private Activity mActivity;
    private List<Integer> mReports = new ArrayList<>();
    /**
     * Drops the class, flag and params and records only the contact id, e.g. 42 and 41 from the
     * sensor, 54 and 53 from the wave.
     */
    private IComponentContact mRecorder = (fromClass, id, flag, params) -> mReports.add(id);
    private ShadowSensorManager mSensors;
    private Sensor mAccelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each test builds the database in its own Robolectric app. The accelerometer is
        // registered with the shadow sensor manager so that GameSensor finds one and tilt() can
        // feed it events.
        new DBHelper(mActivity).createOrUpgradeDatabase();
        mSensors = shadowOf((SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE));
        mSensors.addSensor(mAccelerometer);
    }

    private static PreGameOptions options(boolean strangers, boolean bar) {
        PreGameOptions options = new PreGameOptions();
        options.setHasStrangers(strangers);
        options.setAreInBar(bar);
        return options;
    }

    @Test
    public void daresFollowThePreGameAnswers() throws Exception {
        DareDAO dao = new DareDAO(mActivity);
        // For each of the four answer pairs, every dare returned for one person has people 1. A
        // dare with strangers, or one in a bar, shows up exactly when that answer is true.
        for (boolean strangers : new boolean[] {false, true}) {
            for (boolean bar : new boolean[] {false, true}) {
                boolean sawStrangers = false, sawBar = false;
                for (Dare dare : dao.getAll(1, "en", "us", options(strangers, bar))) {
                    assertEquals(1, dare.getPeople());
                    sawStrangers |= dare.getHasStranges() == 1;
                    sawBar |= dare.getAreBar() == 1;
                }
                assertEquals(strangers, sawStrangers);
                assertEquals(bar, sawBar);
            }
        }
    }

    @Test
    public void drinksOutsideEnglishOnlyTellOneFromSeveral() throws Exception {
        DrinkDAO dao = new DrinkDAO(mActivity);
        // In Portuguese the people column only tells one person from several: a count of 1 gets
        // rows with people 0, and a count of 5 gets rows with people 1. English has four options
        // for one person.
        for (Drink drink : dao.getAllDrinkOptions(1, "pt")) {
            assertEquals(0, drink.getPeople());
        }
        List<Drink> several = dao.getAllDrinkOptions(5, "pt");
        assertTrue(several.size() > 0);
        for (Drink drink : several) {
            assertEquals(1, drink.getPeople());
        }
        assertEquals(4, dao.getAllDrinkOptions(1, "en").size());
    }

    private void tilt(float x) {
        mSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(mAccelerometer, new float[] {x, 0, 0}).build());
    }

    @Test
    public void sensorReportsTiltAndLevelBandsOnly() {
        GameSensor sensor = new GameSensor(mActivity, mRecorder);
        sensor.start();
        // Readings of ±12 give 42 and readings of ±1.9 give 41. The readings 11.9, 2, -2 and -11.9
        // report nothing, so the eight events yield exactly 42, 42, 41, 41.
        for (float x : new float[] {12, -12, 11.9f, 2, 1.9f, -1.9f, -2, -11.9f}) {
            tilt(x);
        }
        assertEquals(Arrays.asList(42, 42, 41, 41), mReports);
        sensor.stop();
    }

    private GameController startRound(View layout) throws Exception {
        // The WaveController instance is created before the controller, as every round test here
        // does; 3100 ms of looper time then lets the round start run before the caller acts.
        WaveController.createWaveControllerInstance(mActivity, new WaveView(mActivity, null));
        GameController controller = new GameController(mActivity, mRecorder, layout);
        controller.start();
        Host.run(3100);
        return controller;
    }

    @Test
    public void aTiltCountsOnlyAfterTheDeviceWasHeldLevel() throws Exception {
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.fragment_game, new FrameLayout(mActivity));
        // A new round shows the drink again: hide it to see whether a tilt brought one.
        View drink = layout.findViewById(R.id.llDrinkContainer);
        startRound(layout);

        // A tilt right after the round starts is ignored, because the device has not yet been held
        // level.
        drink.setVisibility(View.GONE);
        tilt(12);
        Host.run(2000);
        assertEquals(View.GONE, drink.getVisibility());

        // A level reading followed by a tilt brings the drink back. After another 3100 ms, a tilt
        // with no fresh level reading is ignored again, so level must be seen anew before each
        // counted tilt.
        tilt(0);
        tilt(12);
        Host.run(2000);
        assertEquals(View.VISIBLE, drink.getVisibility());

        Host.run(3100);
        drink.setVisibility(View.GONE);
        tilt(12);
        Host.run(2000);
        assertEquals(View.GONE, drink.getVisibility());
    }

    @Test
    public void challengeTimerCountsDownInTheDrinkTextAndHidesItAtTheEnd() throws Exception {
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.fragment_game, new FrameLayout(mActivity));
        GameController controller = startRound(layout);
        TextView drink = layout.findViewById(R.id.tvDrink);

        // A 3000 ms timer ticking every 1000 ms puts the remaining whole seconds into {time}: 3
        // just after start and 2 a second later. When it ends, the drink and "or" containers are
        // hidden.
        new GameTimer(controller, 3000, 1000, drink, "two sips in {time} seconds", 2).start();
        Host.run(10);
        assertEquals("two sips in 3 seconds", drink.getText().toString());
        Host.run(1000);
        assertEquals("two sips in 2 seconds", drink.getText().toString());
        Host.run(2000);
        assertEquals(View.GONE, layout.findViewById(R.id.llDrinkContainer).getVisibility());
        assertEquals(View.GONE, layout.findViewById(R.id.frOrContainer).getVisibility());
    }

    @Test
    public void stoppingTheGameStopsTheChallengeTimer() throws Exception {
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.fragment_game, new FrameLayout(mActivity));
        TextView drink = layout.findViewById(R.id.tvDrink);
        WaveController.createWaveControllerInstance(mActivity, new WaveView(mActivity, null));
        GameController controller = new GameController(mActivity, mRecorder, layout);
        // A timed challenge comes with some rounds only: start rounds until one counts down.
        boolean counting = false;
        // Up to 100 rounds are started and stopped until the drink text changes within one second.
        // The last stop must then freeze that text and keep the drink showing through 20 s of
        // looper time.
        for (int round = 0; round < 100 && !counting; round++) {
            controller.start();
            Host.run(10);
            String shown = drink.getText().toString();
            Host.run(1000);
            counting = !shown.equals(drink.getText().toString());
            controller.stop();
        }
        assertTrue(counting);

        String stopped = drink.getText().toString();
        Host.run(20000);
        assertEquals(stopped, drink.getText().toString());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.llDrinkContainer).getVisibility());
    }

    @Test
    public void waveLevelFollowsTheTimeGivenToAFillOrAnEmpty() {
        int[] level = new int[1];
        WaveView view = new WaveView(mActivity, null) {
            @Override
            public void setProgress(int progress) {
                level[0] = progress;
            }
        };
        // The 1000 ms passed to fillUp and empty sets the pace, not the 4000s given here. After
        // 500 ms the level is about 50, both on the way up and, after reaching the top by 1100 ms,
        // on the way down.
        WaveController wave = new WaveController(mActivity, view, 4000, 4000);
        wave.fillUp(1000);
        Host.run(500);
        assertEquals(50, level[0], 5);
        Host.run(600);
        wave.empty(1000);
        Host.run(500);
        assertEquals(50, level[0], 5);
    }

    @Test
    public void waveReportsTopAfterFillingAndBottomAfterEmptying() {
        // With no argument the constructor times apply: filling reports nothing by 1900 ms and
        // reports 54 by 2100 ms. Emptying reports 53 within 1100 ms.
        WaveController wave = new WaveController(mActivity, new WaveView(mActivity, null), 1000, 2000);
        wave.setComponentContact(mRecorder);
        wave.fillUp();
        Host.run(1900);
        assertTrue(mReports.isEmpty());
        Host.run(200);
        assertEquals(Arrays.asList(54), mReports);
        wave.empty();
        Host.run(1100);
        assertEquals(Arrays.asList(54, 53), mReports);
    }
}
