/*
 * Carries one reading's acceleration, magnitude, swing flag and rate to listeners. write appends
 * it as one space-separated line headed by the current time in milliseconds.
 */
package com.evtelix.client.android.swing;

import java.io.BufferedWriter;
import java.io.IOException;

public class SwingEvent {
    public boolean swing;
    public double bpm;
    public float[] accelerationVector = new float[3];
    public double accelerationMagnitude;

    public void write(BufferedWriter bw) throws IOException {
        bw.write(String.format("%d %f %f %f %f %f",
                System.currentTimeMillis(),
                accelerationVector[0],
                accelerationVector[1],
                accelerationVector[2],
                accelerationMagnitude,
                bpm));
        bw.write(System.getProperty("line.separator"));
    }
}
