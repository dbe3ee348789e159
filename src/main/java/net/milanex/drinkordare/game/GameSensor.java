/*
 * Watches the accelerometer's x axis and tells a contact when the device is tipped far sideways or
 * held roughly level. start looks up the sensor and registers this listener. Each reading then
 * goes through checkSensor, which sends SENSOR_DEVICE_ROTATED or SENSOR_DEVICE_NORMAL, and stop
 * unregisters the listener. Errors in start, stop and event handling are logged rather than
 * thrown.
 */
package net.milanex.drinkordare.game;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import net.milanex.drinkordare.base.interfaces.IComponentContact;
import net.milanex.drinkordare.util.Param;

public class GameSensor implements SensorEventListener {

    /**
     * Readings strictly between -2 and 2 count as level, and readings at or beyond -12 or 12 count
     * as rotated. Values in between send nothing, leaving a dead band so the caller's state does
     * not flip back and forth near one threshold.
     */
    private static final int SENSOR_LIMIT_UP = 2;
    private static final int SENSOR_LIMIT_DOWN = -2;
    private static final int SENSOR_DEVICE_ROTATED_RIGHT = -12;
    private static final int SENSOR_DEVICE_ROTATED_LEFT = 12;

    private SensorManager mSensorManager;
    private Sensor mSensorAccel;
    private Context mContext;
    private int mIdReturn;
    private IComponentContact mContact;

    public GameSensor(Context mContext, IComponentContact componentContact) {
        this.mContext = mContext;
        mContact = componentContact;
    }

    /**
     * startSensor must run before registering because it fills both fields. If either step throws,
     * the exception is logged and the listener stays unregistered.
     */
    public void start(){
        try {
            startSensor();
            mSensorManager.registerListener(this, mSensorAccel , SensorManager.SENSOR_DELAY_NORMAL);
        }catch (Exception e){
            Log.e("Error", "Error at start() in " +getClass().getName() + ". " + e.getMessage());
        }
    }

    public void stop(){
        try {
            mSensorManager.unregisterListener(this, mSensorAccel);
        }catch (Exception e){
            Log.e("Error", "Error at stop() in " +getClass().getName() + ". " + e.getMessage());
        }
    }

    /**
     * Example: 1.5 gives NORMAL, -12.0 or 13.0 gives ROTATED, and 5.0 gives nothing. mIdReturn
     * resets to 0 on each call, so a reading in the dead band never repeats the previous event.
     */
    private void checkSensor(float sensor) throws Exception{
        mIdReturn = 0;

        if(sensor <= SENSOR_DEVICE_ROTATED_RIGHT || sensor >= SENSOR_DEVICE_ROTATED_LEFT){
            mIdReturn = Param.ComponentContact.SENSOR_DEVICE_ROTATED;
        }
        else if(sensor > SENSOR_LIMIT_DOWN && sensor < SENSOR_LIMIT_UP){
            mIdReturn = Param.ComponentContact.SENSOR_DEVICE_NORMAL;
        }

        if(mIdReturn != 0)
            mContact.contactComponent(GameSensor.class, mIdReturn, true);
    }

    private void startSensor() throws Exception {
        mSensorManager =(SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
        mSensorAccel = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            // values[0] is the x-axis acceleration, the side-to-side axis of the screen.
            if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER )
                checkSensor(event.values[0]);
        }catch (Exception e){
            Log.e("Error", "Error at onSensorChanged() in " +getClass().getName() + ". " + e.getMessage());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        try {
            Log.e("AccuracyChanged", "Accuracy changed in " + sensor.toString() + " - " + accuracy);
        }catch (Exception e){
            Log.e("Error", "Error at onAccuracyChanged() in " +getClass().getName() + ". " + e.getMessage());
        }
    }
}
