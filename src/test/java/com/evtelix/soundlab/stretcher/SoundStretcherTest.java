/*
 * Stretches two back-to-back 22050-sample blocks of a 441 Hz sine at 44100 Hz by 1.5. It checks
 * the output length against the consumed input, the pitch to within 3 percent, that the unconsumed
 * tail is put in front of the next input, and that the second output joins the first without a
 * jump.
 */
package com.evtelix.soundlab.stretcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Arrays;

import org.junit.Test;

public class SoundStretcherTest {
    private static final double RATE = 44100;
    private static final double PITCH = 441;

    private static double[] tone(int from, int count) {
        double[] samples = new double[count];
        for (int i = 0; i < count; ++i)
            samples[i] = Math.sin(2 * Math.PI * PITCH * (from + i) / RATE);
        return samples;
    }

    /** Frequency from the number of rising zero crossings. */
    private static double pitchOf(double[] samples) {
        int crossings = 0;
        for (int i = 1; i < samples.length; ++i)
            if (samples[i - 1] < 0 && samples[i] >= 0)
                ++crossings;
        // A 441 Hz tone over 22050 samples gives about 220 rising crossings, and 220 * 44100 /
        // 22050 is about 441.
        return crossings * RATE / samples.length;
    }

    @Test
    public void stretchesByTheRatioAtTheSamePitchAndCarriesTheTailOn() {
        SoundStretcher stretcher = new SoundStretcher();
        int n = 22050;
        double[] first = Arrays.copyOf(stretcher.stretch(tone(0, n), RATE, 1.5), stretcher.length);
        assertNotNull(stretcher.remainingInput);
        int tail = stretcher.remainingInput.length;
        // The expected length is 1.5 times the input actually used, n minus the tail, give or take
        // 200 samples.
        assertEquals(1.5 * (n - tail), first.length, 200);
        assertEquals(PITCH, pitchOf(first), PITCH * 0.03);

        double[] second = Arrays.copyOf(stretcher.stretch(tone(n, n), RATE, 1.5), stretcher.length);
        assertEquals(tail + n, stretcher.trueInput.length);
        assertEquals(PITCH, pitchOf(second), PITCH * 0.03);
        // The second output goes on from where the first one stopped.
        assertEquals(first[first.length - 1], second[0], 0.1);
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesInputShorterThanTwoBlocks() {
        // 3527 samples fall short of two blocks.
        new SoundStretcher().stretch(new double[3527], RATE, 1.5);
    }
}
