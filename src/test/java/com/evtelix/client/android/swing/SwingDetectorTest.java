/*
 * Checks SwingDetector one reading at a time: a peak fires only when it rises more than 14 above
 * the readings around it, it is reported one reading late, and a firing blocks the next peak that
 * follows too soon.
 */
package com.evtelix.client.android.swing;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SwingDetectorTest {

    private static boolean[] detectAll(SwingDetector detector, float... magnitudes) {
        boolean[] detected = new boolean[magnitudes.length];
        for (int i = 0; i < magnitudes.length; ++i)
            detected[i] = detector.detect(new Vec3(new float[] {magnitudes[i], 0, 0}));
        return detected;
    }

    @Test
    public void peakMoreThan14From10FiresOnceThenAShortGap() {
        SwingDetector detector = new SwingDetector();
        // The peak is seen one reading late, as the middle of three; the next two readings can't fire.
        assertArrayEquals(new boolean[] {false, false, true, false, false, false, true},
                detectAll(detector, 10, 30, 10, 30, 10, 30, 10));
    }

    @Test
    public void peakOfExactly14DoesNotFire() {
        assertArrayEquals(new boolean[] {false, false, false, false, false, true},
                detectAll(new SwingDetector(), 10, 24, 10, 10, 24.5f, 10));
    }
}
