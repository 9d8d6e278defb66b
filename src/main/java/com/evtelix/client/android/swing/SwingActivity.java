/*
 * Shows the latest acceleration vector, its magnitude and the BPM estimate as plain text,
 * refreshed on every reading. The SwingSensor it builds calls back onSwingEvent, and readings
 * arrive only between onResume and onPause.
 */
package com.evtelix.client.android.swing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SwingActivity extends Activity implements SwingEventListener {
    private TextView textDisplay;

    private int swingCount;
    private boolean buttonHeld = false;

    private SwingSensor swingSensor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textDisplay = new TextView(this);
        setContentView(textDisplay);

        swingSensor = new SwingSensor(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        swingSensor.registerSensor();
    }

    @Override
    protected void onPause() {
        super.onPause();

        swingSensor.unregisterSensor();
    }

    public void onSwingEvent(SwingEvent swingEvent) {
        if (swingEvent.swing) {
            swingCount++;
        }

        textDisplay.setText(
          String.format(
            "Acc Vec\n\t%f, %f, %f\n\n" +
              "Acc Mag\n\t%f\n\n" +
              "BPM\n\t%f\n\n",
            swingEvent.accelerationVector[0], swingEvent.accelerationVector[1], swingEvent.accelerationVector[2],
            swingEvent.accelerationMagnitude,
            swingEvent.bpm
          )
        );
    }
}
