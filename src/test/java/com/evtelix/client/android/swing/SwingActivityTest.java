/*
 * Drives SwingActivity under Robolectric by sending fake linear-acceleration events through the
 * shadow sensor manager, then reading back the first view in the content frame and the swing.log
 * file in the files directory. The shown text holds the last vector, its magnitude and a BPM
 * figure, each to six decimals, and the log gets one line per accepted reading. The tests check
 * which events count, how pause and resume affect listening, and that a periodic magnitude yields
 * its beat rate.
 */
package com.evtelix.client.android.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class SwingActivityTest {
    private ActivityController<SwingActivity> controller;
    private ShadowSensorManager sensors;
    private final Sensor linear = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION);

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(SwingActivity.class);
        sensors = shadowOf((SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE));
        // Added before setup(), which takes the activity through its start-up lifecycle, so the
        // sensor already exists by then.
        sensors.addSensor(linear);
        controller.setup();
    }

    private void send(Sensor sensor, float x, float y, float z) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {x, y, z}).build());
    }

    private String shown() {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // Assumes the content frame's only child of interest is a TextView at index 0.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    private List<String> logLines() throws Exception {
        return Files.readAllLines(new File(controller.get().getFilesDir(), "swing.log").toPath());
    }

    @Test
    public void showsTheLastReading() {
        send(linear, 1, 2, 2);
        send(linear, 3, 4, 0);
        // The 3,4,0 reading has magnitude 5 and replaces the earlier 1,2,2 one; after only two
        // readings BPM stays 0.
        assertEquals("Acc Vec\n\t3.000000, 4.000000, 0.000000\n\n"
                + "Acc Mag\n\t5.000000\n\n"
                + "BPM\n\t0.000000\n\n", shown());
    }

    @Test
    public void periodicSignalGivesItsBpmAndPauseClearsIt() throws Exception {
        // The magnitude swings with a 0.5 s period, read at the current time over 2.5 s.
        long start = System.currentTimeMillis();
        // Readings are tied to wall-clock time, and the 3 ms sleep spaces them out; a 500 ms
        // period is two beats a second, which is 120 BPM.
        for (long now = start; now - start < 2500; now = System.currentTimeMillis()) {
            send(linear, (float) (10 + 5 * Math.sin(2 * Math.PI * now / 500.0)), 0, 0);
            Thread.sleep(3);
        }
        assertTrue(shown(), shown().endsWith("BPM\n\t120.000000\n\n"));

        // Pausing and resuming must drop the earlier readings, so one steady reading afterwards
        // gives BPM 0.
        controller.pause().resume();
        send(linear, 10, 0, 0);
        assertTrue(shown(), shown().endsWith("BPM\n\t0.000000\n\n"));
    }

    @Test
    public void ignoresOtherSensorTypes() throws Exception {
        send(linear, 3, 4, 0);
        String before = shown();
        send(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), 6, 8, 0);
        assertEquals(before, shown());
        // Only the linear reading was logged; the accelerometer event added no line.
        assertEquals(1, logLines().size());
    }

    @Test
    public void logsOneLinePerReading() throws Exception {
        send(linear, 1, 2, 2);
        send(linear, 3, 4, 0);
        List<String> lines = logLines();
        assertEquals(2, lines.size());
        // A line is a timestamp, the three components, the magnitude (3 for 1,2,2) and a fifth
        // value that is 0 here.
        assertTrue(lines.get(0), lines.get(0).matches("\\d+ 1\\.000000 2\\.000000 2\\.000000 3\\.000000 0\\.000000"));
        assertTrue(lines.get(1), lines.get(1).endsWith(" 3.000000 4.000000 0.000000 5.000000 0.000000"));
    }

    @Test
    public void pauseStopsReadingsAndResumeStartsThemAgain() {
        send(linear, 3, 4, 0);
        String before = shown();
        controller.pause();
        // While paused, the 6,8,0 reading (magnitude 10) must not reach the display.
        send(linear, 6, 8, 0);
        assertEquals(before, shown());

        controller.resume();
        send(linear, 6, 8, 0);
        assertTrue(shown(), shown().contains("Acc Mag\n\t10.000000"));
    }
}
