package com.evtelix.client.android.swing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SampledVec3HistoryTest {

    private static Vec3 x(float value) {
        return new Vec3(new float[] {value, 0, 0});
    }

    @Test
    public void gridValuesAreWeightedByDistanceAndGapsRepeatThePreviousValue() {
        SampledVec3History history = new SampledVec3History(82, 20);
        history.pushHistoryAtTime(x(1), 1000);
        history.pushHistoryAtTime(x(3), 1010);
        history.pushHistoryAtTime(x(5), 1020);
        history.pushHistoryAtTime(x(7), 1100);

        assertEquals(5, history.getHistoryCount());
        // Grid point 1000: weights 1 (at 1000) and 0.5 (at 1010).
        assertEquals((1 + 3 * 0.5) / 1.5, history.get(0).getData()[0], 1e-9);
        // Grid point 1020: weights 0.5 (at 1010) and 1 (at 1020).
        double second = (3 * 0.5 + 5) / 1.5;
        assertEquals(second, history.get(1).getData()[0], 1e-9);
        // Grid points 1040 to 1080 had no reading of their own.
        for (int i = 2; i < 5; ++i)
            assertEquals(second, history.get(i).getData()[0], 1e-9);
    }
}
