/*
 * Receives linear-acceleration readings and runs each through SwingDetector and SwingBPM. It
 * passes the filled SwingEvent to the listener, then appends it to swing.log in the app's files
 * directory. registerSensor starts delivery at the game rate. unregisterSensor stops delivery and
 * clears the BPM history, so the next session starts a fresh window.
 */
package com.evtelix.client.android.swing;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class SwingSensor implements SensorEventListener {

    private final Activity activity;
    private SensorManager sensorManager;
    private Sensor accelerometer;

    private File logFile;
    /**
     * Left at its default 0, which selects the magnitude method in SwingBPM.
     */
    private int mode;

    private final SwingDetector swingDetector = new SwingDetector();
    private final SwingBPM swingBPM;

    private final SwingEvent swingEvent = new SwingEvent();
    private final SwingEventListener swingEventListener;

    public SwingSensor(Activity activity, SwingEventListener swingEventListener) {
        this.swingEventListener = swingEventListener;
        this.activity = activity;

        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);

        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);

        swingBPM = new SwingBPM(activity);
        // extension is declared below, but field initializers run before the constructor body, so
        // it already holds ".log" here.
        logFile = new File(activity.getFilesDir(), "swing" + extension);
    }


    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() != Sensor.TYPE_LINEAR_ACCELERATION) {
            return;
        }

        final Vec3 vec = new Vec3(sensorEvent.values);
        swingEvent.accelerationVector = sensorEvent.values;
        swingEvent.accelerationMagnitude = vec.getMagnitude();
        // All fields are set before the listener call because the same event object is reused for
        // every reading.
        swingEvent.swing = swingDetector.detect(vec);
        swingEvent.bpm = swingBPM.detect(vec, mode);

        swingEventListener.onSwingEvent(swingEvent);

        // Opens the log in append mode on every reading and closes it right after the line is
        // written, also when writing fails.
        try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(logFile, true))) {
            swingEvent.write(bufferedWriter);
        } catch (IOException e) {
            e.printStackTrace();
        }
  }
    
  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
    ;
  }

  public void registerSensor() {
    sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
  }

  public void unregisterSensor() {
    sensorManager.unregisterListener(this);
    // After this, the next registerSensor needs a full new window before SwingBPM reports a
    // nonzero rate.
    swingBPM.clear();
  }

  private final String extension = ".log";

}
